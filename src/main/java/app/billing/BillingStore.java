/*
 * Keeps the billing flags that the callback classes read and write, starts product-detail queries
 * through an InAppPlay bridge, and checks the app's signing certificates against a list of
 * accepted digests. queryProducts acts only once initialized is set. While ready is true it passes
 * a SkuDetailsQuery to the bridge's startConnection; otherwise it answers the listener with null
 * at once.
 */
package app.billing;

import android.content.Context;
import android.os.Build;

import com.lanrano.inapp.InAppPlay;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;

public class BillingStore
{
	public BillingStore(Context context, String licenseKey, String[] validSignatures)
	{
		if (licenseKey == null)
			throw new RuntimeException("LicenseKey key is NULL");
		this.context = context;
		this.licenseKey = licenseKey;
		this.validSignatures = validSignatures;
		
		bridge=new InAppPlay();
	}

	public void queryProducts(ArrayList<ProductRef> skus, Object pRequest)
	{
		// An empty list throws before any state check, even when the store is not initialized.
		if (skus.size()==0)
			throw new IllegalArgumentException("ids is null or does not contain any ids");
		
		// Before initialization the request is dropped and the listener gets no callback.
		if (!initialized)
			return;
		
		if (ready)
			((InAppPlay)bridge).startConnection(new SkuDetailsQuery((InAppPlay)bridge, skus, pRequest));
		else
			listener.onSkuDetails(null, pRequest);
	}



	public boolean signatureChecked;

	public boolean signatureValid;
	
	/*
	 * Compares the SHA digests of the app's signing certificates with the accepted values.
	 * The result is computed once and then reused.
	 */
	public final boolean verifySignature(int bootNum)
	{
		if (signatureChecked)
			return signatureValid;

		if (validSignatures==null || validSignatures.length==0)
			throw new RuntimeException("NVK");

		// This is set before the lookup, so a failure inside the try also caches false and later
		// calls do not retry. A missing accepted list throws before this point, so it fails again
		// on each call.
		signatureChecked=true;

		try
		{
			Object packMgr = context.getClass().getMethod("getPackageManager").invoke(context);
			Method getPkgInfoMethod = packMgr.getClass().getMethod("getPackageInfo", String.class, int.class);
			Object packageName = context.getClass().getMethod("getPackageName").invoke(context);
			Object[] signatures;
			if (Build.VERSION.SDK_INT >= bootNum + 21)
			{
				Object info = getPkgInfoMethod.invoke(packMgr, packageName, bootNum + 3 + 134217718);
				Object sIg = info.getClass().getField(buildReflectionName(true,"ngIn", "si")).get(info);
				signatures = (Object[]) sIg.getClass().getMethod("getApkContentsSigners").invoke(sIg);
			}
			else
			{
				Object info = getPkgInfoMethod.invoke(packMgr, packageName, (bootNum + 1) * 8);
				signatures = (Object[]) info.getClass().getField(buildReflectionName(false, "atu", "gn")).get(info);
			}
			// The toByteArray method found on the first signer is reused for all of them. An empty
			// array throws here, and the result stays false.
			Object firstSig = signatures[0];
			Method toByteArrayMethod = firstSig.getClass().getMethod("toByteArray");

			Method messageDigest = Class.forName("java.security" + ".MessageDigest").getMethod("getInstance", String.class);
			Object md = messageDigest.invoke(null, "SHA");
			Method digestMethod = md.getClass().getMethod("digest", byte[].class);

			for (int i = 0, lnI = signatures.length; i < lnI; i++)
			{
				byte[] digest = (byte[]) digestMethod.invoke(md, toByteArrayMethod.invoke(signatures[i]));

				// The digest becomes uppercase hex padded to two characters per byte, so a 20-byte
				// digest uses %040X and keeps leading zeros. Accepted values must match this form
				// exactly.
				String hex = String.format("%0" + digest.length * 2 + "X", new BigInteger(1, digest));
				for (String key : validSignatures)
				{
					if (key.equals(hex))
						return signatureValid = true;
				}
			}
		}
		catch (Exception ex) {}
		return signatureValid;
	}
	public final String buildReflectionName(boolean newApi, String s1, String s2) {
		return (newApi ? s2 + "gni" + s1 + "fo":
			"si" + s2 + s1 + "res");
	}


	public boolean initialized;
	public boolean ready;

	public boolean busy;
	public boolean queryPending;

	public final Context context;
	
	public final String licenseKey;
	public final String[] validSignatures;

	
	public StoreListener listener;
	public final StoreBridge bridge;

	public interface StoreListener
	{
		void onSkuDetails(ArrayList<ProductInfo> skus, Object tag);
		void onSetupFinished(BillingStore manager, boolean serviceConnected, boolean billingSupported);
		void onError(PurchaseRecord purchaseDetails, String sku);
	}
}
