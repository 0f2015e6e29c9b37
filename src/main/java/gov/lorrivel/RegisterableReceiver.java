/*
 * Broadcast receiver that tracks its own registration so register and unregister can be called
 * repeatedly.
 */
package gov.lorrivel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * 
 * 一个抽象的广播接收者
 * 
 */
public abstract class RegisterableReceiver extends BroadcastReceiver {
	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
	 * this flag turns a second unregister into a no-op and ignores a second register until
	 * unregister runs.
	 */
	private boolean registered = false;

	/**
	 * 取消注册
	 */
	public void unregister(Context context) {
		if (registered && null != context) {// 已注册且context不为空
			context.unregisterReceiver(this);
			registered = false;
		}

	}

	/**
	 * 注册
	 */
	public void register(Context context, IntentFilter filter) {
	if (!registered && null != context && null != filter) {// 未注册且content不为空且已经存在这2个值
			context.registerReceiver(this, filter);
			registered = true;
		}

	}

	public boolean isRegistered() {

		return registered;
	}
}
