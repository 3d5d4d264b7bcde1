package c.d.a.c.g.d;

import com.google.android.gms.common.data.BitmapTeleporter;

import java.io.File;

public final class d0 extends g0 {

    public final String r_3;
    public final String s;
    public final app.games.snapshot.SnapshotDefaults t;
    public final app.games.snapshot.SnapshotContents u;

    public d0(c.d.a.c.c.k.c_2 client,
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
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;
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
        c.d.a.c.c.n.r.w(!entity.x1(), "SnapshotContents already closed");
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
        c.d.a.c.d.a_2 rawContents = entity.c_4;
        // Clearing the field hands ownership of the raw contents to this call, so the same
        // contents cannot be sent twice.
        entity.c_4 = null;
        try {
            ((c.d.a.c.f.k.j) client.u()).d0(new c.d.a.c.f.k.r.h(this), stringKey, stringValue,
                    (app.games.snapshot.SnapshotMetadataChange) metadataChange, rawContents);
        } catch (SecurityException e) {
            c.d.a.c.f.k.r.J(this);
        }
    }
}
