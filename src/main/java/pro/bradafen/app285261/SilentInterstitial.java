/*
 * Interstitial whose isEnabled is false, so the inherited maybeShow returns false without reading
 * preferences.
 */
package pro.bradafen.app285261;

import android.app.Activity;

public final class SilentInterstitial extends InterstitialAd
{
	@Override
	protected boolean isEnabled()
	{
		return false;
	}
	
	@Override
	protected void loadAd()
	{}

	@Override
	protected boolean canShow(Activity activity)
	{
		return false;
	}
}
