// Stand-in for Play Games' GamesClientImpl: the connected games
// client; u() gives the games service (j) and its inner classes are the service's callbacks,
// which turn the service's answer into the call's result. Own code, written from the callers.
package com.google.android.gms.games.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public class GamesClientImpl extends com.google.android.gms.common.internal.BaseGmsClient<GamesService> {
    /** The context the client was made with. */
    public final Context g_3;
    /** Where the game's popups (achievement unlocked, ...) show. */
    public final Popups G = new Popups();
    private GamesService service;
    private com.google.android.gms.games.Player player;

    public GamesClientImpl(Context context) {
        this.g_3 = context;
    }

    /** Connects as the service's signed-in player. */
    public void connect(GamesService service) {
        this.service = service;
        this.player = service.player;
    }

    public void disconnect() {
        this.service = null;
        this.player = null;
    }

    /** Whether connected. */
    public boolean a() {
        return service != null;
    }

    @Override
    public GamesService u() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    /** The player the client is connected as, or null when not connected. */
    public com.google.android.gms.games.Player currentPlayer() {
        return player;
    }

    /** Increments an event by count. */
    public void K(String event, int count) {
        u().incrementEvent(event, count);
    }

    /** Fails a call (when there is one) with status 4. */
    public static void J(com.google.android.gms.games.Games.c_3 call) {
        if (call != null) {
            call.a(call.f(new Status(4)));
        }
    }

    public static void I(RemoteException e) {
        GamesLog.b("GamesClientImpl", "service died: " + e);
    }

    /** The popup location: a window token (d.a) and the placement (b()). */
    public static final class Popups {
        public final Token d = new Token();

        public Bundle b() {
            Bundle bundle = new Bundle();
            bundle.putInt("popupLocationInfo.gravity", 49);
            return bundle;
        }

        public static final class Token {
            public IBinder a;
        }
    }

    /** Base of the service's callbacks: the call they answer. */
    public static class Callback {
        public final com.google.android.gms.games.Games.c_3 call;

        public Callback(com.google.android.gms.games.Games.c_3 call) {
            this.call = call;
        }

        /** Answers the call with its failed result. */
        public void fail(int status) {
            call.a(call.f(new Status(status)));
        }
    }

    /** Top scores: answers with a page of scores. */
    public static final class r_2 extends Callback {
        public r_2(com.google.android.gms.games.Games.c_3 call) {
            super(call);
        }

        public void a(final DataHolder scores) {
            call.a(new com.google.android.gms.games.leaderboard.Leaderboards.b_2() {
                @Override
                public com.google.android.gms.common.data.AbstractDataBuffer<com.google.android.gms.games.leaderboard.LeaderboardScore> D0() {
                    return com.google.android.gms.games.leaderboard.LeaderboardScore.buffer(scores);
                }

                @Override
                public Status getStatus() {
                    return new Status(scores.getStatusCode());
                }
            });
        }
    }

    /** Achievements: answers with the achievements loaded. */
    public static final class a_3 extends Callback {
        public a_3(com.google.android.gms.games.Games.c_3 call) {
            super(call);
        }

        public void a(final DataHolder achievements) {
            call.a(new com.google.android.gms.games.achievement.Achievements.a_2() {
                @Override
                public com.google.android.gms.games.achievement.AchievementBuffer P() {
                    return new com.google.android.gms.games.achievement.AchievementBuffer(achievements);
                }

                @Override
                public void b() {
                    achievements.close();
                }

                @Override
                public Status getStatus() {
                    return new Status(achievements.getStatusCode());
                }
            });
        }
    }

    /** Saved games: answers opening or resolving a saved game. */
    public static final class h extends Callback {
        public h(com.google.android.gms.games.Games.c_3 call) {
            super(call);
        }

        /** Answers with the saved game and, for a conflict, its id and the stale version. */
        public void a(final int status, final app.games.snapshot.Snapshot snapshot, final String conflictId,
                final app.games.snapshot.Snapshot conflicting) {
            call.a(new app.games.snapshot.Snapshots.SnapshotsOpenResult() {
                @Override
                public app.games.snapshot.Snapshot N() {
                    return snapshot;
                }

                @Override
                public String getConflictId() {
                    return conflictId;
                }

                @Override
                public app.games.snapshot.Snapshot l0() {
                    return conflicting;
                }

                @Override
                public Status getStatus() {
                    return new Status(status);
                }
            });
        }
    }
}
