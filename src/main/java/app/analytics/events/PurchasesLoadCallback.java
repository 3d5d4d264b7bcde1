/*
 * Handles a load of all items for command 3. It gathers the result's three lists through
 * collectItems, replaces the host's itemCache with a fresh map keyed by A0(), and replies with an
 * "m" array holding one JSON entry per item. An empty list replies with success and no payload. A
 * failed load replies with status 2 and the result's status code.
 */
package app.analytics.events;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchasesLoadCallback
		implements ResultCallback
{
	public final GameHelperHandler host;
	public final int requestId;

	@Override
	public void onResult(Result res)
	{
		c.d.a.c.f.m.h.f.b_2 result = (c.d.a.c.f.m.h.f.b_2)res;
		if (result.getStatus().isSuccess()) {
			c.d.a.c.f.m.h.a_2 list = result.Q();
			ArrayList<c.d.a.c.f.m.h.b_2> allItems = new ArrayList<c.d.a.c.f.m.h.b_2>();
			GameHelperHandler.collectItems(host, allItems, list.b);
			GameHelperHandler.collectItems(host, allItems, list.c_4);
			GameHelperHandler.collectItems(host, allItems, list.d_3);

			HashMap<String, c.d.a.c.f.m.h.b_2> itemCache = new HashMap<String, c.d.a.c.f.m.h.b_2>();
			// The old cache is replaced even when the new result is empty, so items from earlier
			// loads are dropped.
			host.itemCache = itemCache;
			if (allItems.size() > 0) {
				try {
					JSONArray ja = new JSONArray();
					Iterator iterator = allItems.iterator();

					while (iterator.hasNext()) {
						c.d.a.c.f.m.h.b_2 item = (c.d.a.c.f.m.h.b_2)iterator.next();
						itemCache.put(item.A0(), item);
						JSONObject jo = GameHelperHandler.toJson(host, item);
						ja.put(jo);
					}

					JSONObject jo = new JSONObject();
					jo.put("m", ja);
					host.sendReply(3, requestId, 1, 0, jo);
				} catch (JSONException e) {}
			}
			else {
				host.sendReply(3, requestId, 1, 0, null);
			}
		}
		else {
			host.sendReply(3, requestId, 2, result.getStatus().statusCode, null);
		}
	}

	public PurchasesLoadCallback(GameHelperHandler host, int requestId)
	{
		this.host = host;
		this.requestId = requestId;
	}
}
