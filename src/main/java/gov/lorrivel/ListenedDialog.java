/*
 * Base dialog that holds a DialogCallback and forwards the back key to it.
 */
package gov.lorrivel;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/**
 * 
 * Dialog
 * 
 */
public abstract class ListenedDialog extends BaseDialog implements
		DialogInterface.OnDismissListener, View.OnClickListener {// 已知dialog消失的接口,监听操作的接口
	protected DialogCallback listener;

	/**
	 * Dialog's own handling runs first and cancels the dialog, then the callback hears of it
	 * through onBack.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		if (null != listener) {
			listener.onBack();
		}
	}

	protected ListenedDialog(Activity activity, boolean cancelable) {
		super(activity, cancelable);
	}
}
