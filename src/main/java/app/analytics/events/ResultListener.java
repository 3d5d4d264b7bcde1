/*
 * Holds the host module and a request id for a Callbacks.Listener; it declares only these fields
 * and its constructor.
 */
package app.analytics.events;

import app.listeners.Callbacks;

public class ResultListener
		implements Callbacks.Listener
{
	public final AppActionModule host;
	public final int requestId;

	public ResultListener(AppActionModule host, int requestId) {
		this.host = host;
		this.requestId = requestId;
	}
}
