/*
 * Stand-in for Play Billing's SkuDetails (obfuscated name c.a.a.a.d0): a catalogue entry's JSON
 * (productId, type, price, price_amount_micros, price_currency_code, title, description).
 */
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }
}
