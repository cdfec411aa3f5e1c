/*
 * Keeps one factory per history name in a static map. Each factory holds the share intent and the
 * application context. Every query asks the package manager afresh instead of caching targets.
 */
package pro.bradafen.app285261;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the share intent of one share history and builds an intent for each app that takes it.
 */
final class ShareIntentFactory implements Availability
{
	private static final Map<String, ShareIntentFactory> factories = new HashMap<String, ShareIntentFactory>();
	
	Context context;
	Intent intent;
	
	/**
	 * One factory per history name; it asks the latest context's package manager.
	 */
	static synchronized ShareIntentFactory get(Context context, String historyName)
	{
		ShareIntentFactory result = factories.get(historyName);
		
		if (null == result)
		{
			result = new ShareIntentFactory();
			factories.put(historyName, result);
		}
		// Replaced on every lookup, so the map holds the application context rather than the
		// caller itself.
		result.context = context.getApplicationContext();
		
		return result;
	}
	
	List<ResolveInfo> queryTargets()
	{
		// With no intent yet the list is empty, so isAvailable is false and createIntent returns
		// null.
		return null == intent ? Collections.<ResolveInfo>emptyList() : context.getPackageManager().queryIntentActivities(intent, 0);
	}
	
	@Override
	public boolean isAvailable()
	{
		return !this.queryTargets().isEmpty();
	}
	
	/**
	 * A copy of the share intent aimed at the target at that index, or null when there is no
	 * intent or no such target.
	 */
	Intent createIntent(int index)
	{
		Intent result = null;
		
		final List<ResolveInfo> targets = this.queryTargets();
		
		// The index is checked against a new query. If the installed apps changed since the menu
		// was built, it may name a different target, or fall outside and give null, e.g. index 2
		// with two targets.
		if ((index >= 0) && (index < targets.size()))
		{
			final ActivityInfo target = targets.get(index).activityInfo;
			
			result = new Intent(intent);
			result.setComponent(new ComponentName(target.packageName, target.name));
		}
		
		return result;
	}
}
