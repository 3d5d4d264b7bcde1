// Stand-in for Play Games' AchievementBuffer (obfuscated name c.d.a.c.f.j.b_2). Own code, written
// from the callers.
package c.d.a.c.f.j;

import com.google.android.gms.common.data.DataHolder;

public final class b_2 extends c.d.a.c.c.l.a_2<d> {
    public b_2(DataHolder holder) {
        super(holder);
    }

    @Override
    public d get(int row) {
        return new d(c, row);
    }
}
