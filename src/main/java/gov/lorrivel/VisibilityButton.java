/*
 * ImageButton that records the visibility set through setVisibility separately from changes made
 * with setVisibilityInternal(..., false). getUserSetVisibility therefore still returns the
 * caller's last value after such internal changes.
 */
package gov.lorrivel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class VisibilityButton extends ImageButton {
	/**
	 * Field initializers run after the superclass constructor returns, so this captures the
	 * visibility that constructor left, such as one set from layout attributes.
	 */
	private int userSetVisibility = getVisibility();
	
	public VisibilityButton(Context context) {
		this(context, null);
	}
	
	public VisibilityButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public VisibilityButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setVisibilityInternal(int visibility, boolean userSetVisibility) {
		super.setVisibility(visibility);
		if (userSetVisibility)
			this.userSetVisibility = visibility;
	}
	
	public final int getUserSetVisibility() {
		return this.userSetVisibility;
	}
	
	@Override
	public void setVisibility(int visibility) {
		this.setVisibilityInternal(visibility, true);
	}
}
