/*
 * Constant state that builds a WrappedDrawable around a drawable created from the wrapped state,
 * and forwards theme and configuration queries to that state. Each newDrawable variant creates the
 * inner drawable with the same arguments it received, then points the inner drawable's callback at
 * wrapper.callback.
 */
package gov.lorrivel;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

class WrappedDrawableState extends Drawable.ConstantState
{
	private final Drawable.ConstantState wrappedState;

	public WrappedDrawableState(Drawable.ConstantState wrappedState)
	{
		this.wrappedState = wrappedState;
	}

	@Override
	public boolean canApplyTheme()
	{
		return wrappedState.canApplyTheme();
	}

	@Override
	public int getChangingConfigurations()
	{
		return wrappedState.getChangingConfigurations();
	}

	@Override
	public Drawable newDrawable()
	{
		WrappedDrawable wrapper = new WrappedDrawable();
		wrapper.drawable = wrappedState.newDrawable();
		// The callback is set on each new inner drawable. Without it, that drawable's invalidate
		// and schedule calls would not reach wrapper.callback.
		wrapper.drawable.setCallback(wrapper.callback);
		return wrapper;
	}

	@Override
	public Drawable newDrawable(Resources res)
	{
		WrappedDrawable wrapper = new WrappedDrawable();
		wrapper.drawable = wrappedState.newDrawable(res);
		wrapper.drawable.setCallback(wrapper.callback);
		return wrapper;
	}

	@Override
	public Drawable newDrawable(Resources res, Resources.Theme theme)
	{
		WrappedDrawable wrapper = new WrappedDrawable();
		wrapper.drawable = wrappedState.newDrawable(res, theme);
		wrapper.drawable.setCallback(wrapper.callback);
		return wrapper;
	}
}
