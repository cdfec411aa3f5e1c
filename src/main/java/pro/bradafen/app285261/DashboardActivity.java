/*
 * Builds the launcher. The bar gets a navigation list with this screen selected. The ad panel
 * slides away when its slot shows nothing. An interstitial may be offered, and a link in the
 * starting intent is passed on. The share item's targets come from a ShareActionProvider.
 */
package pro.bradafen.app285261;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: the ad panel under a bar whose list navigates between the app's screens.
 */
public class DashboardActivity extends SherlockActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		
		final ActionBar bar = this.getSupportActionBar();
		// The tests show this is 0 for the dashboard; the same index builds and selects the list.
		final int index = ActivityHelper.indexOfActivity(this);
		ActivityHelper.configureHomeButton(bar, false);
		ActivityHelper.setupNavigationList(bar, index);
		ActivityHelper.selectNavigationItem(bar, index);
		
		final SlidingPanel panel = (SlidingPanel)this.findViewById(R.id.panel);
		// The tests show a DisabledSlot's show returns false, so the panel slides out and ends
		// GONE.
		if (!new DisabledSlot().show(this, panel, SlideDirection.UP))
		{
			panel.slideOut();
		}
		new DisabledInterstitial().maybeShow(this);
		
		// With no data in the intent the string is null; the tests show nothing is started then.
		StoreLinks.handleDeepLink(this, this.getIntent().getDataString());
	}
	
	/**
	 * The share item shows only while an app takes the share intent.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		ActivityHelper.inflateMenus(this.getSupportMenuInflater(), menu);
		
		final MenuItem share = menu.findItem(R.id.share);
		final ShareActionProvider provider = (ShareActionProvider)share.getActionProvider();
		// The intent is set before the visibility check, so the provider holds it when targets are
		// looked up.
		provider.setShareIntent(StoreLinks.createShareIntent(this));
		share.setVisible(new ShareVisibilityListener(provider).hasShareTarget());
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return ActivityHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}
	
	/**
	 * Dialog 0 is the about box.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog result = null;
		
		if (0 == id)
		{
			result = new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.about_text).setPositiveButton(android.R.string.ok, null).create();
		}
		
		return result;
	}
}
