/*
 * Menu click handler that asks ShareIntentFactory for an intent matching the clicked item's id,
 * using the provider's context and history file name, and starts it when one comes back.
 */
package pro.bradafen.app285261;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener
{
	final ShareActionProvider provider;
	
	ShareItemClickListener(ShareActionProvider provider)
	{
		this.provider = provider;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem menuItem)
	{
		final ShareIntentFactory shareIntentFactory = ShareIntentFactory.get(provider.context, provider.shareHistoryFileName);
		
		final Intent intent = shareIntentFactory.createIntent(menuItem.getItemId());
		
		if (null != intent)
		{
			provider.context.startActivity(intent);
		}
		
		// Returns true even when no intent was built, so the click counts as handled either way.
		return true;
	}
}
