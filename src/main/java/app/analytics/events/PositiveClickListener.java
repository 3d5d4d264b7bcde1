/*
 * Dialog button handler that reports status 1 for command 3 on the host module; the negative
 * button and cancel send 2 for the same request.
 */
package app.analytics.events;

import android.content.DialogInterface;

public class PositiveClickListener
		implements android.content.DialogInterface.OnClickListener
{
	public final AppActionModule host;
	public final int requestId;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		host.sendStatus(3, requestId, 1);
	}

	public PositiveClickListener(AppActionModule host, int requestId) {
		this.host = host;
		this.requestId = requestId;
	}
}
