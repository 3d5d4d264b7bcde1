/*
 * Sends a saved-game conflict resolution to the Games service. The conflict id, snapshot id,
 * metadata change and contents are stored at construction and forwarded by doExecute. Before the
 * call, the contents must still be open, any image teleporter gets the app's cache directory as
 * its temp dir, and the raw contents are detached from their entity. Replies go to
 * SnapshotOpenCallbacks wrapping this call.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.data.BitmapTeleporter;

import java.io.File;

public final class ResolveSnapshotConflictCall extends SnapshotOpenCallBase {

    public final String conflictId;
    public final String snapshotId;
    public final app.games.snapshot.SnapshotDefaults metadataChange;
    public final app.games.snapshot.SnapshotContents contents;

    public ResolveSnapshotConflictCall(com.google.android.gms.common.api.GoogleApiClient client,
              String stringKey,
              String stringValue,
              app.games.snapshot.SnapshotDefaults metadataChange,
              app.games.snapshot.SnapshotContents snapshotContents) {
        super(client, null);
        this.conflictId = stringKey;
        this.snapshotId = stringValue;
        this.metadataChange = metadataChange;
        this.contents = snapshotContents;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String stringKey = this.conflictId;
        String stringValue = this.snapshotId;
        app.games.snapshot.SnapshotDefaults metadataChange = this.metadataChange;
        app.games.snapshot.SnapshotContents snapshotContents = this.contents;
        if (client == null) {
            throw null;
        }
        // This cast and the SnapshotMetadataChange casts below assume those concrete types; any
        // other implementation fails with ClassCastException.
        app.games.snapshot.SnapshotContentsEntity entity = (app.games.snapshot.SnapshotContentsEntity) snapshotContents;
        // Contents that are already closed are refused here, before anything is sent.
        com.google.android.gms.common.internal.safeparcel.SafeParcelHelper.checkState(!entity.isClosed(), "SnapshotContents already closed");
        BitmapTeleporter teleporter = ((app.games.snapshot.SnapshotMetadataChange) metadataChange).imageTeleporter;
        // Only a change that carries an image needs a temp directory; a null cache directory
        // aborts with NullPointerException rather than leaving the teleporter without one.
        if (teleporter != null) {
            File cacheDir = client.context.getCacheDir();
            if (cacheDir != null) {
                teleporter.tempDir = cacheDir;
            } else {
                throw new NullPointerException("Cannot set null temp directory");
            }
        }
        // The raw contents are taken and the entity's field cleared before the service call, so
        // the entity no longer holds them whether or not the call succeeds.
        com.google.android.gms.drive.Contents rawContents = entity.contents;
        entity.contents = null;
        try {
            client.getService().resolveSnapshotConflict(new com.google.android.gms.games.internal.GamesClientImpl.SnapshotOpenCallbacks(this), stringKey, stringValue,
                    (app.games.snapshot.SnapshotMetadataChange) metadataChange, rawContents);
        } catch (SecurityException e) {
            // Lack of sign-in permission surfaces as a failed result, not as an exception.
            com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(this);
        }
    }
}
