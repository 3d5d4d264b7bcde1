/*
 * Handles command 1 by opening the system share sheet with a store web link and a subject. The
 * payload's "mt" picks the class code for MarketInfo, its optional "mp", "mi" and "mw" fields fill
 * in the rest, and Market builds the link from them. Other commands are ignored.
 */
package app.analytics.events;

import android.content.Intent;

import com.dorbebex.anative.ANative;

import org.json.JSONObject;

import app.host.ModuleListener;
import com.lanrano.markets.Market;
import com.lanrano.markets.MarketInfo;

public class ShareHandler extends BaseHandler {

    @Override
    public void handleCommand(int eventType, int requestId, int status, int subtype, JSONObject payload) {
        if (eventType == 1) {
            String title = payload.optString("ti");
            int type = payload.optInt("mt");
            // has() is checked so that a missing key gives null, where optString alone would give
            // an empty string; the title "ti" gets no such check and is empty when missing.
            String medium = payload.has("mp") ? payload.optString("mp") : null;
            String content = payload.has("mi") ? payload.optString("mi") : null;
            String url = payload.has("mw") ? payload.optString("mw") : null;
            // Maps mt 3 to 2, 4 to 10 and 7 to 9; any other value, such as 5, keeps 1.
            int className = 1;
            if (type != 3) {
                if (type != 4) {
                    if (type == 7) {
                        className = 9;
                    }
                } else {
                    className = 10;
                }
            } else {
                className = 2;
            }
            Market builder = new Market(new MarketInfo(className, medium, content, url));
            // The link is the store's web page, made by the builder from the params it holds.
            String link = builder.getWebUrl();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, link);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.setType("text/plain");
            // createChooser shows the app picker every time, with "Share..." as its title.
            this.bridge.activity.startActivity(Intent.createChooser(intent, "Share..."));
        }
    }

    public ShareHandler(int id, ANative owner, ModuleListener listener) {
        super(id, owner, listener);
    }

}
