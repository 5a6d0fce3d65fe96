/*
 * Checks that the broadcast receiver starts MyNewIntentService, and that the service posts a
 * notification only while the user still has an unwatched video. Each test runs the receiver, then
 * runs the started service by hand and reads what the shadow NotificationManager recorded.
 */
package com.telvomex.santalivideo.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.santalivideo.service.ApiClient;
import com.telvomex.santalivideo.util.Util;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Robolectric only records startService calls, so the recorded intent is given to a service
	 * built here. Calling onHandleIntent directly on the test thread means the notifications exist
	 * by the time they are read.
	 */
	private List<Notification> broadcast() {
		new MyReceiver().onReceive(app, new Intent());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MyNewIntentService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildIntentService(MyNewIntentService.class, started).create().get().onHandleIntent(started);
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	/**
	 * Marks each listed video as watched by the user, with one synchronous server call per id; the
	 * replies are ignored.
	 */
	private void watch(String userId, String... videoIds) throws IOException {
		for (String videoId : videoIds) {
			ApiClient.getClient().insertUserVideo(userId, videoId, "1").execute();
		}
	}

	@Test
	public void notifiesTheNewestVideoNotYetWatched() throws IOException {
		// Each test uses its own user id, so watches recorded by one test can't change the other's
		// result.
		Util.saveUserId(app, "receiver-1");
		watch("receiver-1", "5");
		List<Notification> posted = broadcast();
		// With video 5 watched, exactly one notification is expected, titled after the video the
		// server picked.
		assertEquals(1, posted.size());
		assertEquals("Dasai Dance", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void nothingPostedOnceEveryVideoIsWatched() throws IOException {
		Util.saveUserId(app, "receiver-2");
		// Every id in the five-video catalog is watched, so the server returns no video and the
		// service returns before posting.
		watch("receiver-2", "1", "2", "3", "4", "5");
		assertTrue(broadcast().isEmpty());
	}
}
