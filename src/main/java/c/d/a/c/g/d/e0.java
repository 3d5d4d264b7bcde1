package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public final class e0 implements app.games.snapshot.Snapshots.SnapshotsResult {

    public final Status c;

    public e0(Status status) {
        this.c = status;
    }

    @Override
    public final Status getStatus() {
        return c;
    }
}
