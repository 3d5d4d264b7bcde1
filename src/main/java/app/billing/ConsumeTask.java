/*
 * Runs as the bridge's setup callback for one product. When connected, it looks up the SkuDetails
 * cached for that product, builds purchase parameters with only the details set, and launches the
 * purchase flow. launchBillingFlow repeats the client's checks on readiness, SKU, type and feature
 * flags, picks one of three buy-intent requests, waits for the resulting Bundle and starts
 * ProxyBillingActivity with its pending intent. pendingRequest and purchasesLoaded on the bridge
 * are set before the launch and reset on failure, and failures reach the listener's onError with
 * no purchase record.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BuyIntentRequest;
import com.android.billingclient.api.SubscriptionUpdateBuyIntentRequest;
import com.android.billingclient.api.PlainBuyIntentRequest;
import com.android.billingclient.api.BillingResults;

import com.android.billingclient.util.BillingHelper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.lanrano.inapp.InAppPlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/*
 * Launches the purchase flow for a product whose details were queried before.
 */
public class ConsumeTask implements InAppPlay.SetupListener
{
	public ConsumeTask(InAppPlay bridge, ProductInfo sku, Activity activity)
	{
		this.billing = bridge;
		this.sku = sku;
		this.activity = activity;
	}
	@Override
	public void onSetupFinished(boolean connected)
	{
		if (connected)
		{
			// SkuDetailsResponse fills this map under each product id, so the product must first
			// have come back from a detail query. Otherwise onError is called and no flow starts.
			final SkuDetails flowParams = billing.listeners.get(sku.id);
			if (flowParams == null)
			{
				billing.listener.onError(null, sku.id);
				return;
			}
			// Leaving oldSku null makes isSubscriptionUpdate false below, so this path never
			// builds a SubscriptionUpdateBuyIntentRequest.
			final BillingFlowParams build = new BillingFlowParams();
			build.skuDetails=flowParams;
			build.oldSku=null;
			build.accountId = null;
			build.vrPurchaseFlow = false;
			build.prorationMode = 0;
			build.developerId = null;
			
			// Both are set before launching and are undone below if launchBillingFlow returns a
			// nonzero code.
			billing.pendingRequest = sku;
			billing.purchasesLoaded = true;
			
			final BillingResult result = launchBillingFlow(activity, build);

			// Code 0 means only that the purchase activity started; the intent it got carries the
			// client's result receiver.
			if (result.responseCode==0)
				return;

			billing.purchasesLoaded = false;
			// If pendingRequest is already null here, the method ends without reporting; otherwise
			// control reaches the shared failure path below.
			if (billing.pendingRequest==null)
				return;
		}

		// Reached when setup did not connect, or when the launch failed while a request was still
		// pending.
		billing.pendingRequest = null;
		billing.listener.onError(null, sku.id);
	}

	public final InAppPlay billing;
	public final ProductInfo sku;
	public final Activity activity;
	
