package app.billing;

public abstract class StoreBridge
{
	/**
	 * Static, so one counter is shared by every StoreBridge instance.
	 */
	public static int requestCounter;
	
	public BillingStore.StoreListener listener;
}
