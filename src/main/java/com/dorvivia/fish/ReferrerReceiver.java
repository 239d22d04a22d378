/*
 * Broadcast receiver that creates a new InstallReferrerReceiver for each broadcast and passes the
 * context and intent to it.
 */
package com.dorvivia.fish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dornelio.receiver.InstallReferrerReceiver;

public class ReferrerReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		InstallReferrerReceiver receiver = new InstallReferrerReceiver();
		receiver.onReceive(context, intent);
	}

}
