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
	/**
	 * Needs the details cached by an earlier details query; without them it reports an error for
	 * the id.
	 */
	@Override
	public void onSetupFinished(boolean connected)
	{
		if (connected)
		{
			final SkuDetails flowParams = billing.listeners.get(sku.id);
			if (flowParams == null)
			{
				billing.listener.onError(null, sku.id);
				return;
			}
			final BillingFlowParams build = new BillingFlowParams();
			build.a=flowParams;
			build.b=null;
			build.c = null;
			build.d = false;
			build.e = 0;
			build.f = null;
			
			// Both fields are set before launching and purchasesLoaded is reset if the launch
			// fails.
			billing.pendingRequest = sku;
			billing.purchasesLoaded = true;
			
			final InAppPlay b = billing;

			final BillingResult result;

			result = launchBillingFlow(activity, build);

			// On success the method returns with pendingRequest still set.
			if (result.a==0)
				return;

			b.purchasesLoaded = false;
			// If pendingRequest is already null here, no further error is reported.
			if (b.pendingRequest==null)
				return;
		}

		// Also reached when there is no connection.
		billing.pendingRequest = null;
		billing.listener.onError(null, sku.id);
	}

	public final InAppPlay billing;
	public final ProductInfo sku;
	public final Activity activity;
	
	/**
	 * Returns the first failing check against the client's capabilities, and every failure is also
	 * passed to client.c.
	 */
	private BillingResult launchBillingFlow(Activity activity, BillingFlowParams buyParams)
	{
		BillingClientImpl client = (BillingClientImpl) billing.billingClient;
		BillingResult result;
		if (!client.isReady())
		{
			result = BillingResults.n;
			client.c(result);
			return result;
		}
		SkuDetails details = buyParams.a;
		// optString returns an empty string for a missing key, so these values are null only when
		// details is null.
		String skuType = details == null ? null : details.b.optString("type");
		String sku = details == null ? null : details.b.optString("productId");
		boolean hasRewardToken = details != null && details.b.has("rewardToken");
		if (sku == null)
		{
			BillingHelper.i("BillingClient", "Please fix the input params. SKU can't be null.");
			result = BillingResults.k;
			client.c(result);
			return result;
		}
		if (skuType == null)
		{
			BillingHelper.i("BillingClient", "Please fix the input params. SkuType can't be null.");
			result = BillingResults.l;
			client.c(result);
			return result;
		}
		if (skuType.equals("subs") && !client.j)
		{
			BillingHelper.i("BillingClient", "Current client doesn't support subscriptions.");
			result = BillingResults.p;
			client.c(result);
			return result;
		}
		boolean isSubscriptionUpdate = buyParams.b != null;
		if (isSubscriptionUpdate && !client.k)
		{
			BillingHelper.i("BillingClient", "Current client doesn't support subscriptions update.");
			result = BillingResults.q;
			client.c(result);
			return result;
		}
		// With the values set in onSetupFinished, this is always false.
		boolean extraParamsProvided = buyParams.d || buyParams.c != null || buyParams.f != null || buyParams.e != 0;
		if (extraParamsProvided && !client.l || hasRewardToken && !client.l)
		{
			BillingHelper.i("BillingClient", "Current client doesn't support extra params for buy intent.");
			result = BillingResults.g;
			client.c(result);
			return result;
		}
		BillingHelper.h("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);
		Callable callable;
		// There are three request forms: extra params in a Bundle when client.l is set, otherwise
		// a subscription update or a plain request.
		if (client.l)
		{
			Bundle extraParams = new Bundle();
			extraParams.putString("playBillingLibraryVersion", client.b);
			if (buyParams.e != 0)
			{
				extraParams.putInt("prorationMode", buyParams.e);
			}
			if (!TextUtils.isEmpty(buyParams.c))
			{
				extraParams.putString("accountId", buyParams.c);
			}
			if (buyParams.d)
			{
				extraParams.putBoolean("vr", true);
			}
			if (!TextUtils.isEmpty(buyParams.b))
			{
				extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{buyParams.b})));
			}
			if (!TextUtils.isEmpty(buyParams.f))
			{
				extraParams.putString("developerId", buyParams.f);
			}
			if (client.n_2 && client.p)
			{
				extraParams.putBoolean("enablePendingPurchases", true);
			}
			// details is non-null here because a null details already returned at the sku check.
			if (!details.b.optString("skuDetailsToken").isEmpty())
			{
				extraParams.putString("skuDetailsToken", details.b.optString("skuDetailsToken"));
			}
			if (hasRewardToken)
			{
				extraParams.putString("rewardToken", details.b.optString("rewardToken"));
				if (client.f != 0)
				{
					extraParams.putInt("childDirected", client.f);
				}
				if (client.g != 0)
				{
					extraParams.putInt("underAgeOfConsent", client.g);
				}
			}
			// For example, n_2 false and d false give version 6.
			int billingVersion = client.n_2 ? 9 : (buyParams.d ? 7 : 6);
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

		// Waits at most 5000 ms; a timeout or cancellation maps to y.o, and any other failure maps
		// to y.n.
		Future future = client.d(callable, 5000L, null);
		try
		{
			Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
			int responseCode = BillingHelper.g(buyIntentBundle, "BillingClient");
			String debugMessage = BillingHelper.f(buyIntentBundle, "BillingClient");
			// A nonzero code becomes the returned result, together with the bundle's debug
			// message.
			if (responseCode != 0)
			{
				BillingHelper.i("BillingClient", "Unable to buy item, Error response code: " + responseCode);
				BillingResult.Builder resultBuilder = BillingResult.newBuilder();
				resultBuilder.a = responseCode;
				resultBuilder.b = debugMessage;
				result = resultBuilder.build();
				client.c(result);
				return result;
			}
			Intent intent = new Intent(activity, ProxyBillingActivity.class);
			intent.putExtra("result_receiver", client.r);
			intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
			activity.startActivity(intent);
		}
		catch (TimeoutException | CancellationException e)
		{
			BillingHelper.i("BillingClient", "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
			result = BillingResults.o;
			client.c(result);
			return result;
		}
		catch (Exception e)
		{
			BillingHelper.i("BillingClient", "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
			result = BillingResults.n;
			client.c(result);
			return result;
		}
		// y.m reports only that the purchase activity was started.
		return BillingResults.m;
	}
}
