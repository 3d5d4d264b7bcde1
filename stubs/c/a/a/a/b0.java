/*
 * Stand-in for Play Billing's Purchase (obfuscated name c.a.a.a.b0): the purchase JSON as the store
 * signed it and its signature.
 */
package c.a.a.a;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class b0 {
    public final String a;
    public final String b;
    public final JSONObject c_4;

    public b0(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c_4 = new JSONObject(json);
    }

    /** The purchase token. */
    public String a() {
        return c_4.optString("token", c_4.optString("purchaseToken"));
    }

    /** The product id. */
    public String b() {
        return c_4.optString("productId");
    }

    /** Whether the purchase was acknowledged. */
    public boolean c() {
        return c_4.optBoolean("acknowledged", true);
    }

    /** A purchases query's answer: the purchases and the result. */
    public static class a_2 {
        public final List<b0> a;
        public final BillingResult b;

        public a_2(BillingResult result, List<b0> purchases) {
            a = purchases;
            b = result;
        }
    }
}
