/*
 * Dispatches numbered commands from the native side to store links, billing and purchase checks,
 * and answers through BaseHandler's sendStatus, sendMessage and sendData. The BillingStore is
 * created lazily by ensureStore and reports back through the StoreListener methods: onSkuDetails
 * fills productCache, onError fills purchaseCache keyed by order id, and onSetupFinished records
 * connectState. Later commands read these caches, so command 5 needs an earlier product query and
 * command 3 an earlier purchase report. Commands 3 to 6, 9, 12 and 13 read store without calling
 * ensureStore, so command 2 or 8 must have run first. onDestroy ends the billing connection and
 * empties every cache.
 */
package app.analytics.events;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.util.BillingHelper;
import com.lanrano.inapp.InAppPlay;
import com.dorbebex.anative.ANative;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.host.AppContext;
import app.host.ModuleListener;
import com.lanrano.markets.Base;
import com.lanrano.markets.Market;
import com.lanrano.markets.MarketInfo;
import app.billing.BillingStore;
import app.billing.ConsumeTask;
import app.billing.InitTask;
import app.billing.ProductInfo;
import app.billing.ProductRef;
import app.billing.PurchaseRecord;
import app.billing.PurchaseTask;
import app.billing.StoreBridge;
import app.billing.StoreInitCallback;
import common.Helpers;

public class CommandHandler extends BaseHandler implements BillingStore.StoreListener
{
	/**
	 * Created on demand by ensureStore; null until command 2 or 8 runs.
	 */
	public BillingStore store;
	/**
	 * Stays -1 until onSetupFinished runs, then becomes 1 when the store is ready and 0 otherwise.
	 */
	public int connectState = -1;
	/**
	 * Request ids of connection-state queries (command 7) that arrived before any connection
	 * result; answered and dropped in onSetupFinished.
	 */
	public ArrayList<Integer> pendingIds;
	/**
	 * Products from sku-details results, keyed by product id; command 5 proceeds only for a
	 * product found here.
	 */
	public HashMap<String, ProductInfo> productCache = new HashMap<String, ProductInfo>();
	/**
	 * Purchase records keyed by order id, filled by onError and read by command 3.
	 */
	public HashMap<String, PurchaseRecord> purchaseCache = new HashMap<String, PurchaseRecord>();

	public CommandHandler(int setId, ANative cLink, ModuleListener mListener)
	{
		super(setId, cLink, mListener);
	}

	/**
	 * The extra is either Object[]{reqId, productKey} from command 4 or a bare Integer reqId from
	 * command 9. A key means a single-product reply on command 3; no key means a list reply under
	 * "l" on command 6.
	 */
	@Override
	public void onSkuDetails(ArrayList<ProductInfo> products, Object extra)
	{
		int reqId;
		String productKey;
		if (extra instanceof Object[]) {
			Object[] extraList = (Object[]) extra;
			reqId = (Integer) extraList[0];
			productKey = (String) extraList[1];
		}
		else {
			reqId = (Integer) extra;
			productKey = null;
		}

		// An empty or null result answers status 2 on command 3 for a single lookup, or on command
		// 6 for a list.
		if (products == null || products.size() <= 0) {
			sendStatus(productKey == null ? 6 : 3, reqId, 2);
			return;
		}

		JSONArray ja = null;
		if (productKey == null) {
			ja = new JSONArray();
		}
		Iterator iterator = products.iterator();

		while (iterator.hasNext()) {
			ProductInfo product = (ProductInfo)iterator.next();
			productCache.put(product.id, product);

			JSONObject jo = new JSONObject();
			try {
				jo.putOpt("p", product.title);
				jo.putOpt("i", product.id);
				jo.putOpt("t", product.type);
				jo.putOpt("d", product.description);
				jo.putOpt("y", product.kind);
				// Price fields are sent only with a currency code; the price in units goes as a
				// string, e.g. 0.99 becomes "0.99".
				if (product.currencyCode != null) {
					jo.putOpt("c", product.currencyCode);
					jo.putOpt("u", "" + product.priceMicros);
				}
			} catch (JSONException e) {}

			// The first product whose id matches the key is sent alone and ends the loop, so
			// products after it are not cached. With a key and no matching product, nothing is
			// sent at all.
			if (productKey != null && productKey.equals(product.id)) {
				sendMessage(3, reqId, 1, 0, jo);
				return;
			}

			if (ja != null) {
				ja.put(jo);
			}
		}

		if (ja != null) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("l", ja);
			} catch (JSONException e) {}

