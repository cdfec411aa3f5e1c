/*
 * Robolectric tests of the launcher screen's bar navigation, options menu, about dialog, deep
 * links and share item. They also cover the settings screen's auto-hide check box and home button.
 * Each test builds a fresh dashboard from an ACTION_VIEW intent.
 */
package pro.bradafen.app285261;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.Menu;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest
{
	private static DashboardActivity start(String link)
	{
		// A null link gives an intent with no data, the plain launch case.
		return Robolectric.buildActivity(DashboardActivity.class, new Intent(Intent.ACTION_VIEW, null == link ? null : Uri.parse(link))).setup().get();
	}
	
	private static MenuBuilder optionsMenu(DashboardActivity dashboard)
	{
		// Fills a new menu by calling onCreateOptionsMenu directly, so each call reflects the
		// package manager at that moment.
		final MenuBuilder menu = new MenuBuilder(dashboard);
		dashboard.onCreateOptionsMenu(menu);
		return menu;
	}
	
	@Test
	public void startsWithBarListNavigationMenuAndHiddenAdPanel()
	{
		final DashboardActivity dashboard = start(null);
		
		final ActionBar bar = dashboard.getSupportActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
		// Two screens are listed: the dashboard at 0 and the settings at 1.
		assertEquals(2, bar.getNavigationItemCount());
		assertEquals(0, bar.getSelectedNavigationIndex());
		
		final Menu menu = optionsMenu(dashboard);
		assertEquals("Settings", menu.findItem(R.id.preferences).getTitle());
		assertEquals("Share", menu.findItem(R.id.share).getTitle());
		assertEquals("About", menu.findItem(R.id.about).getTitle());
		
		// GONE because the disabled slot shows nothing and the panel slides out; no link means no
		// started activity.
		assertEquals(View.GONE, dashboard.findViewById(R.id.panel).getVisibility());
		assertNull(shadowOf(dashboard).getNextStartedActivity());
	}
	
	@Test
	public void choosingATitleStartsItsActivity()
	{
		final DashboardActivity dashboard = start(null);
		final ActionBar bar = dashboard.getSupportActionBar();
		
		bar.setSelectedNavigationItem(1);
		// Idling runs the navigation callback, which starts the settings and sets the bar back to
		// 0.
		shadowOf(Looper.getMainLooper()).idle();
		
		final Intent started = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(AndromoPreferencesActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(0, bar.getSelectedNavigationIndex());
	}
	
	@Test
	public void optionsItemsOpenSettingsAndAboutButNotHome()
	{
		final DashboardActivity dashboard = start(null);
		
		assertTrue(shadowOf(dashboard).clickMenuItem(R.id.preferences));
		final Intent settings = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(AndromoPreferencesActivity.class.getName(), settings.getComponent().getClassName());
		// Masked so only the CLEAR_TOP bit is compared, whatever other flags are set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, settings.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		assertTrue(shadowOf(dashboard).clickMenuItem(R.id.about));
		final AlertDialog about = (AlertDialog)ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// The title comes from R.string.app_name.
		assertEquals("Bradafen", shadowOf(about).getTitle());
		
		// Home is not handled on the dashboard: the click returns false and nothing is started.
		assertFalse(shadowOf(dashboard).clickMenuItem(android.R.id.home));
		assertNull(shadowOf(dashboard).getNextStartedActivity());
	}
	
	@Test
	public void settingsScreenKeepsTheAutoHideChoiceAndGoesHome()
	{
		final AndromoPreferencesActivity preferences = Robolectric.buildActivity(AndromoPreferencesActivity.class).setup().get();
		
		final CheckBoxPreference autoHide = (CheckBoxPreference)preferences.findPreference(AdGate.AUTO_HIDE_ADS);
		// Checked by default; AdGate reads the new value as soon as the box is unchecked.
		assertTrue(autoHide.isChecked());
		assertTrue(AdGate.shouldAutoHide(preferences));
		autoHide.setChecked(false);
		assertFalse(AdGate.shouldAutoHide(preferences));
		
		assertTrue(shadowOf(preferences).clickMenuItem(android.R.id.home));
		assertEquals(DashboardActivity.class.getName(), shadowOf(preferences).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void deepLinksStartTheirScreenWithThePath()
	{
		// The host names the screen, and the path with its leading slash goes in the
		// NAVIGATION_PAGE extra.
		Intent started = shadowOf(start("andromo://AndromoPreferencesActivity/page2")).getNextStartedActivity();
		assertEquals(AndromoPreferencesActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("/page2", started.getStringExtra("pro.bradafen.app285261.NAVIGATION_PAGE"));
		
		// Host matching ignores case, and with no path there is no extra.
		started = shadowOf(start("andromo://dashboard")).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
		assertFalse(started.hasExtra("pro.bradafen.app285261.NAVIGATION_PAGE"));
		
		// An unknown host, another scheme, or a link without // and so with no host part, starts
		// nothing.
		assertNull(shadowOf(start("andromo://nowhere/page2")).getNextStartedActivity());
		assertNull(shadowOf(start("http://AndromoPreferencesActivity/page2")).getNextStartedActivity());
		assertNull(shadowOf(start("andromo:dashboard")).getNextStartedActivity());
	}
	
	@Test
	public void shareItemListsTheTargetsAndStartsTheChosenOne()
	{
		DashboardActivity dashboard = start(null);
		// No app takes the share intent yet, so the item is hidden.
		assertFalse(optionsMenu(dashboard).findItem(R.id.share).isVisible());
		
		final ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "com.example.mail";
		mail.activityInfo.name = "com.example.mail.Send";
		mail.nonLocalizedLabel = "Mail";
		// Registered for exactly the intent createShareIntent builds, so the query in
		// ShareIntentFactory finds it.
		shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(StoreLinks.createShareIntent(dashboard), mail);
		
		// A new menu is needed, since visibility is only set in onCreateOptionsMenu.
		final MenuBuilder menu = optionsMenu(dashboard);
		assertTrue(menu.findItem(R.id.share).isVisible());
		// Opening the share item has the provider prepare its submenu, with one item labelled from
		// nonLocalizedLabel.
		menu.performIdentifierAction(R.id.share, 0);
		final Menu targets = menu.findItem(R.id.share).getSubMenu();
		assertEquals(1, targets.size());
		assertEquals("Mail", targets.getItem(0).getTitle());
		
		// Item id 0 is the first target, so the click starts ACTION_SEND aimed at the Mail
		// component.
		targets.performIdentifierAction(0, 0);
		final Intent started = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertEquals("com.example.mail.Send", started.getComponent().getClassName());
		// The shared text ends with the store link for this app's package.
		assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=pro.bradafen.app285261"));
	}
}
