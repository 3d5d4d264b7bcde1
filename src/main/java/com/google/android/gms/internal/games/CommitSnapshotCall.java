/*
 * Games API call that writes a saved game's contents and metadata change back to the service. It
 * checks that the contents are still open, points any cover image's teleporter at the app cache
 * directory, then detaches the raw contents from the entity and sends them with the snapshot id.
 * The reply arrives through SnapshotCommitCallbacks bound to this call, and a SecurityException
 * becomes a sign-in-required failure.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.data.BitmapTeleporter;

import java.io.File;

public final class CommitSnapshotCall extends SnapshotCommitCallBase {

    public final app.games.snapshot.Snapshot snapshot;
    /**
     * Declared as SnapshotDefaults but cast to SnapshotMetadataChange in doExecute, so any other
     * implementation throws ClassCastException there.
     */
    public final app.games.snapshot.SnapshotDefaults metadataChange;

    public CommitSnapshotCall(com.google.android.gms.common.api.GoogleApiClient client, app.games.snapshot.Snapshot snapshot,
              app.games.snapshot.SnapshotDefaults metadataChange) {
        super(client, null);
        this.snapshot = snapshot;
        this.metadataChange = metadataChange;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        app.games.snapshot.Snapshot snapshot = this.snapshot;
        app.games.snapshot.SnapshotDefaults metadataChange = this.metadataChange;
        if (client == null) {
            throw null;
        }
        app.games.snapshot.SnapshotContentsEntity contents = (app.games.snapshot.SnapshotContentsEntity) snapshot.getContents();
        // Refuses contents that report closed, before any field is changed or anything is sent.
        com.google.android.gms.common.internal.safeparcel.SafeParcelHelper.checkState(!contents.isClosed(), "Snapshot already closed");
        BitmapTeleporter teleporter = ((app.games.snapshot.SnapshotMetadataChange) metadataChange).imageTeleporter;
        if (teleporter != null) {
            // The teleporter needs a temp directory for the image; without a cache directory the
            // call throws NullPointerException.
            File cacheDir = client.context.getCacheDir();
            if (cacheDir != null) {
                teleporter.tempDir = cacheDir;
            } else {
                throw new NullPointerException("Cannot set null temp directory");
            }
        }

        com.google.android.gms.drive.Contents rawContents = contents.contents;
        // Clearing the entity's field hands the raw contents over to this commit, so the entity no
        // longer holds them once the service call is made.
        contents.contents = null;
        try {
            client.getService().commitSnapshot(new com.google.android.gms.games.internal.SnapshotCommitCallbacks(this), snapshot.getMetadata().getSnapshotId(),
                    (app.games.snapshot.SnapshotMetadataChange) metadataChange, rawContents);
        } catch (SecurityException ignored) {
            com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(this);
        }
    }
}
