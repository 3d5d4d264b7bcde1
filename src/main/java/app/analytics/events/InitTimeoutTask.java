/*
 * Runnable that ends a still-pending init as failed; finishInit(false) runs only while initState
 * is -1.
 */
package app.analytics.events;

public class InitTimeoutTask implements Runnable
{
	public final GameHelperHandler host;

	@Override
	public void run() {
		if (host.initState == -1) {
			host.finishInit(false);
		}
	}

	public InitTimeoutTask(GameHelperHandler host) {
		this.host = host;
	}
}
