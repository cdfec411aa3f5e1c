/*
 * Ad slot that never produces anything: isEnabled is false, createView returns null, getLayoutId
 * gives 0, and show returns false without touching the container.
 */
package pro.bradafen.app285261;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledSlot extends AdSlot
{
	@Override
	protected boolean isEnabled()
	{
		return false;
	}
	
	@Override
	public View createView(LayoutInflater layoutInflater)
	{
		return null;
	}
	
	@Override
	protected int getLayoutId()
	{
		return 0;
	}

	@Override
	protected boolean initView(View view)
	{
		return false;
	}

	@Override
	public boolean show(Activity activity, ViewGroup container, SlideDirection slideDirection)
	{
		return false;
	}
}
