/*
 * Base view for an ad holder. Each constructor passes its arguments to the matching RelativeLayout
 * constructor and then calls the subclass's init. Detaching from the window calls release, which
 * does nothing unless a subclass overrides it.
 */
package gov.lorrivel;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.List;

public abstract class AdContainerView extends RelativeLayout{

	public AdContainerView(Context context) {
		super(context);
		// init runs inside this superclass constructor, so a subclass's own field initializers
		// have not run yet when it is called.
		init();
	}
	
	public AdContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AdContainerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@TargetApi(21)
	public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	protected abstract void init();
	public abstract void loadAds(String adIds, List<String> testDevices);
	protected abstract FrameLayout getAdRootView();
	public abstract boolean isLoaded();
	
	public void release() {}
	
	public abstract void refresh();
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.release();
	}

}
