/*
 * Handles app store links: builds share text, rewrites store URLs into a short relative form,
 * opens store links through a chain of browser fallbacks, and routes andromo deep links. The
 * static store field is set once; isAmazonStore combines it with a device check, and that choice
 * drives the share text and error toasts. openLink tries the deep link first, then openStoreLink,
 * which tries two named browser components before a generic browsable intent. handleDeepLink
 * resolves the link host through ActivityHelper.resolveActivityClass, or the launcher activity for
 * the dashboard host, then starts an Activity or calls runIntent methods.
 */
package pro.bradafen.app285261;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StoreLinks
{
	/**
	 * Computed once when the class loads; every later isAmazonStore call reads this value.
	 */
	public static final AppStore store = AppStore.detectStore();
	
	/**
	 * Returns null for a null context; otherwise a text/plain ACTION_SEND intent whose text names
	 * app_name and links to this package on the Amazon or Google Play store, as isAmazonStore
	 * decides.
	 */
	public static Intent createShareIntent(Context context)
	{
		Intent result = null;
		
		if (null != context)
		{
			result = new Intent(Intent.ACTION_SEND);
			result.setType("text/plain");
			final String packageName = context.getPackageName();

			String shareMessage = "Check out " + context.getString(R.string.app_name);
						
			if (isAmazonStore())
			{
				shareMessage += " on Amazon!";
				shareMessage += " http://www.amazon.com/gp/mas/dl/android?p=" + packageName; 
			}
			else
			{
				shareMessage += " on Google Play!";
				shareMessage += " https://play.google.com/store/apps/details?id=" + packageName; 
			}
			
			result.putExtra(Intent.EXTRA_TEXT, shareMessage);
		}

		return result;
	}
	
	/**
	 * Keeps what follows the first matching marker, e.g. a URL ending details?id=com.x gives
	 * android?p=com.x (the 11 skips the marker's length). Null input or no marker gives an empty
	 * string.
	 */
	public static String rewriteStoreUrl(String url)
	{
		String result = "";
		
		if (null != url)
		{
			int index;
			index = url.indexOf("details?id=");
			if (index >= 0)
			{
				result = "android?p=" + url.substring(index + 11);
			}
			else
			{
				index = url.indexOf("developer?id=");
				if (index >= 0)
				{
					result = "android?s=" + url.substring(index + 13);
				}
				else
				{
					// Tested before the plain ?q= marker, which would also match and leave the
					// pub: prefix in the result.
					index = url.indexOf("?q=pub:");
					if (index >= 0)
					{
						result = "android?s=" + url.substring(index + 7);
					}
					else
					{
						index = url.indexOf("?q=");
						if (index >= 0)
						{
							result = "android?s=" + url.substring(index + 3);
						}
						else
						{
							index = url.indexOf("?asin=");
							if (index >= 0)
							{
								// Keeps the ?asin= marker itself, e.g. a URL ending ?asin=X
								// becomes android?asin=X.
								result = "android" + url.substring(index);
							}
							else
							{
								index = url.indexOf("/gp/product/");
								if (index >= 0)
								{
									result = "android?asin=" + url.substring(index + 12);
								}
							}
						}
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Tries the stock browser component, then the Google browser component, then any browsable
	 * handler. An ActivityNotFoundException from that last generic attempt on the first path still
	 * reaches the caller; on the SecurityException path every failure is swallowed.
	 */
	public static void openStoreLink(Context context, String url)
	{
		try
		{
			launchComponent(context, url, Intent.CATEGORY_BROWSABLE, "com.android.browser", "com.android.browser.BrowserActivity");
		}
		catch (ActivityNotFoundException e)
		{
			try
			{
				launchComponent(context, url, Intent.CATEGORY_BROWSABLE, "com.google.android.browser", "com.google.android.browser.BrowserActivity");
			}
			catch (ActivityNotFoundException ex)
			{
				openInBrowser(context, url);
			}
			catch (SecurityException ex)
			{
				openInBrowser(context, url);
			}
		}
		catch (SecurityException e)
		{
			try
			{
				openInBrowser(context, url);
			}
			catch (ActivityNotFoundException ex)
			{
			}
			catch (SecurityException ex)
			{
			}
		}
	}
	
	public static void openLink(Context context, String deepLink, String storeLink)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
		
		try
		{
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			try
			{
				// Only an ActivityNotFoundException escaping openStoreLink reaches the toast
				// below.
				StoreLinks.openStoreLink(context, storeLink);
			}
			catch (ActivityNotFoundException ex)
			{
				if (StoreLinks.isAmazonStore())
				{
					Toast.makeText(context, "No application found to open market link.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(context, "No application found to open Google Play link.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * Targets one named component so the link opens in that browser; a null or empty url launches
	 * nothing and throws nothing.
	 */
	private static void launchComponent(Context context, String url, String category, String packageName, String className)
	{
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		if ((null != url) && !url.equals(""))
		{
			intent.setData(Uri.parse(url));
			intent.addCategory(category);
			intent.setClassName(packageName, className);
			context.startActivity(intent);
		}
	}
	
	public static boolean isAmazonStore()
	{
		// Device check below only runs when the static store is not Amazon.
		boolean result = StoreLinks.store == AppStore.AMAZON_APP_STORE;
		if (!result)
		{
			// Kindle Fire devices also count as the Amazon store.
			if (Build.MANUFACTURER.equals("Amazon"))
			{
				boolean isKindleFire = (Build.MODEL.equals("Kindle Fire") || Build.MODEL.startsWith("KF"));
				result = isKindleFire;
			}			
		}
		return result;
	}
	
	/**
	 * Returns true once an activity was started or a runIntent call completed. For an andromo link
	 * the host chooses the target, matched ignoring case, and a non-empty path is passed as the
	 * NAVIGATION_PAGE extra. A malformed link, an unknown host or a class that fails to load or
	 * instantiate gives false.
	 */
	public static boolean handleDeepLink(Context context, String uriString)
	{
		boolean result = false;

		// isAndromoLink already rejects null and empty strings, so the checks after it add nothing
		// in practice.
		if (isAndromoLink(uriString) && (null != uriString) && !uriString.equals(""))
		{
			final Uri uri = Uri.parse(uriString);
			if (null != uri && null != uri.getHost())
			{
				final String host = uri.getHost();
				final String path = uri.getPath();
				
				String activityClassName = "";
				if (host.equalsIgnoreCase("dashboard"))
				{
					final String rootActivityName = context.getResources().getString(R.string.activity_launcher_name);
					
					if (!rootActivityName.equals(""))
					{
						activityClassName = context.getPackageName() + '.' + rootActivityName;
					}
				}
				else
				{
					activityClassName = ActivityHelper.resolveActivityClass(context, host);
				}
				
				if (!activityClassName.equals(""))
				{
					try
					{
						final Class<?> activityClass = Class.forName(activityClassName);
						// Check if the class is an Activity.
						if (Activity.class.isAssignableFrom(activityClass))
						{
							// Build an Activity intent that clears the activities above it.
							final Intent intent = new Intent(context, activityClass);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

							if (null != path && !path.equals(""))
							{
								intent.putExtra("pro.bradafen.app285261.NAVIGATION_PAGE", path);
							}
							
							// Start the Activity.
							context.startActivity(intent);
							result = true;
						}
						else
						{
							// Otherwise run every runIntent method of a new instance.
							final Object instance = activityClass.newInstance();
							boolean invoked = false;
							for (Method method : activityClass.getDeclaredMethods())
							{
								if (method.getName().equals("runIntent"))
								{
									try
									{
										method.invoke(instance, context);
										invoked = true;
									}
									catch (InvocationTargetException e)
									{
										invoked = false;
									}
								}
							}
							// Reflects only the last runIntent call: a later failure resets an
							// earlier success, and a class with no runIntent gives false.
							result = invoked;
						}
					}
					catch (ClassNotFoundException e)
					{
						result = false;
					}
					catch (InstantiationException e)
					{
						result = false;
					}
					catch (IllegalAccessException e)
					{
						result = false;
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * True only when the parsed scheme is exactly andromo, compared case-sensitively; null or
	 * empty input gives false.
	 */
	public static boolean isAndromoLink(String url)
	{
		boolean result = false;
		
		if ((null != url) && !url.equals(""))
		{
			final Uri uri = Uri.parse(url);
			
			String scheme = null;
			if (null != uri)
			{
				scheme = uri.getScheme();
			}
			
			if ((null != scheme) && scheme.equals("andromo"))
			{
				result =true;
			}
		}
		
		return result;
	}
	
	/**
	 * Generic browsable view intent with no fixed component, so the system chooses the handler.
	 */
	private static void openInBrowser(Context context, String url)
	{
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		if ((null != url) && !url.equals(""))
		{
			intent.setData(Uri.parse(url));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			context.startActivity(intent);
		}
	}
}
