/*
 * Holds an AppActionModule so it can be passed as a Callbacks.Provider.
 */
package app.analytics.events;

import app.listeners.Callbacks;

public class HostRef implements Callbacks.Provider {
    public final AppActionModule host;

    public HostRef(AppActionModule host) {
        this.host = host;
    }
}