	/**
	 * Returns the first failing check against the client's capabilities, and every failure is also
	 * passed to client.reportPurchaseFlowFailure.
	 */
	private BillingResult launchBillingFlow(Activity activity, BillingFlowParams buyParams)
	{
		BillingClientImpl client = (BillingClientImpl) billing.billingClient;
		BillingResult result;
		if (!client.isReady())
		{
			result = BillingResults.SERVICE_DISCONNECTED;
			client.reportPurchaseFlowFailure(result);
			return result;
		}
		SkuDetails details = buyParams.skuDetails;
		// optString returns an empty string, not null, for a missing key, so the null checks below
		// trigger only when details itself is null. A missing type is sent on as an empty string.
		String skuType = details == null ? null : details.parsedJson.optString("type");
		String sku = details == null ? null : details.parsedJson.optString("productId");
		boolean hasRewardToken = details != null && details.parsedJson.has("rewardToken");
		if (sku == null)
		{
			BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU can't be null.");
			result = BillingResults.NULL_SKU;
			client.reportPurchaseFlowFailure(result);
			return result;
		}
		if (skuType == null)
		{
			BillingHelper.logWarn("BillingClient", "Please fix the input params. SkuType can't be null.");
			result = BillingResults.NULL_SKU_TYPE;
			client.reportPurchaseFlowFailure(result);
			return result;
		}
		// Only the exact type string subs needs subscription support; any other type passes this
		// check.
		if (skuType.equals("subs") && !client.subscriptionsSupported)
		{
			BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.");
			result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
			client.reportPurchaseFlowFailure(result);
			return result;
		}
		boolean isSubscriptionUpdate = buyParams.oldSku != null;
		if (isSubscriptionUpdate && !client.subscriptionUpdateSupported)
		{
			BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions update.");
			result = BillingResults.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED;
			client.reportPurchaseFlowFailure(result);
			return result;
		}
		// With the values set in onSetupFinished, this is always false.
		boolean extraParamsProvided = buyParams.vrPurchaseFlow || buyParams.accountId != null || buyParams.developerId != null || buyParams.prorationMode != 0;
		// && binds tighter than ||, so a reward token alone needs extra-params support even when
		// no optional field is set.
		if (extraParamsProvided && !client.extraBuyParamsSupported || hasRewardToken && !client.extraBuyParamsSupported)
		{
			BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.");
			result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
			client.reportPurchaseFlowFailure(result);
			return result;
		}
		BillingHelper.logVerbose("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);
		Callable callable;
		// There are three request forms: extra params in a Bundle when client.extraBuyParamsSupported is set, otherwise
		// a subscription update or a plain request.
		if (client.extraBuyParamsSupported)
		{
			Bundle extraParams = new Bundle();
			extraParams.putString("playBillingLibraryVersion", client.libraryVersion);
			if (buyParams.prorationMode != 0)
			{
				extraParams.putInt("prorationMode", buyParams.prorationMode);
			}
			if (!TextUtils.isEmpty(buyParams.accountId))
			{
				extraParams.putString("accountId", buyParams.accountId);
			}
			if (buyParams.vrPurchaseFlow)
			{
				extraParams.putBoolean("vr", true);
			}
			if (!TextUtils.isEmpty(buyParams.oldSku))
			{
				extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{buyParams.oldSku})));
			}
			if (!TextUtils.isEmpty(buyParams.developerId))
			{
				extraParams.putString("developerId", buyParams.developerId);
			}
			if (client.acknowledgeSupported && client.enablePendingPurchases)
			{
				extraParams.putBoolean("enablePendingPurchases", true);
			}
			// details cannot be null here, because a null details gives a null sku, which returned
			// at the first check.
			if (!details.parsedJson.optString("skuDetailsToken").isEmpty())
			{
				extraParams.putString("skuDetailsToken", details.parsedJson.optString("skuDetailsToken"));
			}
			if (hasRewardToken)
			{
				extraParams.putString("rewardToken", details.parsedJson.optString("rewardToken"));
				// childDirected and underAgeOfConsent are sent only with a reward token, and only
				// when nonzero.
				if (client.childDirected != 0)
				{
					extraParams.putInt("childDirected", client.childDirected);
				}
				if (client.underAgeOfConsent != 0)
				{
					extraParams.putInt("underAgeOfConsent", client.underAgeOfConsent);
				}
			}
			// For example, acknowledgeSupported false and vrPurchaseFlow false give version 6.
			int billingVersion = client.acknowledgeSupported ? 9 : (buyParams.vrPurchaseFlow ? 7 : 6);
			// Whenever this Bundle form is supported it is used, so a replacement SKU goes in as
			// skusToReplace rather than through the subscription-update request.
			callable = new BuyIntentRequest(client, billingVersion, sku, skuType, extraParams);
		}
		else if (isSubscriptionUpdate)
		{
			callable = new SubscriptionUpdateBuyIntentRequest(client, buyParams, sku);
		}
		else
		{
			callable = new PlainBuyIntentRequest(client, sku, skuType);
		}

		// Waits at most 5000 ms; a timeout or cancellation maps to SERVICE_TIMEOUT, and any other
		// failure maps to SERVICE_DISCONNECTED.
		Future future = client.executeAsync(callable, 5000L, null);
		try
		{
			// get blocks the calling thread until the Bundle arrives or the wait expires;
			// executeAsync was given the same limit.
			Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
			int responseCode = BillingHelper.getResponseCodeFromBundle(buyIntentBundle, "BillingClient");
			String debugMessage = BillingHelper.getDebugMessageFromBundle(buyIntentBundle, "BillingClient");
			// A nonzero code in the Bundle becomes the returned result together with its debug
			// message, and no activity is started.
			if (responseCode != 0)
			{
				BillingHelper.logWarn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
				BillingResult.Builder resultBuilder = BillingResult.newBuilder();
				resultBuilder.responseCode = responseCode;
				resultBuilder.debugMessage = debugMessage;
				result = resultBuilder.build();
				client.reportPurchaseFlowFailure(result);
				return result;
			}
			// ProxyBillingActivity gets the buy intent from the Bundle and the client's result
			// receiver, and it is started from the caller's activity.
			Intent intent = new Intent(activity, ProxyBillingActivity.class);
			intent.putExtra("result_receiver", client.resultReceiver);
			intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
			activity.startActivity(intent);
		}
		catch (TimeoutException | CancellationException e)
		{
			BillingHelper.logWarn("BillingClient", "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
			result = BillingResults.SERVICE_TIMEOUT;
			client.reportPurchaseFlowFailure(result);
			return result;
		}
		catch (Exception e)
		{
			BillingHelper.logWarn("BillingClient", "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
			result = BillingResults.SERVICE_DISCONNECTED;
			client.reportPurchaseFlowFailure(result);
			return result;
		}
		// OK reports only that the purchase activity was started.
		return BillingResults.OK;
	}
}
