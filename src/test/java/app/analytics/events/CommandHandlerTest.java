/*
 * Drives module 2 of the native bridge through send, with the store's billing service registered
 * in Robolectric's package manager and bound to an in-process StoreService that holds the products
 * and purchases. Most tests first call started, which installs the store, seeds both products and
 * optionally one owned purchase, and starts billing with command 2. Later commands act on what
 * that start loaded. Replies are JSON objects that got flattens into "c r a1 a2 d" strings. Each
 * expectation therefore compares a reply code, the request id it answers, two numeric results and
 * the optional payload.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.android.billingclient.api.StoreService;
import com.dorbebex.anative.NativeTestBase;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

/** Module 2: the commands, then the rules they rest on. The store is the billing stand-in. */
public class CommandHandlerTest extends NativeTestBase {
    /**
     * Products in the store's own JSON form. price_amount_micros is the price times one million,
     * so 990000 reaches the product reply as "u":"0.99" and 4990000 as "4.99".
     */
    static final String GEMS = "{\"productId\":\"gems\",\"type\":\"inapp\",\"price\":\"$0.99\",\"price_amount_micros\":990000,"
            + "\"price_currency_code\":\"USD\",\"title\":\"Gems\",\"description\":\"100 gems\"}";
    static final String VIP = "{\"productId\":\"vip\",\"type\":\"subs\",\"price\":\"$4.99\",\"price_amount_micros\":4990000,"
            + "\"price_currency_code\":\"USD\",\"title\":\"VIP\",\"description\":\"Monthly\"}";
    /**
     * A purchase of gems the user owns but has not yet acknowledged; record wraps it as the reply
     * the handler is expected to build.
     */
    static final String OWNED = "{\"orderId\":\"GPA.1\",\"productId\":\"gems\",\"purchaseToken\":\"tok1\",\"acknowledged\":false}";
    /**
     * The purchases reply (code 2) when nothing is owned: a single entry with an empty order id
     * and state 2.
     */
    static final String NONE = "2 0 0 0 {\"a\":[{\"c\":\"\",\"s\":2}]}";

