/*
 * Asks the server for the one video to tell this user about and posts its title as a notification.
 * The call runs synchronously, which works because IntentService runs onHandleIntent on a worker
 * thread. A network failure or an empty answer ends the work quietly, with nothing posted.
 */
package com.telvomex.santalivideo.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.santalivideo.model.Video;
import com.telvomex.santalivideo.service.ApiClient;
import com.telvomex.santalivideo.util.Util;

import java.io.IOException;

public class MyNewIntentService extends IntentService {

	private static final String CHANNEL_ID = "videos";
	/**
	 * A fixed id makes each new notification replace the previous one instead of stacking.
	 */
	private static final int NOTIFICATION_ID = 1;

	public MyNewIntentService() {
		super("MyNewIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Video video;
		try {
			video = ApiClient.getClient().getNotificationVideo(Util.getUserId(this)).execute().body();
		} catch (IOException e) {
			return;
		}
		if (video == null) {
			return;
		}
		NotificationManager manager = getSystemService(NotificationManager.class);
		// Creating a channel that already exists doesn't duplicate it, so this can run every time.
		// Android 8 and later drop notifications sent to a channel that was never created.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Videos", NotificationManager.IMPORTANCE_DEFAULT));
		Notification notification = new Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.stat_notify_sync)
				.setContentTitle(video.title)
				.setAutoCancel(true)
				.build();
		manager.notify(NOTIFICATION_ID, notification);
	}
}
