/*
 * Handles the answer to one detail query. Each returned SkuDetails whose product id matches a
 * requested product of nonzero type is cached in the bridge's listeners map and added to the
 * shared responses list. A failed query sets the shared error flag, and the answer that completes
 * the expected count calls the listener once.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.lanrano.inapp.InAppPlay;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsResponse implements SkuDetailsResponseListener
{
	public SkuDetailsResponse(InAppPlay billing, ArrayList<ProductRef> skus, ArrayList<ProductInfo> responses, int[] pendingCounts, Object callbackTag)
	{
		this.billing = billing;
		this.skus = skus;
		this.responses = responses;
		this.pendingCounts = pendingCounts;
		this.callbackTag = callbackTag;
	}
	@Override
	public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
	{
		if (billingResult.responseCode==0)
		{
		for (SkuDetails s: skuDetailsList)
		{
			final String id = s.parsedJson.optString("productId");
			ProductRef fId = null;
			for (ProductRef sku : skus)
			{
				if (sku.id.equals(id))
				{
					fId = sku;
					break;
				}
			}
			int type = fId!=null ? fId.type : 0;
			if (type==0)
				continue;
			
			billing.listeners.put(id, s);

			// price_amount_micros is in millionths, so 1990000 becomes a price of 1.99.
			double price = s.parsedJson.optLong("price_amount_micros");

			responses.add(new ProductInfo(type, id, s.parsedJson.optString("price"), s.parsedJson.optString("title"), s.parsedJson.optString("description"), null, s.parsedJson.optString("price_currency_code"), (price / 1000000D)));
			
		}
		}
		else
		{
			pendingCounts[2]=1;
		}

		// pendingCounts: {answered queries, expected queries, error flag}
		pendingCounts[0]++;
		if (pendingCounts[0] == pendingCounts[1])
		{
			ArrayList<ProductInfo> finalResponse=null;
			// One failed query makes the whole answer null, even if the other query returned
			// details.
			if (pendingCounts[2]==1)
			{
				billing.listener.onSkuDetails(null, callbackTag);
			}
			else
			{
				finalResponse = responses;
				billing.listener.onSkuDetails(finalResponse, callbackTag);
			}
		}
	}
	public final InAppPlay billing;
	public final ArrayList<ProductRef> skus;
	public final ArrayList<ProductInfo> responses;
	public final int[] pendingCounts;
	public final Object callbackTag;
	
}
