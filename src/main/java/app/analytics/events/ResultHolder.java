/*
 * Immutable result of a snapshot open, built by one of four constructors that set the hasError and
 * hasValue flags. The string-only form marks an error with a message, the boolean form sets only
 * hasError, and the two value forms carry a SnapshotsOpenResult with hasError false.
 */
package app.analytics.events;

public class ResultHolder {
    public final boolean hasError;
    public final boolean hasValue;
    public final String errorMessage;
    public final app.games.snapshot.Snapshots.SnapshotsOpenResult value;
    public final String sessionId;

    public ResultHolder(String errorMessage) {
        this.hasError = true;
        this.hasValue = false;
        this.errorMessage = errorMessage;
        this.value = null;
        this.sessionId = null;
    }

    public ResultHolder(boolean clear) {
        this.hasError = clear;
        this.hasValue = false;
        this.errorMessage = null;
        this.value = null;
        this.sessionId = null;
    }

    public ResultHolder(app.games.snapshot.Snapshots.SnapshotsOpenResult value) {
        this.hasError = false;
        this.hasValue = true;
        this.errorMessage = null;
        this.value = value;
        this.sessionId = null;
    }

    /**
     * Only form that sets sessionId; it keeps a message alongside a value while hasError stays
     * false.
     */
    public ResultHolder(String errorMessage, String session, app.games.snapshot.Snapshots.SnapshotsOpenResult value) {
        this.hasError = false;
        this.hasValue = true;
        this.errorMessage = errorMessage;
        this.value = value;
        this.sessionId = session;
    }
}
