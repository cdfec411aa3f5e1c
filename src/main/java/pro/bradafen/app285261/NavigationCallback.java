/*
 * Listens to the bar's navigation list, starts the chosen screen, then puts the selection back on
 * the current one.
 */
package pro.bradafen.app285261;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

/**
 * Starts the activity chosen in the bar's navigation list.
 */
final class NavigationCallback implements ActionBar.OnNavigationListener
{
	final Context context;
	final int selectedIndex;
	final ActionBar bar;
	
	NavigationCallback(Context context, int selectedIndex, ActionBar bar)
	{
		this.context = context;
		this.selectedIndex = selectedIndex;
		this.bar = bar;
	}
	
	/**
	 * Choosing the current activity does nothing. Otherwise the bar goes back to the current
	 * activity, so it is right when the user comes back.
	 */
	@Override
	public final boolean onNavigationItemSelected(int itemPosition, long itemId)
	{
		if (itemPosition != selectedIndex)
		{
			final String[] activityList = context.getResources().getStringArray(R.array.activity_classes);
			
			final Intent intent = new Intent();
			// The entry is appended to the package name, so the entry AndromoPreferencesActivity
			// gives pro.bradafen.app285261.AndromoPreferencesActivity.
			intent.setClassName(context, context.getPackageName() + '.' + activityList[itemPosition]);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			
			// If this reselection reports back here, the index equals selectedIndex and the check
			// above makes it a no-op.
			bar.setSelectedNavigationItem(selectedIndex);
		}
		
		return true;
	}
}
