package app.games.snapshot;

/**
 * Holds a shared default change for callers that set nothing.
 */
public interface SnapshotDefaults {
    /** A change with no values set. */
    public static final SnapshotDefaults EMPTY = new SnapshotMetadataChange();
}
