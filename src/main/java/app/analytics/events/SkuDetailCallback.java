package app.analytics.events;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

/**
 * Answers command 6 for one item. A successful result replies with the JSON of the product
 * captured at construction, not with data taken from the result; a failure sends status 2.
 */
public class SkuDetailCallback
		implements ResultCallback
{
	public final GameHelperHandler host;
	public final int requestId;
	public final c.d.a.c.f.m.h.b_2 product;

	@Override
	public void onResult(Result res)
	{
		c.d.a.c.f.m.h.f.c_2 result = (c.d.a.c.f.m.h.f.c_2)res;
		if (result.getStatus().isSuccess()) {
			this.host.sendReply(6, this.requestId, 1, 0, GameHelperHandler.toJson(this.host, this.product));
		}
		else {
			this.host.sendStatus(6, this.requestId, 2);
		}
	}

	public SkuDetailCallback(GameHelperHandler host, int requestId, c.d.a.c.f.m.h.b_2 product)
	{
		this.host = host;
		this.requestId = requestId;
		this.product = product;
	}
}
