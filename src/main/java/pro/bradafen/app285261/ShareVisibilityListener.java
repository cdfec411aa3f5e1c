package pro.bradafen.app285261;

final class ShareVisibilityListener implements ShareVisibilityCheck
{
	final ShareActionProvider provider;
	
	private ShareVisibilityListener(ShareActionProvider provider)
	{
		this.provider = provider;
	}
	
	/**
	 * The byte argument only selects this constructor; its value is ignored.
	 */
	ShareVisibilityListener(ShareActionProvider provider, byte unused)
	{
		this(provider);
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