    /** Installs the store app with its billing service on the device and returns the (empty) service. */
    public static StoreService installStore(Context context) {
        ComponentName billing = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        PackageInfo app = new PackageInfo();
        app.packageName = billing.getPackageName();
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.installPackage(app);
        pm.addServiceIfNotPresent(billing);
        pm.addIntentFilterForService(billing, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        StoreService service = new StoreService();
        // The package, the service and its bind intent filter are registered so that a bind by
        // that action resolves. The shadow application then hands this same StoreService to
        // whoever binds the component, so a test can still seed it after this returns.
        shadowOf((Application) context.getApplicationContext()).setComponentNameAndServiceForBindService(billing, service);
        return service;
    }

    /** The store installed with both products (and, if given, a purchase the user owns), billing started. */
    StoreService started(String owned) throws Exception {
        StoreService store = installStore(activity);
        store.addProduct(GEMS);
        store.addProduct(VIP);
        if (owned != null) {
            store.addPurchase(owned, "sig1");
        }
        // Starts billing (command 2, request 1) and drops its replies, so the test sees only what
        // its own commands produce.
        send(2, 2, 1, 0, 0, null);
        return store;
    }

    /** Replies as "c r a1 a2 d", comma separated. */
    static String got(List<JSONObject> replies) {
        List<String> out = new ArrayList<>();
        for (JSONObject r : replies) {
            // optInt yields 0 for an absent field, so a missing a2 shows as 0. The payload is
            // appended only when "d" is present and not JSON null.
            out.add(r.optInt("c") + " " + r.optInt("r") + " " + r.optInt("a1") + " " + r.optInt("a2")
                    + (r.isNull("d") ? "" : " " + r.opt("d")));
        }
        return String.join(", ", out);
    }

    String sent(int cmd, int id, int p1, String json) {
        // Always module 2, with the second numeric argument 0; a command that produces no reply
        // gives "".
        return got(send(2, cmd, id, p1, 0, json));
    }

    Intent started() {
        // Robolectric returns null when no further activity was started, and buyAnswersUnpaid
        // relies on that.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String record(String json) {
        // The expected purchases reply for order GPA.1 of gems in state 1 with signature sig1. The
        // purchase JSON travels as a string in "t", so quote escapes its inner quotes.
        return "2 0 0 0 {\"a\":[{\"c\":\"GPA.1\",\"i\":\"gems\",\"s\":1,\"t\":" + JSONObject.quote(json) + ",\"r\":\"sig1\"}]}";
    }

    /**
     * Command 1 opens the store page. With no store it falls back to the web details URL; once
     * installStore has run, it opens the market URI in the store package, in a new, cleared task.
     */
    @Test
    public void openStorePage() {
        String app = "{\"mt\":1,\"mp\":\"com.example.game\"}";
        sent(1, 1, 0, app);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", started().getDataString());
        installStore(activity);
        sent(1, 2, 0, app);
        Intent page = started();
        assertEquals("market://details?id=com.example.game", page.getDataString());
        assertEquals("com.android.vending", page.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, page.getFlags());
    }

    @Test
    public void merchantMapping() {
        // The "mt" field picks the URL form: most use the package in "mp", one uses the id in
        // "mi", and mt 5 falls back to the web details URL. Each case's mt is the assertion
        // message, so a failure names its case.
        String[][] cases = {
            {"3", "http://www.amazon.com/gp/mas/dl/android?p=com.example.game"},
            {"4", "https://appworld.blackberry.com/webstore/content/77"},
            {"7", "https://galaxystore.samsung.com/detail/com.example.game"},
            {"5", "https://play.google.com/store/apps/details?id=com.example.game"},
        };
        for (String[] c : cases) {
            sent(1, 1, 1, "{\"mt\":" + c[0] + ",\"mp\":\"com.example.game\",\"mi\":\"77\"}");
            assertEquals(c[0], c[1], started().getDataString());
        }
        // Without "mp", mt 6 opens the page given in "mw" unchanged.
        sent(1, 1, 0, "{\"mt\":6,\"mw\":\"https://example.com/game\"}");
        assertEquals("no package: the caller's page", "https://example.com/game", started().getDataString());
    }

    /**
     * Command 11 answers code 8, with a1 1 when the "mp" package is installed and 2 when it is
     * not.
     */
    @Test
    public void isAppInstalled() {
        String app = "{\"mt\":3,\"mp\":\"com.example.game\"}";
        assertEquals("8 1 2 0", sent(11, 1, 0, app));
        shadowOf(activity.getPackageManager()).addPackage("com.example.game");
        assertEquals("8 2 1 0", sent(11, 2, 0, app));
    }

    /**
     * A purchase already in the store is sent back as soon as billing starts, with no purchases
     * query needed.
     */
    @Test
    public void startBillingRestoresPurchases() throws Exception {
        installStore(activity).addPurchase(OWNED, "sig1");
        assertEquals(record(OWNED), sent(2, 1, 0, null));
    }

    /**
     * Command 7 asks for the connection state. Before billing has a result, requests get no reply
     * but are kept. Starting billing answers them in arrival order (5, then 6, with a1 1), and
     * afterwards command 7 is answered at once.
     */
    @Test
    public void connectionStateQueuedUntilFirstResult() throws Exception {
        assertEquals("", sent(7, 5, 0, null));
        assertEquals("", sent(7, 6, 0, null));
        installStore(activity);
        assertEquals("4 5 1 0, 4 6 1 0", sent(2, 1, 0, null));
        assertEquals("4 7 1 0", sent(7, 7, 0, null));
    }

    /**
     * Without the store, starting billing answers the queued connection request with a1 2 and
     * sends no reply of its own. Product lookups then fail with a1 2, and the owned list is the
     * empty NONE reply.
     */
    @Test
    public void withoutStoreBillingIsUnavailable() {
        send(2, 7, 5, 0, 0, null);
        assertEquals("4 5 2 0", sent(2, 1, 0, null));
        assertEquals("3 2 2 0", sent(4, 2, 1, "{\"p\":\"gems\"}"));
        assertEquals(NONE, sent(6, 3, 0, null));
    }

    /**
     * Command 8 answers code 5 with a1 1 even with no store installed and billing never started.
     */
    @Test
    public void billingApiAvailable() {
        assertEquals("5 1 1 0", sent(8, 1, 0, null));
    }

    /**
     * Command 4 with p1 1 looks up one in-app product. The reply maps title to p, productId to i,
     * price to y, currency to c and micros to u, and the type inapp to t 1.
     */
    @Test
    public void oneProduct() throws Exception {
        started(null);
        assertEquals("3 2 1 0 {\"p\":\"Gems\",\"i\":\"gems\",\"t\":1,\"d\":\"100 gems\",\"y\":\"$0.99\",\"c\":\"USD\",\"u\":\"0.99\"}",
                sent(4, 2, 1, "{\"p\":\"gems\"}"));
    }

    /**
     * Each miss answers code 3 with a1 2 under its own request id: an id the store lacks, an empty
     * id, and p1 0, which matches no product type.
     */
    @Test
    public void singleProductMisses() throws Exception {
        started(null);
        assertEquals("unknown sku", "3 2 2 0", sent(4, 2, 1, "{\"p\":\"nope\"}"));
        assertEquals("empty sku", "3 3 2 0", sent(4, 3, 1, "{\"p\":\"\"}"));
        assertEquals("type 0 is skipped", "3 4 2 0", sent(4, 4, 0, "{\"p\":\"gems\"}"));
    }

    /**
     * Command 9 looks up a list: t 1 matches in-app products and t 3 the subscription. Unknown ids
     * are left out of "l", so three asked give two found and a1 1; a list with none found answers
     * a1 2.
     */
    @Test
    public void productList() throws Exception {
        started(null);
        JSONObject list = send(2, 9, 2, 0, 0, "{\"l\":[{\"t\":1,\"i\":\"gems\"},{\"t\":3,\"i\":\"vip\"},{\"t\":1,\"i\":\"nope\"}]}")
                .get(0);
        assertEquals("6 2 1", list.optInt("c") + " " + list.optInt("r") + " " + list.optInt("a1"));
        assertEquals("[{\"p\":\"Gems\",\"i\":\"gems\",\"t\":1,\"d\":\"100 gems\",\"y\":\"$0.99\",\"c\":\"USD\",\"u\":\"0.99\"},"
                + "{\"p\":\"VIP\",\"i\":\"vip\",\"t\":3,\"d\":\"Monthly\",\"y\":\"$4.99\",\"c\":\"USD\",\"u\":\"4.99\"}]",
                list.getJSONObject("d").getJSONArray("l").toString());
        assertEquals("6 3 2 0", sent(9, 3, 0, "{\"l\":[{\"t\":1,\"i\":\"nope\"}]}"));
    }

    /**
     * Command 5 buys by product id. Before command 4 has looked gems up, it gets no reply.
     * Afterwards every buy answers an unpaid entry (state 2), launches no activity and adds
     * nothing to the owned list.
     */
    @Test
    public void buyAnswersUnpaid() throws Exception {
        started(null);
        assertEquals("not cached yet", "", sent(5, 3, 0, "{\"p\":\"gems\"}"));
        send(2, 4, 2, 1, 0, "{\"p\":\"gems\"}");
        String unpaid = "2 0 0 0 {\"a\":[{\"c\":\"\",\"i\":\"gems\",\"s\":2}]}";
        assertEquals(unpaid, sent(5, 3, 0, "{\"p\":\"gems\"}"));
        assertEquals("a second buy may start", unpaid, sent(5, 4, 0, "{\"p\":\"gems\"}"));
        assertEquals("nothing owned", NONE, sent(6, 5, 0, null));
        assertNull(started());
    }

    @Test
    public void buyingAnOwnedProductReportsIt() throws Exception {
        // Buying a product that is already owned answers with that owned purchase record rather
        // than the unpaid entry.
        started(OWNED);
        send(2, 4, 2, 1, 0, "{\"p\":\"gems\"}");
        assertEquals(record(OWNED), sent(5, 3, 0, "{\"p\":\"gems\"}"));
    }

    @Test
    public void ownedPurchases() throws Exception {
        started(OWNED);
        assertEquals(record(OWNED), sent(6, 2, 0, null));
    }

    /**
     * Command 3 finishes a purchase by order id. Without "c" it acknowledges, so the owned record
     * then shows acknowledged true and state 3. With "c":1 it consumes, and GPA.2 drops out of the
     * owned list.
     */
    @Test
    public void finishTransactionConsumesOrAcknowledges() throws Exception {
        StoreService store = started(OWNED);
        assertEquals("", sent(3, 2, 0, "{\"i\":\"GPA.1\"}"));
        // OWNED contains "false" only in acknowledged, and the record holds "\"s\":1" once, so
        // each replace changes just that one value.
        String acknowledged = record(OWNED.replace("false", "true")).replace("\"s\":1", "\"s\":3");
        assertEquals(acknowledged, sent(6, 3, 0, null));
        store.addPurchase(OWNED.replace("GPA.1", "GPA.2").replace("tok1", "tok2"), "sig2");
        // Queries owned purchases again so that GPA.2, added after billing started, is loaded
        // before command 3 names it.
        send(2, 6, 4, 0, 0, null);
        assertEquals("", sent(3, 5, 0, "{\"i\":\"GPA.2\",\"c\":1}"));
        assertEquals("GPA.2 consumed", acknowledged, sent(6, 6, 0, null));
    }

    /**
     * Command 12 checks the purchase JSON in "t" against the signature in "r" and answers code 9;
     * with these inputs it fails with a1 2.
     */
    @Test
    public void verifyPurchaseFailsWithPlaceholderKey() throws Exception {
        started(OWNED);
        assertEquals("9 2 2 0", sent(12, 2, 0, new JSONObject().put("t", OWNED).put("r", "sig1").toString()));
    }

    @Test
    public void appSignatureFailsWithPlaceholderHash() throws Exception {
        // Command 13 sent before billing has started gets no immediate reply. Once billing is
        // started, it answers code 10 with a1 1 and a2 2.
        send(2, 8, 1, 0, 0, null);
        assertEquals("no reply before init", "", sent(13, 2, 0, null));
        started(null);
        assertEquals("10 3 1 2", sent(13, 3, 0, null));
    }
}
