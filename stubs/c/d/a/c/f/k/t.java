// Stand-in for Play Games' saved-game commit callbacks (obfuscated name c.d.a.c.f.k.t). Own code,
// written from the callers.
package c.d.a.c.f.k;

public final class t extends r.Callback {
    public t(c.d.a.c.f.c_2.c_3 call) {
        super(call);
    }

    /** Answers the commit with its status (0 committed). */
    public void a(final int status) {
        call.a(new app.games.snapshot.Snapshots.SnapshotsResult() {
            @Override
            public com.google.android.gms.common.api.Status getStatus() {
                return new com.google.android.gms.common.api.Status(status);
            }
        });
    }
}
