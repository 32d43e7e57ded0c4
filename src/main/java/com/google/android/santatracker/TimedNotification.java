/*
 * Broadcast receiver that reads NOTIFICATION_ID from the intent: 1 shows the MapSupport
 * notification, 2 hides it, and any other value, including a missing extra that defaults to -1,
 * does nothing.
 */
package com.google.android.santatracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimedNotification extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		switch(intent.getIntExtra("NOTIFICATION_ID", -1)) {
		case 1:
			MapSupport.showNotification(context);
			break;
		case 2:
			MapSupport.hideNotification(context);
			break;
		}
		
		
	}
}
