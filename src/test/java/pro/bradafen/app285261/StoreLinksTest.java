/*
 * Robolectric tests for StoreLinks. They cover the share message, the rewriting of store URLs,
 * which browser a store link opens in, and the fallbacks from a deep link to a store link to a
 * toast.
 */
package pro.bradafen.app285261;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest
{
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.x";
	private Application app;
	private ShadowApplication shadowApp;
	
	@Before
	public void setUp()
	{
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		// With this on, starting an activity that nothing resolves throws
		// ActivityNotFoundException, which the first openStoreLink check relies on.
		shadowApp.checkActivities(true);
	}
	
	/**
	 * Adds a real activity with a VIEW, BROWSABLE, https filter, so it resolves by filter matching
	 * rather than by a fixed entry.
	 */
	private void install(String packageName, String className) throws Exception
	{
		final ComponentName browser = new ComponentName(packageName, className);
		final IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_BROWSABLE);
		filter.addDataScheme("https");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
	}
	
	/**
	 * Makes a generic browser resolve the URL both with and without the BROWSABLE category, so
	 * either form of the intent finds a handler.
	 */
	private void handle(String url)
	{
		final ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "any.browser";
		info.activityInfo.name = "any.browser.Main";
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
	}
	
	@Test
	public void shareMessageNamesTheDetectedStore()
	{
		assertEquals("Check out Bradafen on Google Play! https://play.google.com/store/apps/details?id=pro.bradafen.app285261",
				StoreLinks.createShareIntent(app).getStringExtra(Intent.EXTRA_TEXT));
		// A null context yields no intent at all.
		assertNull(StoreLinks.createShareIntent(null));
		
		// Changing the device build switches the detected store, and with it the name and link in
		// the message.
		ShadowBuild.setManufacturer("Amazon");
		ShadowBuild.setModel("KFTT");
		assertEquals("Check out Bradafen on Amazon! http://www.amazon.com/gp/mas/dl/android?p=pro.bradafen.app285261",
				StoreLinks.createShareIntent(app).getStringExtra(Intent.EXTRA_TEXT));
	}
	
	@Test
	public void rewriteStoreUrlMapsEachKindOfLink()
	{
		// Each kind of store link maps to one query: an app id to p=, a developer page or pub:
		// search to s=, other searches to s=, and product paths to asin=.
		assertEquals("android?p=com.x", StoreLinks.rewriteStoreUrl(STORE_LINK));
		assertEquals("android?s=Maker", StoreLinks.rewriteStoreUrl("https://play.google.com/store/apps/developer?id=Maker"));
		assertEquals("android?s=Maker", StoreLinks.rewriteStoreUrl("market://search?q=pub:Maker"));
		assertEquals("android?s=game", StoreLinks.rewriteStoreUrl("market://search?q=game"));
		assertEquals("android?asin=B00X", StoreLinks.rewriteStoreUrl("http://www.amazon.com/gp/mas/dl/android?asin=B00X"));
		assertEquals("android?asin=B00X", StoreLinks.rewriteStoreUrl("http://www.amazon.com/gp/product/B00X"));
		// Unrecognised URLs and null both give an empty string.
		assertEquals("", StoreLinks.rewriteStoreUrl("https://example.com/"));
		assertEquals("", StoreLinks.rewriteStoreUrl(null));
	}
	
	@Test
	public void openStoreLinkPrefersTheNamedBrowsersThenAnyBrowser() throws Exception
	{
		try
		{
			StoreLinks.openStoreLink(app, STORE_LINK);
			fail("no browser at all");
		}
		catch (ActivityNotFoundException expected)
		{
		}
		
		handle(STORE_LINK);
		StoreLinks.openStoreLink(app, STORE_LINK);
		Intent started = shadowApp.getNextStartedActivity();
		// With only the generic handler the intent stays implicit: no component, just the link.
		assertNull(started.getComponent());
		assertEquals(STORE_LINK, started.getDataString());
		
		install("com.google.android.browser", "com.google.android.browser.BrowserActivity");
		StoreLinks.openStoreLink(app, STORE_LINK);
		// Once a named browser is installed, the intent is aimed at its package.
		assertEquals("com.google.android.browser", shadowApp.getNextStartedActivity().getComponent().getPackageName());
		
		install("com.android.browser", "com.android.browser.BrowserActivity");
		StoreLinks.openStoreLink(app, STORE_LINK);
		// With both installed, com.android.browser is chosen over com.google.android.browser.
		assertEquals("com.android.browser", shadowApp.getNextStartedActivity().getComponent().getPackageName());
	}
	
	@Test
	public void openLinkFallsBackFromDeepLinkToStoreLinkThenToast()
	{
		final String deepLink = "market://details?id=com.x";
		
		StoreLinks.openLink(app, deepLink, STORE_LINK);
		// Nothing takes either link, so a toast is shown and no activity starts.
		assertEquals("No application found to open Google Play link.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowApp.getNextStartedActivity());
		
		handle(STORE_LINK);
		StoreLinks.openLink(app, deepLink, STORE_LINK);
		// Only the store link resolves, so it is used after the deep link fails.
		assertEquals(STORE_LINK, shadowApp.getNextStartedActivity().getDataString());
		
		handle(deepLink);
		StoreLinks.openLink(app, deepLink, STORE_LINK);
		// Once the deep link resolves, it is preferred over the store link.
		assertEquals(deepLink, shadowApp.getNextStartedActivity().getDataString());
	}
}
