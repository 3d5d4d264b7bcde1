// Stand-in for Play Games' Leaderboards (obfuscated name c.d.a.c.f.l.k) and its results: a_2 one
// player's score, b_2 a page of scores. Own code, written from the callers.
package c.d.a.c.f.l;

public interface k {
    /** The current player's score on a leaderboard. */
    interface a_2 extends c.d.a.c.c.k.f {
        /** The score, or null when the player has none. */
        e R();
    }

    /** A page of top scores. */
    interface b_2 extends c.d.a.c.c.k.f {
        c.d.a.c.c.l.a_2<e> D0();
    }
}
