/*
 * Turns every received broadcast into a start of MyNewIntentService and passes none of the
 * incoming intent's action or extras along.
 */
package com.telvomex.santalivideo.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {
		Intent notificationIntent = new Intent(context, MyNewIntentService.class);
		context.startService(notificationIntent);
	}
}
