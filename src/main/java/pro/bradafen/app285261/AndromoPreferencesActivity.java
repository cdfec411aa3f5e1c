/*
 * Shows the settings from R.xml.preferences with a home button and its title in the bar, and
 * passes bar items to ActivityHelper before the superclass.
 */
package pro.bradafen.app285261;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The settings screen; home goes back to the dashboard.
 */
public class AndromoPreferencesActivity extends SherlockPreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.addPreferencesFromResource(R.xml.preferences);
		
		final ActionBar bar = this.getSupportActionBar();
		// A PreferenceActivity is a list view, so its bar shows the title.
		ActivityHelper.configureHomeButton(bar, true);
		ActivityHelper.setBarTitle(bar, this.getString(R.string.preferences));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The helper goes first; the tests show home starting the dashboard from here.
		return ActivityHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}
}
