/*
 * Reads the ad auto-hide setting from the default shared preferences.
 */
package pro.bradafen.app285261;

import android.app.Activity;
import android.preference.PreferenceManager;

final class AdGate
{
	/**
	 * The settings screen's check box in res/xml/preferences.xml, on by default.
	 */
	static final String AUTO_HIDE_ADS = "auto_hide_ads";
	
	/**
	 * Whether an ad slides away after its delay.
	 */
	static boolean shouldAutoHide(Activity activity)
	{
		// An unset key reads as true, matching the check box's default.
		return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(AUTO_HIDE_ADS, true);
	}
}
