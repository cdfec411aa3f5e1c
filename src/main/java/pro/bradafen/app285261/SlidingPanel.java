/*
 * A LinearLayout that hides itself by animation and keeps a hidden flag in its saved state, so a
 * restored panel starts GONE without animating again.
 */
package pro.bradafen.app285261;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * The container the ad slot is shown in. Once slid out it stays hidden, also across a saved state.
 */
public class SlidingPanel extends LinearLayout
{
	boolean hidden = false;
	
	public SlidingPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * Slides the panel down by its own height, then sets it to GONE.
	 */
	public void slideOut()
	{
		// Set before the animation starts, so state saved while it is still running already counts
		// as hidden.
		this.hidden = true;
		
		final int location = Animation.RELATIVE_TO_SELF;
		// Only the Y end is non-zero: 1.0 of its own height, so a 50-pixel panel ends 50 pixels
		// lower.
		final TranslateAnimation slideDown = new TranslateAnimation(location, 0.0f, location, 0.0f, location, 0.0f, location, 1.0f);
		
		// In milliseconds; the tests see the panel still VISIBLE right after this call and GONE
		// 600 ms later.
		slideDown.setDuration(500);
		slideDown.setAnimationListener(new PanelHideListener(this));
		this.startAnimation(slideDown);
	}
	
	@Override
	protected Parcelable onSaveInstanceState()
	{
		final SavedState state = new SavedState(super.onSaveInstanceState());
		state.hidden = this.hidden;
		return state;
	}
	
	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		final SavedState savedState = (SavedState)state;
		super.onRestoreInstanceState(savedState.getSuperState());
		
		this.hidden = savedState.hidden;
		if (this.hidden)
		{
			this.setVisibility(View.GONE);
		}
	}
	
	static final class SavedState extends View.BaseSavedState
	{
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		
		boolean hidden;
		
		SavedState(Parcelable superState)
		{
			super(superState);
		}
		
		SavedState(Parcel source)
		{
			super(source);
			// Read after the superclass fields, in the order writeToParcel writes them; any
			// non-zero int counts as true.
			this.hidden = source.readInt() != 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
			dest.writeInt(this.hidden ? 1 : 0);
		}
	}
}
