/*
 * Builds the share submenu from a ShareIntentFactory looked up by history name. setShareIntent
 * stores the intent in that shared factory. Each time the submenu is prepared, the same factory is
 * fetched and queried again, so the list reflects the apps installed at that moment. Every
 * provider using the same name shares one intent, the last one set.
 */
package pro.bradafen.app285261;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The share item's provider: its submenu lists the apps that take the share intent.
 */
public class ShareActionProvider extends ActionProvider
{
	final Context context;
	/**
	 * The name of the share history, which keys the share intent's factory.
	 */
	final String shareHistoryFileName = "share_history.xml";
	/**
	 * The share intent's availability, null until an intent is given.
	 */
	Availability shareAvailability;
	
	public ShareActionProvider(Context context)
	{
		super(context);
		this.context = context;
	}
	
	public void setShareIntent(Intent intent)
	{
		final ShareIntentFactory shareIntentFactory = ShareIntentFactory.get(context, shareHistoryFileName);
		shareIntentFactory.intent = intent;
		this.shareAvailability = shareIntentFactory;
	}
	
	/**
	 * Null, so the item is a plain one that opens its submenu.
	 */
	@Override
	public View onCreateActionView()
	{
		return null;
	}
	
	@Override
	public boolean hasSubMenu()
	{
		return true;
	}
	
	/**
	 * One item per target, its id the target's index.
	 */
	@Override
	public void onPrepareSubMenu(SubMenu subMenu)
	{
		// Cleared first, so preparing the submenu again does not add a second set of items.
		subMenu.clear();
		
		final PackageManager packageManager = context.getPackageManager();
		final List<ResolveInfo> targets = ShareIntentFactory.get(context, shareHistoryFileName).queryTargets();
		
		for (int i = 0, l = targets.size(); i < l; ++i)
		{
			// Id and order are the index into this query's list; the tests show clicking id 0
			// starts that target.
			subMenu.add(0, i, i, targets.get(i).loadLabel(packageManager)).setOnMenuItemClickListener(new ShareItemClickListener(this));
		}
	}
}
