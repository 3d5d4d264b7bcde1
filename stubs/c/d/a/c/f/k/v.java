// Stand-in for Play Games' player-score callbacks (obfuscated name c.d.a.c.f.k.v): answers a call
// with the current player's score. Own code, written from the callers.
package c.d.a.c.f.k;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public final class v extends r.Callback {
    public v(c.d.a.c.f.c_2.c_3 call) {
        super(call);
    }

    /** score: no row when the player has no score, else one. */
    public void a(final DataHolder score) {
        call.a(new c.d.a.c.f.l.k.a_2() {
            @Override
            public c.d.a.c.f.l.e R() {
                return score.getCount() > 0 ? new c.d.a.c.f.l.e(score, 0) : null;
            }

            @Override
            public Status getStatus() {
                return new Status(score.getStatusCode());
            }
        });
    }
}
