/*
 * Runs as the bridge's setup callback when the store starts. It tells the listener whether the
 * connection succeeded and whether billing is supported, which here means the client is ready and
 * supports subscriptions. It then sets queryInProgress and calls restorePurchases, whether or not
 * setup connected.
 */
package app.billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;

import com.lanrano.inapp.InAppPlay;

public class InitTask implements InAppPlay.SetupListener 
{
	public final BillingStore manager;
	public final InAppPlay billing;
	
	public InitTask(InAppPlay billing, BillingStore manager)
	{
		this.billing = billing;
		this.manager = manager;
	}

	@Override
	public void onSetupFinished(boolean connected)
	{
		boolean supported = false;
		if (connected)
		{
			BillingClientImpl client = (BillingClientImpl)billing.billingClient;
			// OK only when the client is ready and supports subscriptions
			BillingResult result = !client.isReady() ? BillingResults.SERVICE_DISCONNECTED : client.subscriptionsSupported ? BillingResults.OK : BillingResults.FEATURE_NOT_SUPPORTED;
			supported = result.responseCode == 0;
		}
		billing.listener.onSetupFinished(manager, connected, supported);
		billing.queryInProgress=true;
		billing.restorePurchases();
	}
}
