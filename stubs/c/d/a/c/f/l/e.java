// Stand-in for Play Games' LeaderboardScore (obfuscated name c.d.a.c.f.l.e): one row of scores
// data. Own code, written from the callers.
package c.d.a.c.f.l;

import com.google.android.gms.common.data.DataHolder;

public final class e {
    public static final String[] COLUMNS = {"player", "name", "score", "rank"};

    private final DataHolder holder;
    private final int row;

    public e(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    /** The player who holds the score. */
    public c.d.a.c.f.d y() {
        return new com.google.android.gms.games.PlayerEntity(holder.getString("player", row), holder.getString("name", row), null, null);
    }

    /** The raw score. */
    public long I() {
        return holder.getLong("score", row);
    }

    /** The rank (1 is best). */
    public long T() {
        return holder.getLong("rank", row);
    }

    /** The scores of a DataHolder. */
    public static c.d.a.c.c.l.a_2<e> buffer(DataHolder holder) {
        return new c.d.a.c.c.l.a_2<e>(holder) {
            @Override
            public e get(int row) {
                return new e(holder, row);
            }
        };
    }
}
