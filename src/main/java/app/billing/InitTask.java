package app.billing;

import c.a.a.a.BillingClientImpl;
import c.a.a.a.BillingResult;
import c.a.a.a.y;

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
			BillingResult result = !client.isReady() ? y.n : client.j ? y.m : y.h;
			// Code 0 means OK; a failed connection always reports billing as unsupported.
			supported = result.a == 0;
		}
		billing.listener.onSetupFinished(manager, connected, supported);
		// The listener learns the setup result first, and the flag is set before purchases are
		// restored.
		billing.queryInProgress=true;
		billing.restorePurchases();
	}
}
