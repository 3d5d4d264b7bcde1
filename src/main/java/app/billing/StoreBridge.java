package app.billing;

public abstract class StoreBridge
{
	/**
	 * Static, so one cached SDK level is shared by every StoreBridge instance.
	 */
	public static int sdkVersion;
	
	public BillingStore.StoreListener listener;
}
