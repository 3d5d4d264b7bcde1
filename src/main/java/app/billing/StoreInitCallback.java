/*
 * Sits between the bridge and the caller's listener. Setup copies serviceConnected into the
 * store's ready flag, which queryProducts reads, and an error clears the store's busy and
 * queryPending flags. The store is updated before each delegate call, so the delegate already sees
 * the new state; detail results pass through unchanged.
 */
package app.billing;

import java.util.ArrayList;

/*
 * Updates the state of the BillingStore before passing the callbacks on.
 */
public class StoreInitCallback implements BillingStore.StoreListener
{
	public StoreInitCallback(BillingStore client, BillingStore.StoreListener listener)
	{
		this.client = client;
		this.delegate = listener;
	}

	@Override
	public void onSetupFinished(BillingStore manager, boolean serviceConnected, boolean billingSupported)
	{
		client.ready = serviceConnected;
		delegate.onSetupFinished(manager, serviceConnected, billingSupported);
	}

	@Override
	public void onSkuDetails(ArrayList<ProductInfo> skuDetails, Object callbackTag)
	{
		delegate.onSkuDetails(skuDetails, callbackTag);
	}

	@Override
	public void onError(PurchaseRecord purchase, String sku)
	{
		client.queryPending = false;
		client.busy = false;
		delegate.onError(purchase, sku);
	}

	public final BillingStore.StoreListener delegate;
	public final BillingStore client;
}
