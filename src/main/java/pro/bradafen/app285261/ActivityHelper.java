/*
 * Static helpers that tie activities to the activity_classes string array and set up the
 * ActionBarSherlock bar. Entries in activity_classes are class names relative to the app package,
 * so each lookup prepends the package name and a dot before comparing or returning.
 * handleOptionsItem routes the home, preferences and about menu items, and sends home through
 * buildLauncherIntent, which loads the activity_launcher_name class by reflection. The bar helpers
 * ignore a null bar, so activities without an action bar can call them freely.
 */
package pro.bradafen.app285261;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import junit.framework.Assert;

final class ActivityHelper
{
	/**
	 * Returns the index of the caller's own class in activity_classes, or -1 if it is absent; e.g.
	 * with package p and entries {A, B}, class p.B gives 1. The first match wins because of the
	 * break.
	 */
	static int indexOfActivity(Context context)
	{
		final Resources resources = context.getResources();
		final String[] activityList = resources.getStringArray(R.array.activity_classes);
		
		final String className = context.getClass().getName();
		final String prefix = context.getPackageName() + '.';
		
		int result = -1;
		
		for (int i = 0, l = activityList.length; i < l; ++i)
		{
			if (className.equals(prefix + activityList[i]))
			{
				result = i;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Compares activityToShow with each entry ignoring case and returns the package-qualified
	 * name. The loop has no break, so the last matching entry wins, and no match yields an empty
	 * string.
	 */
	static String resolveActivityClass(Context context, String activityToShow)
	{
		final Resources resources = context.getResources();
		final String[] activityList = resources.getStringArray(R.array.activity_classes);

		final String prefix = context.getPackageName() + '.';
		
		String result = "";
		
		for (int i = 0, l = activityList.length; i < l; ++i)
		{
			if (activityToShow.equalsIgnoreCase(activityList[i]))
			{
				result = prefix + activityList[i];
			}
		}
		
		return result;
	}
	
	static void selectNavigationItem(ActionBar bar, int barId)
	{
		if (null != bar)
		{
			bar.setSelectedNavigationItem(barId);
		}
	}
	
	static void setBarTitle(ActionBar bar, String title)
	{
		if (null != bar)
		{
			bar.setTitle(title);
		}
	}
	
	static void configureHomeButton(ActionBar bar, boolean isListView)
	{
		if (null != bar)
		{
			bar.setDisplayShowHomeEnabled(true);
			bar.setHomeButtonEnabled(true);
			bar.setDisplayShowCustomEnabled(false);
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setDisplayHomeAsUpEnabled(false);
			
			bar.setDisplayShowTitleEnabled(isListView);
		}
	}
	
	static void inflateMenus(MenuInflater menuInflater, Menu menu)
	{
		menuInflater.inflate(R.menu.andromo_preferences_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);
	}
	
	static boolean handleOptionsItem(Activity activity, MenuItem item)
	{
		// True means the item was consumed; unknown ids, and home with no launcher target, return
		// false so the caller's own handling can run.
		boolean result = true;
		
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				final Intent intent = buildLauncherIntent(activity);
				
				if (null != intent)
				{
					activity.startActivity(intent);					
				}
				else
				{
					result = false;
				}
				break;
			}
			case R.id.preferences:
			{
				final Intent prefs = new Intent(activity, AndromoPreferencesActivity.class);
				prefs.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(prefs);
				break;
			}
			case R.id.about:
			{
				// Dialog id 0 has to be built by the activity's own onCreateDialog.
				activity.showDialog(0);
				break;
			}
			default:
			{
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns null when activity_launcher_name is empty, names no loadable class, names a
	 * non-Activity class, or names the current activity, so home does nothing on the launcher
	 * itself.
	 */
	private static Intent buildLauncherIntent(Context context)
	{
		Intent result = null;
		
		final String packageName = context.getPackageName();
		final String activityClassName = context.getClass().getName();
		final String rootActivityName = context.getResources().getString(R.string.activity_launcher_name);

		if (!rootActivityName.equals(""))
		{
			final String activityToLaunch = packageName + '.' + rootActivityName;
			try
			{
				final Class<?> activityClass = Class.forName(activityToLaunch);
				// Check if the class is an Activity other than the current one.
				if (Activity.class.isAssignableFrom(activityClass) && (!activityClassName.equals(activityClass.getName())))
				{
					// Build an Activity intent that clears the activities above it.
					final Intent intent = new Intent(context, activityClass);
					// CLEAR_TOP finishes any activities above an existing launcher instance in the
					// task, so home does not stack a second copy.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					result = intent;
				}
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	static void setupNavigationList(ActionBar bar, int selectedIndex)
	{
		// A negative index, such as -1 from indexOfActivity, fails the junit assertion with an
		// AssertionFailedError before the bar is touched.
		Assert.assertTrue(selectedIndex >= 0);
		
		if (null != bar)
		{
			final Context context = bar.getThemedContext();
			
			// The themed context makes the spinner text match the bar's theme; the same layout
			// serves both the closed spinner and the dropdown rows.
			final ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(context, R.array.activity_titles, R.layout.sherlock_spinner_dropdown_item);
			
			list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
			
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			bar.setListNavigationCallbacks(list, new NavigationCallback(context, selectedIndex, bar));
		}
	}
}
