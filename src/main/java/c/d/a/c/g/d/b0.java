package c.d.a.c.g.d;

import com.google.android.gms.common.data.BitmapTeleporter;

import java.io.File;

public final class b0 extends c0 {

    public final app.games.snapshot.Snapshot r_3;
    public final app.games.snapshot.SnapshotDefaults s;

    public b0(c.d.a.c.c.k.c_2 client, app.games.snapshot.Snapshot snapshot,
              app.games.snapshot.SnapshotDefaults metadataChange) {
        super(client, null);
        this.r_3 = snapshot;
        this.s = metadataChange;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;
        app.games.snapshot.Snapshot snapshot = r_3;
        app.games.snapshot.SnapshotDefaults metadataChange = s;
        if (client == null) {
            throw null;
        }
        app.games.snapshot.SnapshotContentsEntity contents = (app.games.snapshot.SnapshotContentsEntity) snapshot.getContents();
        // A snapshot whose contents were already closed cannot be committed; this check fails
        // before any remote work starts.
        c.d.a.c.c.n.r.w(!contents.x1(), "Snapshot already closed");
        BitmapTeleporter teleporter = ((app.games.snapshot.SnapshotMetadataChange) metadataChange).imageTeleporter;
        // A cover image travels through a temporary file, so it needs the app cache directory
        // before the call is made.
        if (teleporter != null) {
            File cacheDir = client.g_3.getCacheDir();
            if (cacheDir != null) {
                teleporter.g = cacheDir;
            } else {
                throw new NullPointerException("Cannot set null temp directory");
            }
        }

        c.d.a.c.d.a_2 rawContents = contents.c_4;
        // The contents are detached before the remote call so the snapshot object no longer owns
        // them and a second commit through it finds nothing.
        contents.c_4 = null;
        try {
            ((c.d.a.c.f.k.j) client.u()).m(new c.d.a.c.f.k.t(this), snapshot.getMetadata().m1(),
                    (app.games.snapshot.SnapshotMetadataChange) metadataChange, rawContents);
        } catch (SecurityException ignored) {
            c.d.a.c.f.k.r.J(this);
        }
    }
}
