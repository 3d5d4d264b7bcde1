/*
 * Dialog button handler that reports status 2 for command 3 on the host module, matching the
 * cancel path.
 */
package app.analytics.events;

import android.content.DialogInterface;

public class NegativeClickListener
		implements android.content.DialogInterface.OnClickListener
{
	public final AppActionModule host;
	public final int requestId;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		host.sendStatus(3, requestId, 2);
	}

	public NegativeClickListener(AppActionModule host, int requestId) {
		this.host = host;
		this.requestId = requestId;
	}
}
