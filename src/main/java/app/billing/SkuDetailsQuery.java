/*
 * Runs as the bridge's setup callback for a product-detail request. It splits the requested
 * products by type into an in-app list and a subscription list, then queries each non-empty list
 * through the billing client. Each query reports to its own SkuDetailsResponse, but both share one
 * responses list and one pendingCounts array. This way the listener is called once, after every
 * started query has answered.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResults;

import com.android.billingclient.util.BillingHelper;

import com.lanrano.inapp.InAppPlay;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsQuery implements InAppPlay.SetupListener 
{
	public SkuDetailsQuery(InAppPlay bridge, ArrayList<ProductRef> ids, Object callbackTag)
	{
		this.billing = bridge;
		this.skus = ids;
		this.callbackTag = callbackTag;
	}
	
	@Override
	public void onSetupFinished(boolean connected) 
	{
		if (connected)
		{
			List<String> inappSkus = null;
			List<String> subsSkus = null;
			for (ProductRef sku: skus)
			{
				switch (sku.type)
				{
					// type 3 products are queried with the "subs" type
					case 3:
						if (subsSkus==null)
						{
							subsSkus = new ArrayList<String>();
						}
						subsSkus.add(sku.id);
						break;
					default:
						if (inappSkus==null)
						{
							inappSkus = new ArrayList<String>();
						}
						inappSkus.add(sku.id);
				}
			}
			
			// {answered queries, expected queries, error flag}
			final int[] pendingCounts = new int[]{0, (inappSkus!=null?1:0) + (subsSkus!=null?1:0), 0};
			final ArrayList<ProductInfo> responses = new ArrayList<ProductInfo>();
			
			if (inappSkus != null)
			{
				final ArrayList<String> ss = new ArrayList<String>(inappSkus);
				
				SkuDetailsResponse response = new SkuDetailsResponse(billing, skus, responses, pendingCounts, callbackTag);
				BillingClientImpl client = (BillingClientImpl) billing.billingClient;
				// Failures found before sending still go through the response, so they count as
				// answered and do not hold back the final callback.
				if (!client.isReady())
				{
					response.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null);
				}
				else if (!TextUtils.isEmpty("inapp"))
				{
					// A null future is answered with the client's result from resultForNullFuture(), so the query
					// still counts as answered.
					if (client.executeAsync(new com.android.billingclient.api.SkuDetailsRequest(client, "inapp", ss, response), 30000L, new com.android.billingclient.api.SkuDetailsTimeout(client, response)) == null)
					{
						response.onSkuDetailsResponse(client.resultForNullFuture(), null);
					}
				}
				else
				{
					BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
					response.onSkuDetailsResponse(BillingResults.EMPTY_SKU_TYPE, null);
				}
			}
			if (subsSkus != null)
			{
				final ArrayList<String> ss = new ArrayList<String>(subsSkus);

				SkuDetailsResponse response = new SkuDetailsResponse(billing, skus, responses, pendingCounts, callbackTag);
				BillingClientImpl client = (BillingClientImpl) billing.billingClient;
				if (!client.isReady())
				{
					response.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null);
				}
				else if (TextUtils.isEmpty("subs"))
				{
					BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
					response.onSkuDetailsResponse(BillingResults.EMPTY_SKU_TYPE, null);
				}
				else
				{
					// A non-null future means the result reaches the response later. Returning
					// here skips nothing, because this block is the last one.
					if (client.executeAsync(new com.android.billingclient.api.SkuDetailsRequest(client, "subs", ss, response), 30000L, new com.android.billingclient.api.SkuDetailsTimeout(client, response)) != null)
					{
						return;
					}
					response.onSkuDetailsResponse(client.resultForNullFuture(), null);
				}
			}
		}
		else
		{
			// A failed connection skips both queries and answers null with the request tag.
			billing.listener.onSkuDetails(null, callbackTag);
		}
	}

	public final InAppPlay billing;
	public final ArrayList<ProductRef> skus;
	public final Object callbackTag;
}
