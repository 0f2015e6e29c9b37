/*
 * Broadcast receiver that keeps a ReceiverHost and ignores every broadcast, since onReceive is
 * empty.
 */
package gov.lorrivel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReceiverWrapper extends BroadcastReceiver {

	final ReceiverHost owner;

	ReceiverWrapper(ReceiverHost host) {
		owner = host;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
