/*
 * Animation listener that sets a view to GONE when the animation ends. The view is reached through
 * a weak reference, so a pending animation does not keep it alive; if it has already been
 * collected, the end callback does nothing.
 */
package pro.bradafen.app285261;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityHider implements Animation.AnimationListener
{
	/**
	 * Weak so that the listener, held by the animation, does not keep the view in memory after its
	 * screen is gone.
	 */
	final WeakReference<View> viewRef;
	final int hiddenVisibility;
	
	public VisibilityHider(View hideMePlease)
	{
		viewRef = new WeakReference<View>(hideMePlease);
		this.hiddenVisibility = View.GONE;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		View hideMePlease = viewRef.get();
		if (null != hideMePlease)
		{
			hideMePlease.setVisibility(this.hiddenVisibility);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
