/*
 * Robolectric tests for the ad slot's show-and-hide path, the interstitial's rate limit and the
 * sliding panel's saved state. They use subclasses that switch the ads on without loading
 * anything.
 */
package pro.bradafen.app285261;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	/**
	 * Enabled, inflating R.layout.main, with initView reporting success, so show runs its whole
	 * path.
	 */
	static final class EnabledSlot extends AdSlot
	{
		@Override
		protected boolean isEnabled()
		{
			return true;
		}
		
		@Override
		protected int getLayoutId()
		{
			return R.layout.main;
		}
		
		@Override
		protected boolean initView(View view)
		{
			return true;
		}
	}
	
	static final class EnabledInterstitial extends InterstitialAd
	{
		/**
		 * Drives canShow, so a test can present an interstitial that is not ready.
		 */
		boolean ready = true;
		
		@Override
		protected boolean isEnabled()
		{
			return true;
		}
		
		@Override
		protected boolean canShow(Activity activity)
		{
			return ready;
		}
		
		/**
		 * Empty, so nothing is fetched during the test.
		 */
		@Override
		protected void loadAd()
		{}
	}
	
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	
	private View showAndWait(FrameLayout container, SlideDirection direction)
	{
		assertTrue(new EnabledSlot().show(activity, container, direction));
		final View view = container.getChildAt(0);
		assertEquals(View.VISIBLE, view.getVisibility());
		// Runs main-looper work due within 20.6 seconds of looper time, so a delayed hide queued
		// by show has run before the return.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20600));
		return view;
	}
	
	@Test
	public void slotSlidesOutAfterItsDelayWhileTheSettingIsOn()
	{
		final FrameLayout container = new FrameLayout(activity);
		activity.setContentView(container);
		
		assertEquals(View.GONE, showAndWait(container, SlideDirection.UP).getVisibility());
		
		// Cleared so getChildAt(0) in the next call returns the new slot's view.
		container.removeAllViews();
		// commit writes synchronously, so the next show already reads the setting as off and the
		// view stays VISIBLE.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(AdGate.AUTO_HIDE_ADS, false).commit();
		assertEquals(View.VISIBLE, showAndWait(container, SlideDirection.DOWN).getVisibility());
	}
	
	@Test
	public void slotRefusesMissingPartsAndDisabledSlotsShowNothing()
	{
		final FrameLayout container = new FrameLayout(activity);
		
		// A null activity or container makes show return false, and nothing is added to the
		// container.
		assertFalse(new EnabledSlot().show(null, container, SlideDirection.UP));
		assertFalse(new EnabledSlot().show(activity, null, SlideDirection.UP));
		assertFalse(new DisabledSlot().show(activity, container, SlideDirection.UP));
		assertNull(new DisabledSlot().createView(activity.getLayoutInflater()));
		assertEquals(0, container.getChildCount());
	}
	
	@Test
	public void interstitialShowsOnceEveryTenMinutesUnlessDisabled()
	{
		assertFalse(new DisabledInterstitial().maybeShow(activity));
		
		final EnabledInterstitial notReady = new EnabledInterstitial();
		notReady.ready = false;
		assertFalse(notReady.maybeShow(activity));
		
		final long before = System.currentTimeMillis();
		assertTrue(new EnabledInterstitial().maybeShow(activity));
		
		final SharedPreferences settings = activity.getSharedPreferences("pro.bradafen.app285261.interstitial", Context.MODE_PRIVATE);
		final long next = settings.getLong("interstitialAdExpiration", -1);
		// The expiry must lie ten minutes, 600000 ms, after some moment between before and now.
		assertTrue(next >= before + 600000 && next <= System.currentTimeMillis() + 600000);
		final int count = settings.getInt("interstitialAdEventCount", 0);
		// Any stored event count from 2 to 4 is accepted.
		assertTrue(count >= 2 && count <= 4);
		
		// A second interstitial inside the window is refused, since the stored expiry is still
		// ahead.
		assertFalse(new EnabledInterstitial().maybeShow(activity));
	}
	
	@Test
	public void panelSlidesOutAndStaysHiddenAcrossSavedState()
	{
		final SlidingPanel panel = new SlidingPanel(activity, null);
		activity.setContentView(panel);
		
		panel.slideOut();
		// Still VISIBLE while the 500 ms slide runs; 600 ms of looper time lets it finish.
		assertEquals(View.VISIBLE, panel.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(View.GONE, panel.getVisibility());
		
		final Parcel parcel = Parcel.obtain();
		panel.onSaveInstanceState().writeToParcel(parcel, 0);
		// Rewound so createFromParcel reads from the start, in the order writeToParcel wrote.
		parcel.setDataPosition(0);
		
		final SlidingPanel restored = new SlidingPanel(activity, null);
		restored.onRestoreInstanceState((SlidingPanel.SavedState)SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
		assertEquals(View.GONE, restored.getVisibility());
	}
}
