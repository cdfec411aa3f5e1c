/*
 * Base for banner-style ad slots that inflate a layout into a container and may slide it away
 * later. Subclasses give the layout id, the enabled flag and view setup; createView checks the
 * flag and inflates, and show adds the view, then, for UP or DOWN and only when
 * AdGate.shouldAutoHide allows it, schedules a slide that ends with the view gone. The Handler is
 * bound to the calling thread's Looper, so show is expected to run on a thread that has one, such
 * as the UI thread.
 */
package pro.bradafen.app285261;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdSlot
{
	/**
	 * Delay in milliseconds before the slide starts: 20000 ms is 20 seconds after the view is
	 * added.
	 */
	private static final int VISIBILITY_DELAY = 20000;
	boolean shown = false;
	
	protected abstract boolean isEnabled();
	protected abstract int getLayoutId();
	protected void onPause(Activity activity) {}
	protected void onResume(Activity activity) {}
	protected void onPrepare(Activity activity) {}
	protected abstract boolean initView(View view);
	AdManager manager;
	
	/**
	 * Returns null when the slot is disabled or no inflater is given; the boolean from initView
	 * does not change the result.
	 */
	public View createView(LayoutInflater layoutInflater)
	{
		int layoutId = this.getLayoutId();
		
		View view = null;
		if (this.isEnabled())
		{
			// Inflating with a null root leaves layout params to whatever container the view is
			// later added to.
			view = null == layoutInflater ? null : layoutInflater.inflate(layoutId, null);
			
			if (null != view)
			{
				this.initView(view);
			}
		}
		return view;
	}
	
	public boolean show(Activity activity, ViewGroup container, SlideDirection slideDirection)
	{
		boolean result = false;
		
		if ((null != activity) && (null != container))
		{
			View view = this.createView(activity.getLayoutInflater());
			
			if (null != view)
			{
				container.addView(view);
				
				// Slide the view out of sight after a delay, then hide it.
				switch (slideDirection)
				{
					case UP:
					{
						if (AdGate.shouldAutoHide(activity))
						{
							final Handler handler = new Handler();
							
							final float fromY = 0.0f;
							final float toY = -1.0f;
							final int location = Animation.RELATIVE_TO_SELF;
							// RELATIVE_TO_SELF with toY -1.0 moves the view up by its own full
							// height, taking it out of sight; the DOWN case uses 1.0 for the
							// opposite direction.
							final TranslateAnimation slideUp = new TranslateAnimation(location, 0.0f, location, 0.0f, location, fromY, location, toY);
						
							slideUp.setDuration(500);
							slideUp.setInterpolator(new AccelerateInterpolator(1.0f));
							slideUp.setAnimationListener(new VisibilityHider(view));
							// The view and slide go to an AnimationStarter posted after
							// VISIBILITY_DELAY; once the 500 ms slide ends, VisibilityHider sets
							// the view GONE so it no longer takes space.
							handler.postDelayed(new AnimationStarter(view, slideUp), VISIBILITY_DELAY);
							
							result = true;
						}
						
						break;
					}
					case DOWN:
					{
						if (AdGate.shouldAutoHide(activity))
						{
							final Handler handler = new Handler();
							
							final float fromY = 0.0f;
							final float toY = 1.0f;
							final int location = Animation.RELATIVE_TO_SELF;
							final TranslateAnimation slideDown = new TranslateAnimation(location, 0.0f, location, 0.0f, location, fromY, location, toY);
						
							slideDown.setDuration(500);
							slideDown.setInterpolator(new AccelerateInterpolator(1.0f));
							slideDown.setAnimationListener(new VisibilityHider(view));
							handler.postDelayed(new AnimationStarter(view, slideDown), VISIBILITY_DELAY);
							
							result = true;
						}
						
						break;
					}
				}
				
				// Any added view yields true, whether or not a slide was scheduled.
				result = true;
			}
		}
		
		return result;
	}
}
