/*
 * Collects per-player results from a batch of loads and answers command 4 once every expected
 * result has arrived. Each result raises the shared counter's pending count. On success it appends
 * the player's description to results and, for a nonzero mode, keeps the player for an image pass.
 * When pending reaches expected, mode 0 replies with extras directly, while other modes start one
 * ImageLoader per kept player. In those modes, ItemImageCallback instances share a fresh
 * CounterState.
 */
package app.analytics.events;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.ModuleContext;

public class ItemDetailsCallback
		implements ResultCallback
{
	public final GameHelperHandler host;
	public final CounterState counter;
	public final int mode;
	public final ArrayList items;
	public final JSONArray results;
	public final int expected;
	public final int requestId;
	public final JSONObject extras;

	@Override
	public void onResult(Result res)
	{
		c.d.a.c.f.i.a_2 result = (c.d.a.c.f.i.a_2)res;
		++this.counter.pending;
		if (result.getStatus().isSuccess()) {
			DataHolder holder = result.i0().dataHolder;
			c.d.a.c.f.h metadata = new c.d.a.c.f.h(holder, 0);
			if (this.mode != 0) {
				this.items.add(metadata);
			}
			this.results.put(this.host.describeItem(metadata.getPlayerId(), metadata.getDisplayName(), null));
		}
		else {
			this.counter.failed = false;
		}

		// Because counter is shared across the batch, only the callback that receives the last
		// result runs this step, for example the third when expected is 3. The shared failed flag
		// decides between this step and a status 2 reply.
		if (this.counter.pending == this.expected) {
			if (this.counter.failed) {
				if (this.mode != 0) {
					// Load one image per collected item; each callback reports into a shared counter
					int size = this.items.size();
					CounterState imageCounter = new CounterState();
					ModuleContext context = this.host.appContext.context;
					for (int index = 0; index < size; index++) {
						com.google.android.gms.games.Player item = (com.google.android.gms.games.Player) this.items.get(index);
						ItemImageCallback callback = new ItemImageCallback(this.host, this.results, index, imageCounter, size, this.requestId, this.extras);
						new ImageLoader(this.mode, item, context, callback);
					}
				}
				else {
					this.host.sendReply(4, this.requestId, 1, 0, this.extras);
				}
			}
			else {
				this.host.sendStatus(4, this.requestId, 2);
			}
		}
	}

	public ItemDetailsCallback(GameHelperHandler host, CounterState counter, int mode, ArrayList items, JSONArray results, int expected, int requestId, JSONObject extras)
	{
		this.host = host;
		this.counter = counter;
		this.mode = mode;
		this.items = items;
		this.results = results;
		this.expected = expected;
		this.requestId = requestId;
		this.extras = extras;
	}
}
