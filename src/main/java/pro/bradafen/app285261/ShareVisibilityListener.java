package pro.bradafen.app285261;

final class ShareVisibilityListener implements ShareVisibilityCheck
{
	final ShareActionProvider provider;
	
	ShareVisibilityListener(ShareActionProvider provider)
	{
		this.provider = provider;
	}
	
	/**
	 * False while the provider's share availability is null; otherwise returns its isAvailable result.
	 */
	@Override
	public final boolean hasShareTarget()
	{
		boolean result = false;
		
		if (null != provider.shareAvailability)
		{
			result = provider.shareAvailability.isAvailable();
		}
		
		return result;
	}
}
