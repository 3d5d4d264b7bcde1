/*
 * Runs once per image in a batch. It writes the Base64 image into one entry of the shared items
 * array, then counts itself in the CounterState the whole batch shares. Only the callback that
 * brings the count up to total sends event 4 with the shared result object, so every callback of
 * one batch must hold the same counter.
 */
package app.analytics.events;

import android.graphics.drawable.Drawable;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IconLoadCallback implements ImageLoader.ImageCallback {
    public final GameHelperHandler owner;
    public final JSONArray items;
    public final int index;
    public final CounterState counter;
    public final int total;
    public final int requestId;
    public final JSONObject result;

    public IconLoadCallback(GameHelperHandler owner, JSONArray items, int index, CounterState counter, int total, int requestId, JSONObject result) {
        this.owner = owner;
        this.items = items;
        this.index = index;
        this.counter = counter;
        this.total = total;
        this.requestId = requestId;
        this.result = result;
    }

    @Override
    public void onImageReady(Drawable drawable) {
        if (drawable != null) {
            JSONObject item = this.items.optJSONObject(this.index);
            try {
                byte[] mark = this.owner.encodeDrawable(drawable);
                if (!(mark == null || mark.length == 0)) {
                    // Flag 0 is Base64.DEFAULT; a null drawable or an empty encoding leaves the
                    // entry without a "p" key.
                    item.put("p", Base64.encodeToString(mark, 0));
                }
            } catch (JSONException err) {
            }
        }
        // Counted even when no image was added, so a missing icon still lets the batch finish;
        // with total 3, the third call sends.
        this.counter.pending++;
        if (this.counter.pending == this.total) {
            this.owner.sendEvent(4, this.requestId, 1, 0, this.result);
        }
    }
}
