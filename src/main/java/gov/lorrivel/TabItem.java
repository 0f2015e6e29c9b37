/*
 * Holds one tab's icon, text, content description, custom view and position for a TabLayout. Each
 * setter stores its value, asks the attached TabView to redraw through updateView and returns this
 * for chaining. select and isSelected reach the parent TabLayout by position and throw
 * IllegalArgumentException while no parent is attached.
 */
package gov.lorrivel;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

public class TabItem {
	public TabLayout parent;
	public TabView view;
	private Drawable icon;
	private CharSequence text;
	private CharSequence contentDescription;
	private Object tag;
	private View customView;
	/**
	 * -1 until setPosition is called, and again after reset.
	 */
	private int position = -1;

	public View getCustomView() {
		return this.customView;
	}

	public int getPosition() {
		return this.position;
	}

	public Drawable getIcon() {
		return this.icon;
	}

	public TabItem setIcon(Drawable icon) {
		this.icon = icon;
		updateView();
		return this;
	}

	public TabItem setText(CharSequence text) {
		this.text = text;
		updateView();
		return this;
	}

	/**
	 * Inflates with the tab view as layout parent but not attached to it, so view must be set
	 * first.
	 */
	public TabItem setCustomView(int resId) {
		return setCustomView(LayoutInflater.from(
				this.view.getContext()).inflate(resId, this.view, false));
	}

	public TabItem setCustomView(View customView) {
		this.customView = customView;
		updateView();
		return this;
	}

	/**
	 * The description reaches the view straight away only when there is no text and the
	 * description is non-empty.
	 */
	public TabItem setContentDescription(CharSequence contentDesc) {
		if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(contentDesc)) {
			this.view.setContentDescription(contentDesc);
		}
		this.contentDescription = contentDesc;
		updateView();
		return this;
	}

	public CharSequence getContentDescription() {
		return this.contentDescription;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void select() {
		if (parent == null) {
			throw new IllegalArgumentException("Tab not attached to a TabLayout");
		}
		this.parent.getTabAt(position).select();
	}

	public boolean isSelected() {
		if (parent == null) {
			throw new IllegalArgumentException("Tab not attached to a TabLayout");
		}
		return this.parent.getSelectedTabPosition() == this.position;
	}

	public void updateView() {
		if (view != null) view.update();
	}
	
	/**
	 * Returns every field to its initial value, position to -1; no redraw is requested.
	 */
	public void reset() {
		this.parent = null;
		this.view = null;
		this.tag = null;
		this.icon = null;
		this.contentDescription = null;
		this.text = null;
		this.position = -1;
		this.customView = null;
	}
	
	public static CharSequence textOf(TabItem tabItem) {
		return tabItem.text;
	}
	
	public static CharSequence contentDescriptionOf(TabItem tabItem) {
		return tabItem.contentDescription;
	}
}
