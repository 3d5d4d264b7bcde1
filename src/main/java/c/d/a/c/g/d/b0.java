package c.d.a.c.g.d;

import com.google.android.gms.common.data.BitmapTeleporter;

import java.io.File;

public final class b0 extends c0 {

    public final c.d.a.c.f.n.a_2 r_3;
    public final c.d.a.c.f.n.f s;

    public b0(c.d.a.c.c.k.c_2 client, c.d.a.c.f.n.a_2 snapshot,
              c.d.a.c.f.n.f metadataChange) {
        super(client, null);
        this.r_3 = snapshot;
        this.s = metadataChange;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;
        c.d.a.c.f.n.a_2 snapshot = r_3;
        c.d.a.c.f.n.f metadataChange = s;
        if (client == null) {
            throw null;
        }
        c.d.a.c.f.n.c_2 contents = (c.d.a.c.f.n.c_2) snapshot.g1();
        // A snapshot whose contents were already closed cannot be committed; this check fails
        // before any remote work starts.
        c.d.a.c.c.n.r.w(!contents.x1(), "Snapshot already closed");
        BitmapTeleporter teleporter = ((c.d.a.c.f.n.g) metadataChange).f;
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
            ((c.d.a.c.f.k.j) client.u()).m(new c.d.a.c.f.k.t(this), snapshot.F().m1(),
                    (c.d.a.c.f.n.g) metadataChange, rawContents);
        } catch (SecurityException ignored) {
            c.d.a.c.f.k.r.J(this);
        }
    }
}
