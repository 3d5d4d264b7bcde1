package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.Date;

/**
 * A purchase as reported to the store listener: token is the purchase JSON that the store signed
 * and receipt its signature.
 */
public class PurchaseRecord
{
	public final String orderId;
	public final String productId;
	public final int state;
	public final Purchase purchase;
	public final String token;
	public final String receipt;

	/**
	 * purchaseTime and extra are not kept. json becomes token and signature becomes receipt.
	 */
	public PurchaseRecord(String orderId, String productId, int state, Date purchaseTime, Object extra, Purchase purchase, String json, String signature)
	{
		this.orderId = orderId;
		this.productId = productId;
		this.state = state;
		this.purchase = purchase;
		this.token = json;
		this.receipt = signature;
	}
}
