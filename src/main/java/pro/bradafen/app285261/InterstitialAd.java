/*
 * Base for interstitial ads that rations showing through a stored next-allowed time in a private
 * preferences file. Subclasses supply isEnabled, canShow and loadAd; maybeShow is final and asks
 * canShow only after the enabled check passes and the stored time has gone by. On success it
 * writes the next allowed time and a random event count into the same file.
 */
package pro.bradafen.app285261;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public abstract class InterstitialAd
{
	boolean active = true;
	
	protected abstract boolean isEnabled();
	protected abstract boolean canShow(Activity activity);
	protected abstract void loadAd();
	
	/**
	 * True once the stored time has passed and canShow agrees; a missing time (-1) counts as
	 * passed. It then pushes the next time ten minutes ahead.
	 */
	public final boolean maybeShow(Activity activity)
	{
		boolean result = false;
		
		if (null != activity)
		{
			if (this.isEnabled())
			{
				// All reads and writes here use the same preferences file name, so the values stay
				// consistent across calls and instances.
				SharedPreferences settings = activity.getSharedPreferences("pro.bradafen.app285261.interstitial", Context.MODE_PRIVATE);
				long nextInterstitialAdTimeMillis = settings.getLong("interstitialAdExpiration", -1);
				boolean expired = nextInterstitialAdTimeMillis < System.currentTimeMillis();
				
				if (expired && this.canShow(activity))
				{
					int intervalMillis = 10 * 60 * 1000;

					// Schedule the next interstitial.
					SharedPreferences.Editor editor = activity.getSharedPreferences("pro.bradafen.app285261.interstitial", Context.MODE_PRIVATE).edit();
					editor.putLong("interstitialAdExpiration", System.currentTimeMillis() + intervalMillis);
					// commit writes synchronously, so a call straight after this one already sees
					// the new time and returns false.
					editor.commit();
					
					// nextInt(3) gives 0 to 2, so the stored count is 2, 3 or 4.
					int eventsNotToShow = new Random().nextInt(3) + 2;

					SharedPreferences.Editor eventCountEditor = activity.getSharedPreferences("pro.bradafen.app285261.interstitial", Context.MODE_PRIVATE).edit();
					eventCountEditor.putInt("interstitialAdEventCount", eventsNotToShow);
					eventCountEditor.commit();
					
					result = true;
				}
			}
		}
		
		return result;
	}
}