			sendMessage(6, reqId, 1, 0, jo);
		}

	}

	/**
	 * Switches on cmd and reads payload fields by short keys; status is an internal-launch flag
	 * for command 1 and the first ProductRef argument for command 4.
	 */
	@Override
	public void handleCommand(int cmd, int reqId, int status, int msgId, JSONObject payload)
	{
		String storePackage = null;
		String sku;
		int storeId;
		String packageName;
		String url;
		String receipt;

		switch(cmd) {
			case 1:
				boolean internal = status == 1;
				int merchantId = payload.optInt("mt");
				packageName = payload.has("mp") ? payload.optString("mp") : null;
				sku = payload.has("mi") ? payload.optString("mi") : null;
				url = payload.has("mw") ? payload.optString("mw") : null;
				// Maps the payload merchant code onto the MarketInfo index: 3 becomes 2, 4 becomes
				// 10, 7 becomes 9, and any other code becomes 1.
				switch(merchantId) {
					case 3:
						merchantId = 2;
						break;
					case 4:
						merchantId = 10;
						break;
					case 5:
					case 6:
					default:
						merchantId = 1;
						break;
					case 7:
						merchantId = 9;
				}

				Market linkBuilder = new Market(new MarketInfo(merchantId, packageName, sku, url));
				// With status 1 and the target app installed, the app is launched when it has a
				// launch intent and no store link is opened. If the app is not installed, control
				// falls through to the store link below.
				if (internal) {
					Context launchContext = this.bridge.activity;
					String targetPackage = linkBuilder.getDefaultAppInfo().packageName;
					boolean installed = false;
					try {
						launchContext.getPackageManager().getPackageInfo(targetPackage, 0);
						installed = true;
					} catch (Exception e) {}
					if (installed) {
						Intent launchIntent = launchContext.getPackageManager().getLaunchIntentForPackage(targetPackage);
						if (launchIntent != null) {
							// 268435456 is FLAG_ACTIVITY_NEW_TASK, so the launch can start from a
							// non-activity context.
							launchIntent.addFlags(268435456);
							launchContext.startActivity(launchIntent);
						}
						break;
					}
				}
				Context linkContext = this.bridge.activity;
				MarketInfo params = linkBuilder.getDefaultAppInfo();
				int linkType = params.marketIndex;
				Base link;
				if (linkType > 0 && linkType != linkType) {
					link = linkBuilder.getMarket(linkType);
				}
				else {
					link = linkBuilder.market;
				}
				String linkUrl;
				// The assignment records availability on the market object. An available market
				// uses its custom intent or its market URL and package; an unavailable one falls
				// back to its web URL.
				if (link.installed = link.isAvailable(linkContext)) {
					if (link.hasCustomMarketIntent()) {
						link.openCustomMarket(linkContext, params, true);
						break;
					}
					linkUrl = link.getMarketUrl(params);
					storePackage = link.getMarketPackage(linkContext);
				}
				else {
					linkUrl = link.getWebUrl(params);
				}
				// With no URL for the chosen market, nothing is opened.
				if (linkUrl == null) {
					break;
				}
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(linkUrl));
				// 268468224 is FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TASK.
				viewIntent.addFlags(268468224);
				// Binding the intent to the store package makes that app handle the link. If
				// reflection fails, the intent is sent without a package.
				if (storePackage != null) {
					try {
						// Intent.setPackage is resolved once by reflection and cached
						if (!Market.setPackageChecked) {
							Market.setPackageChecked = true;
							Market.setPackage = Intent.class.getMethod("setPackage", String.class);
						}
						if (Market.setPackage != null) {
							Market.setPackage.invoke(viewIntent, storePackage);
						}
					} catch (Exception e) {}
				}
				try {
					linkContext.startActivity(viewIntent);
				} catch (Exception e) {}
				break;
			case 2:
				ensureStore();
				// A second command 2 throws. The flag is set before connecting, so a null context
				// below still leaves the store marked initialized.
				if (store.initialized) {
					throw new RuntimeException("Store already initialized");
				}
				StoreBridge initBridge = store.bridge;
				// With no bridge the command does nothing, and initialized stays false.
				if (initBridge != null) {
					store.initialized = true;
					store.listener = this;
					Context storeContext = store.context;
					String storeKey = store.licenseKey;
					initBridge.listener = new StoreInitCallback(store, this);
					InAppPlay initPlay = (InAppPlay) initBridge;
					initPlay.licenseKey = storeKey;
					if (storeContext == null) {
						throw new IllegalArgumentException("Please provide a valid Context.");
					}
					initPlay.billingClient = new BillingClientImpl(storeContext, 0, 0, true, initPlay);
					initPlay.startConnection(new InitTask(initPlay, store));
				}
				break;
			case 3:
				// Purchases are looked up by the key onError cached them under, the
				// order id.
				sku = payload.optString("i");
				boolean hasCode = payload.has("c");
				if (sku != null && !sku.equals("")) {
					PurchaseRecord record = purchaseCache.get(sku);
					if (record != null) {
						InAppPlay purchasePlay = (InAppPlay) store.bridge;
						com.android.billingclient.api.Purchase purchase = record.purchase;
						// An already acknowledged purchase only clears purchasesLoaded. Otherwise
						// a PurchaseTask goes to startConnection, with hasCode telling it whether
						// the payload carried a "c" field.
						if (purchase.isAcknowledged()) {
							purchasePlay.purchasesLoaded = false;
							break;
						}
						purchasePlay.startConnection(new PurchaseTask(purchasePlay, hasCode, purchase));
					}
				}
				break;
			case 4:
				// Queries one product; the Object[] extra makes onSkuDetails answer on command 3
				// with that product alone.
				sku = payload.optString("p");
				ArrayList<ProductRef> productList = new ArrayList<ProductRef>();
				productList.add(new ProductRef(status, sku));
				store.queryProducts(productList, new Object[]{reqId, sku});
				break;
			case 5:
				sku = payload.optString("p");
				ProductInfo product = productCache.get(sku);
				if (product == null) {
					break;
				}
				AppContext moduleContext = bridge.activity;
				// Only one ConsumeTask starts at a time: busy is set before starting, and command
				// 5 is ignored while busy is set.
				if (store.busy || !store.initialized) {
					break;
				}
				store.busy = true;
				InAppPlay consumePlay = (InAppPlay) store.bridge;
				consumePlay.startConnection(new ConsumeTask(consumePlay, product, moduleContext));
				break;
			case 6:
				// While queryPending is set, repeated requests do nothing. When the store is not
				// ready, its listener (this handler after command 2) gets onError(null, null),
				// which sends an entry with an empty order id and state 2.
				if (store.queryPending || !store.initialized) {
					break;
				}
				if (store.ready) {
					store.queryPending = true;
					((InAppPlay) store.bridge).queryPurchases(false, true);
					break;
				}
				store.listener.onError(null, null);
				break;
			case 7:
				// Before onSetupFinished, the request id is parked in pendingIds. Afterwards the
				// answer is sent at once: 1 for ready, 2 otherwise.
				if (connectState == -1) {
					if (pendingIds == null) {
						pendingIds = new ArrayList<Integer>();
					}
					pendingIds.add(reqId);
				}
				else {
					sendStatus(4, reqId, connectState == 1 ? 1 : 2);
				}
				break;
			case 8:
				ensureStore();
				StoreBridge featureBridge = store.bridge;
				boolean supported;
				if (featureBridge != null) {
					// The SDK level is read once by reflection and kept in a static. If reflection
					// fails, 3 is stored and the check reports unsupported; a level of 30, for
					// example, gives status 1.
					int sdk = StoreBridge.sdkVersion;
					if (sdk <= 0) {
						try {
							StoreBridge.sdkVersion = Build.VERSION.class.getDeclaredField("SDK_INT").getInt(null);
						} catch (Exception e) {
							StoreBridge.sdkVersion = 3;
						}
						sdk = StoreBridge.sdkVersion;
					}
					supported = sdk >= 8;
				}
				else {
					supported = false;
				}
				sendStatus(5, reqId, supported ? 1 : 2);
				break;
			case 9:
				// Each entry becomes a ProductRef built from its "t" and "i" fields. The bare
				// Integer extra makes onSkuDetails answer on command 6 with the whole list.
				JSONArray skus = payload.optJSONArray("l");
				storeId = skus.length();
				ArrayList<ProductRef> idList = new ArrayList<ProductRef>(storeId);
				for(int i = 0; i < storeId; ++i) {
					JSONObject skuObj = skus.optJSONObject(i);
					idList.add(new ProductRef(skuObj.optInt("t"), skuObj.optString("i")));
				}
				store.queryProducts(idList, reqId);
				break;
			case 11:
				merchantId = payload.optInt("mt");
				packageName = payload.has("mp") ? payload.optString("mp") : null;
				sku = payload.has("mi") ? payload.optString("mi") : null;
				url = payload.has("mw") ? payload.optString("mw") : null;
				boolean isAvailable = false;
				switch(merchantId) {
					case 3:
						merchantId = 2;
						break;
					case 4:
						merchantId = 10;
						break;
					case 5:
					case 6:
					default:
						merchantId = 1;
						break;
					case 7:
						merchantId = 9;
				}

				linkBuilder = new Market(new MarketInfo(merchantId, packageName, sku, url));

				// getPackageInfo throws for a package that is not installed, so the status is 1
				// only when the mapped market's default app is present.
				try {
					bridge.activity.getPackageManager().getPackageInfo(linkBuilder.getDefaultAppInfo().packageName, 0);
					isAvailable = true;
				} catch (Exception e) {}
				sendStatus(8, reqId, isAvailable ? 1 : 2);
				break;
			case 12:
				payload.optString("p");
				sku = payload.optString("t");
				receipt = payload.optString("r");
				boolean verified = false;
				// Before init the reply is 2. Otherwise the payload's "t" and "r" values go to
				// verifyPurchase together with the store's license key.
				if (store.initialized) {
					InAppPlay verifyPlay = (InAppPlay) store.bridge;
					boolean isValid = false;
					try {
						if (false) {
							throw (IOException) null;
						}
						isValid = Helpers.verifyPurchase(verifyPlay.licenseKey, sku, receipt);
					} catch (IOException e) {}
					// A purchase counts as verified only when the signature check passes and the
					// app's signing certificate is an accepted one.
					verified = isValid && store.verifySignature(7);
				}
				sendStatus(9, reqId, verified ? 1 : 2);
				break;
			case 13:
				// The certificate check result goes in the fourth argument of the command 10
				// reply, as 1 or 2; before init nothing is sent.
				if (store.initialized) {
					if (store.verifySignature(7)) {
						sendMessage(10, reqId, 1, 1, null);
					}
					else {
						sendMessage(10, reqId, 1, 2, null);
					}
				}
		}

	}

	@Override
	public void onActivityResult(int reqId, int resultCode, Intent data)
	{
	}

	@Override
	public void onResume()
	{
		// A set purchasesLoaded flag is cleared once without querying. Otherwise, a query still
		// marked in progress is reissued.
		active = true;
		if (this.store != null && this.store.initialized) {
			InAppPlay play = (InAppPlay) this.store.bridge;
			if (play.purchasesLoaded) {
				play.purchasesLoaded = false;
			}
			else if (play.queryInProgress) {
				play.queryPurchases(true, false);
			}
		}
	}

	@Override
	public void onSetupFinished(BillingStore store, boolean ready, boolean supportGift)
	{
		// Every queued request gets the same answer; for example, ready=false sends status 2 to
		// each one.
		this.connectState = ready ? 1 : 0;
		if (this.pendingIds != null) {
			Iterator iterator = this.pendingIds.iterator();

			while (iterator.hasNext()) {
				Integer pendingId = (Integer)iterator.next();
				sendStatus(4, pendingId, this.connectState == 1 ? 1 : 2);
			}

			this.pendingIds = null;
		}

	}

	@Override
	public void onDestroy()
	{
		// Ends the billing connection on the implementation's fields. It destroys the broadcast
		// manager, marks the service connection disconnected under its lock, unbinds if bound and
		// stops the executor; client state 3 is set even if a step throws.
		if (this.store != null && this.store.initialized) {
			this.store.listener = null;
			InAppPlay play = (InAppPlay) this.store.bridge;
			com.android.billingclient.api.BillingClient client = play.billingClient;
			if (client != null) {
				BillingClientImpl clientImpl = (BillingClientImpl) client;
				try {
					clientImpl.broadcastManager.destroy();
					if (clientImpl.connection != null) {
						BillingClientImpl.BillingServiceConnection connection = clientImpl.connection;
						synchronized (connection.lock) {
							connection.listener = null;
							connection.disconnected = true;
						}
					}
					if (clientImpl.connection != null && clientImpl.service != null) {
						BillingHelper.logVerbose("BillingClient", "Unbinding from service.");
						clientImpl.applicationContext.unbindService(clientImpl.connection);
						clientImpl.connection = null;
					}
					clientImpl.service = null;
					if (clientImpl.executorService != null) {
						clientImpl.executorService.shutdownNow();
						clientImpl.executorService = null;
					}
				} catch (Exception e) {
					BillingHelper.logWarn("BillingClient", "There was an exception while ending connection: " + e);
				} finally {
					clientImpl.clientState = 3;
				}
				play.listeners.clear();
			}
		}

		// The caches are cleared even when no store was ever created.
		this.pendingIds = null;
		this.productCache.clear();
		this.purchaseCache.clear();
	}

	/**
	 * Wraps one purchase entry as {"a":[entry]} and sends it as data on command 2. A record gives
	 * the order id, product id, state (1 stays 1, anything else becomes 3), and the token and
	 * receipt when present, and is cached by order id for command 3. A null record sends an empty
	 * order id, the given item id and state 2.
	 */
	@Override
	public void onError(PurchaseRecord record, String itemId)
	{
		JSONObject jo = new JSONObject();
		JSONArray ja = new JSONArray();
		JSONObject promo = new JSONObject();
		try {
			jo.put("a", ja);
			ja.put(promo);

			if (record != null) {
				promo.put("c", record.orderId);
				promo.put("i", record.productId);
				promo.put("s", record.state == 1 ? 1 : 3);
				if (record.token != null) {
					promo.put("t", record.token);
				}
				if (record.receipt != null) {
					promo.put("r", record.receipt);
				}
				purchaseCache.put(record.orderId, record);
			}
			else {
				promo.put("c", "");
				promo.put("i", itemId);
				promo.put("s", 2);
			}
		} catch (Exception e) {}

		sendData(2, 0, jo);
	}

	/**
	 * Builds the store once from the activity and adContext's public key and certificate hashes;
	 * later calls reuse it.
	 */
	public final void ensureStore() {
		if (this.store == null) {
			this.store = new BillingStore(bridge.activity, adContext.publicKey, adContext.certHashes);
		}
	}
}
