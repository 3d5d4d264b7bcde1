/*
 * Runs as the bridge's setup callback for one purchase. When connected, the consume flag chooses
 * between a consume request and an acknowledge request for the purchase's token. Each request goes
 * through executeAsync with a 30000 ms limit and a timeout handler. Failures found before sending,
 * and a null future, go straight to the same response listener, so those paths clear
 * purchasesLoaded as well.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgeRequest;
import com.android.billingclient.api.AcknowledgeTimeout;
import com.android.billingclient.api.BillingResults;

import com.android.billingclient.util.BillingHelper;

import com.lanrano.inapp.InAppPlay;

/*
 * Consumes or acknowledges a purchase and clears the bridge's purchasesLoaded flag when done.
 */
public class PurchaseTask implements InAppPlay.SetupListener
{
	public final InAppPlay billing;
	public final boolean consume;
	public final Purchase purchaseToken;
	
	public PurchaseTask(InAppPlay bridge, boolean consume, Purchase pr)
	{
		this.billing = bridge;
		this.consume = consume;
		this.purchaseToken = pr;
	}
	
	@Override
	public void onSetupFinished(boolean connected)
	{
		if (connected)
		{
			if (consume)
			{
				BillingClient billingClient = billing.billingClient;
				String token = purchaseToken.getPurchaseToken();
				ConsumeParams params = new ConsumeParams(null);
				params.purchaseToken = token;
				params.developerPayload = null;
				ConsumeResponseListener cb = new ConsumeResponseListener()
				{
					@Override
					public void onConsumeResponse(BillingResult billingResult, String outToken)
					{
						// The result and token are ignored, so success and failure both just clear
						// the flag.
						billing.purchasesLoaded = false;
					}
				};
				BillingClientImpl client = (BillingClientImpl)billingClient;
				// Consume checks only readiness here, while acknowledge below also rejects an
				// empty token and a client without acknowledge support.
				if (!client.isReady()) {
					cb.onConsumeResponse(BillingResults.SERVICE_DISCONNECTED, null);
				} else {
					if (client.executeAsync(new com.android.billingclient.api.ConsumeRequest(client, params, cb), 30000L, new com.android.billingclient.api.ConsumeTimeout(client, cb)) == null) {
						BillingResult result = client.resultForNullFuture();
						cb.onConsumeResponse(result, null);
					}
				}
			}
			else
			{
				BillingClient billingClient = billing.billingClient;
				String token = purchaseToken.getPurchaseToken();
				AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams(null);
				acknowledgeParams.developerPayload = null;
				acknowledgeParams.purchaseToken = token;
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
					cb.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
				} else if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
					BillingHelper.logWarn("BillingClient", "Please provide a valid purchase token.");
					cb.onAcknowledgePurchaseResponse(BillingResults.INVALID_PURCHASE_TOKEN);
				} else if (!client.acknowledgeSupported) {
					cb.onAcknowledgePurchaseResponse(BillingResults.API_VERSION_NOT_V9);
				} else {
					if (client.executeAsync(new AcknowledgeRequest(client, acknowledgeParams, cb), 30000L, new AcknowledgeTimeout(client, cb)) == null) {
						BillingResult result = client.resultForNullFuture();
						cb.onAcknowledgePurchaseResponse(result);
					}
				}
			}
		}
		else
		{
			// Without a connection nothing is sent, and the flag is cleared directly.
			billing.purchasesLoaded=false;
		}
	}
}
