/*
 * Animation listener that sets its sliding panel to GONE when the animation ends, so the hidden
 * panel stops taking layout space; the start and repeat callbacks do nothing.
 */
package pro.bradafen.app285261;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener
{
	final SlidingPanel panel;
	
	PanelHideListener(SlidingPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		panel.setVisibility(View.GONE);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	
	@Override
	public final void onAnimationStart(Animation animation) {}
}
