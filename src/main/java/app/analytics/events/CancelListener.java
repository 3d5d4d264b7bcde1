/*
 * Dialog cancel handler that reports status 2 for command 3 on the host module, the same answer
 * the negative button gives for that request.
 */
package app.analytics.events;

import android.content.DialogInterface;

public class CancelListener
		implements android.content.DialogInterface.OnCancelListener
{
	public final AppActionModule host;
	public final int requestId;

	@Override
	public void onCancel(DialogInterface dialogInterface)
	{
		host.sendStatus(3, requestId, 2);
	}

	public CancelListener(AppActionModule host, int requestId) {
		this.host = host;
		this.requestId = requestId;
	}
}
