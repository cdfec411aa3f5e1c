/*
 * Checks how ActivityHelper finds a screen's place in the activity class list and turns a name
 * into a full class name.
 */
package pro.bradafen.app285261;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import junit.framework.AssertionFailedError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest
{
	@Test
	public void looksActivitiesUpInTheClassList()
	{
		final Context app = RuntimeEnvironment.getApplication();
		final AndromoPreferencesActivity preferences = Robolectric.buildActivity(AndromoPreferencesActivity.class).setup().get();
		
		assertEquals(1, ActivityHelper.indexOfActivity(preferences));
		assertEquals(-1, ActivityHelper.indexOfActivity(app));
		
		// Matching ignores case and yields the full class name; an unknown name yields an empty
		// string.
		assertEquals("pro.bradafen.app285261.AndromoPreferencesActivity", ActivityHelper.resolveActivityClass(app, "andromopreferencesACTIVITY"));
		assertEquals("", ActivityHelper.resolveActivityClass(app, "Nowhere"));
		
		// Assert.fail throws a plain AssertionError, which this catch does not take, so the test
		// fails unless the helper raises AssertionFailedError.
		try
		{
			ActivityHelper.setupNavigationList(preferences.getSupportActionBar(), -1);
			fail("an unlisted activity has no navigation list");
		}
		catch (AssertionFailedError expected)
		{
		}
	}
}
