/*
 * Store choice: detectStore returns the first constant whose storeId is 0, else GOOGLE_PLAY; with
 * the ids shown, GOOGLE_PLAY.
 */
package pro.bradafen.app285261;

public enum AppStore
{
	GOOGLE_PLAY(0),
	AMAZON_APP_STORE(1);
	
	private final int storeId;
	
	private AppStore(int storeId)
	{
		this.storeId = storeId;
	}
	
	public static AppStore detectStore()
	{
		return GOOGLE_PLAY.storeId == 0 ? GOOGLE_PLAY : AMAZON_APP_STORE.storeId == 0 ? AMAZON_APP_STORE : GOOGLE_PLAY;
	}
}
