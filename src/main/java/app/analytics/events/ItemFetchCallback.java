/*
 * Handles a single item load for command 14. On success it caches the item in the host's itemCache
 * under the key from A0() and replies with its JSON; otherwise it sends status 2.
 */
package app.analytics.events;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

public class ItemFetchCallback
		implements ResultCallback
{
	public final GameHelperHandler host;
	public final int requestId;

	@Override
	public void onResult(Result res)
	{
		c.d.a.c.f.m.h.f.a_2 result = (c.d.a.c.f.m.h.f.a_2)res;
		if (result.getStatus().isSuccess()) {
			c.d.a.c.f.m.h.b_2 item = result.H0();
			this.host.itemCache.put(item.A0(), item);
			this.host.sendReply(14, this.requestId, 1, 0, GameHelperHandler.toJson(this.host, item));
		}
		else {
			this.host.sendStatus(14, this.requestId, 2);
		}

	}

	public ItemFetchCallback(GameHelperHandler host, int requestId)
	{
		this.host = host;
		this.requestId = requestId;
	}
}
