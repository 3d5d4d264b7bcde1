package com.google.android.gms.internal.games;

import com.google.android.gms.common.data.BitmapTeleporter;

import java.io.File;

public final class ResolveSnapshotConflictCall extends SnapshotOpenCallBase {

    public final String r_3;
    public final String s;
    public final app.games.snapshot.SnapshotDefaults t;
    public final app.games.snapshot.SnapshotContents u;

    public ResolveSnapshotConflictCall(com.google.android.gms.common.api.GoogleApiClient client,
              String stringKey,
              String stringValue,
              app.games.snapshot.SnapshotDefaults metadataChange,
              app.games.snapshot.SnapshotContents snapshotContents) {
        super(client, null);
        this.r_3 = stringKey;
        this.s = stringValue;
        this.t = metadataChange;
        this.u = snapshotContents;
    }

    @Override
    public final void n(com.google.android.gms.common.api.Api.b_2 anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String stringKey = this.r_3;
        String stringValue = this.s;
        app.games.snapshot.SnapshotDefaults metadataChange = this.t;
        app.games.snapshot.SnapshotContents snapshotContents = this.u;
        if (client == null) {
            throw null;
        }
        app.games.snapshot.SnapshotContentsEntity entity = (app.games.snapshot.SnapshotContentsEntity) snapshotContents;
        // Closed contents are rejected here, before the temp directory is set or the contents are
        // detached.
        com.google.android.gms.common.internal.safeparcel.SafeParcelHelper.w(!entity.x1(), "SnapshotContents already closed");
        BitmapTeleporter teleporter = ((app.games.snapshot.SnapshotMetadataChange) metadataChange).imageTeleporter;
        // Only metadata carrying a cover image needs the cache directory; otherwise no temp file
        // is written.
        if (teleporter != null) {
            File cacheDir = client.g_3.getCacheDir();
            if (cacheDir != null) {
                teleporter.g = cacheDir;
            } else {
                throw new NullPointerException("Cannot set null temp directory");
            }
        }
        com.google.android.gms.drive.Contents rawContents = entity.c_4;
        // Clearing the field hands ownership of the raw contents to this call, so the same
        // contents cannot be sent twice.
        entity.c_4 = null;
        try {
            ((com.google.android.gms.games.internal.GamesService) client.u()).d0(new com.google.android.gms.games.internal.GamesClientImpl.h(this), stringKey, stringValue,
                    (app.games.snapshot.SnapshotMetadataChange) metadataChange, rawContents);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.J(this);
        }
    }
}
