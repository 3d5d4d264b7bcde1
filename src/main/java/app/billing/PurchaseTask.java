package app.billing;

import android.text.TextUtils;

import c.a.a.a.AcknowledgePurchaseParams;
import c.a.a.a.AcknowledgePurchaseResponseListener;
import c.a.a.a.BillingClient;
import c.a.a.a.BillingClientImpl;
import c.a.a.a.BillingResult;
import c.a.a.a.ConsumeParams;
import c.a.a.a.ConsumeResponseListener;
import c.a.a.a.b0;
import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.y;

import c.a.a.b.BillingHelper;

import com.lanrano.inapp.InAppPlay;

/*
 * Consumes or acknowledges a purchase and clears the bridge's purchasesLoaded flag when done.
 */
public class PurchaseTask implements InAppPlay.SetupListener
{
	public final InAppPlay billing;
	public final boolean consume;
	public final b0 purchaseToken;
	
	public PurchaseTask(InAppPlay bridge, boolean consume, b0 pr)
	{
		this.billing = bridge;
		this.consume = consume;
		this.purchaseToken = pr;
	}
	
	/**
	 * Consumes when consume is true and acknowledges otherwise; every path, failed or not, ends by
	 * clearing purchasesLoaded.
	 */
	@Override
	public void onSetupFinished(boolean connected)
	{
		if (connected)
		{
			if (consume)
			{
				BillingClient billingClient = billing.billingClient;
				String token = purchaseToken.a();
				ConsumeParams params = new ConsumeParams(null);
				params.a = token;
				params.b = null;
				ConsumeResponseListener cb = new ConsumeResponseListener()
				{
					@Override
					public void onConsumeResponse(BillingResult billingResult, String outToken)
					{
						// The result is ignored; only the flag is cleared.
						billing.purchasesLoaded = false;
					}
				};
				BillingClientImpl client = (BillingClientImpl)billingClient;
				// When the client is not ready, or scheduling returns null, the callback runs
				// synchronously on this thread.
				if (!client.isReady()) {
					cb.onConsumeResponse(y.n, null);
				} else {
					if (client.d(new c.a.a.a.h(client, params, cb), 30000L, new c.a.a.a.i(client, cb)) == null) {
						BillingResult result = client.e();
						cb.onConsumeResponse(result, null);
					}
				}
			}
			else
			{
				BillingClient billingClient = billing.billingClient;
				String token = purchaseToken.a();
				AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams(null);
				acknowledgeParams.a = null;
				acknowledgeParams.b = token;
				AcknowledgePurchaseResponseListener cb = new AcknowledgePurchaseResponseListener()
				{
					@Override
					public void onAcknowledgePurchaseResponse(BillingResult billingResult)
					{
						billing.purchasesLoaded = false;
					}
				};
				BillingClientImpl client = (BillingClientImpl)billingClient;
				if (!client.isReady()) {
					cb.onAcknowledgePurchaseResponse(y.n);
				} else if (TextUtils.isEmpty(acknowledgeParams.b)) {
					BillingHelper.i("BillingClient", "Please provide a valid purchase token.");
					cb.onAcknowledgePurchaseResponse(y.i);
				} else if (!client.n_2) {
					cb.onAcknowledgePurchaseResponse(y.b);
				} else {
					if (client.d(new l(client, acknowledgeParams, cb), 30000L, new m(client, cb)) == null) {
						BillingResult result = client.e();
						cb.onAcknowledgePurchaseResponse(result);
					}
				}
			}
		}
		else
		{
			// Without a connection no request is sent, and the flag is cleared directly.
			billing.purchasesLoaded=false;
		}
	}
}
