/*
 * Base for the app's dialogs: keeps the owning Activity so subclasses can read its strings, and
 * sets the theme and outside-touch behaviour once in the constructor.
 */
package gov.lorrivel;

import android.app.Activity;
import android.app.Dialog;

import com.mymedia.file.manager.R;

public abstract class BaseDialog extends Dialog {
	protected Activity activity;

	public BaseDialog(Activity context, boolean cancelable) {
		this(context, R.style.nd, cancelable);
	}

	public BaseDialog(Activity context, int theme, boolean cancelable) {
		super(context, theme);
		this.activity = context;
		// Back cancels every dialog; a tap outside only one made cancelable.
		setCanceledOnTouchOutside(cancelable);
	}

	/**
	 * Both values go straight to the window layout, so they are pixel sizes or the LayoutParams
	 * constants.
	 */
	public void setSize(int width, int height) {
		getWindow().setLayout(width, height);
	}

	protected String getString(int id) {
		return activity.getString(id);
	}
}
