// Stand-in for Play Games' GamesClientImpl: the connected games
// client; getService() gives the games service and its inner classes are the service's callbacks,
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
    public final Context context;
    /** Where the game's popups (achievement unlocked, ...) show. */
    public final Popups popups = new Popups();
    private GamesService service;
    private com.google.android.gms.games.Player player;

    public GamesClientImpl(Context context) {
        this.context = context;
    }

    /** Connects as the service's signed-in player. */
    public void connect(GamesService service) {
        // Takes the service and connects at once, unlike BaseGmsClient, whose connect() binds to
        // the service and reports the connection later.
        this.service = service;
        this.player = service.player;
    }

    public void disconnect() {
        this.service = null;
        this.player = null;
    }

    /** Whether connected. */
    public boolean isConnected() {
        return service != null;
    }

    @Override
    public GamesService getService() {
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
    public void incrementEvent(String event, int count) {
        getService().incrementEvent(event, count);
    }

    /** Fails a call (when there is one) with status 4. */
    public static void failSignInRequired(com.google.android.gms.games.Games.BaseGamesApiMethodImpl call) {
        if (call != null) {
            call.setResult(call.createFailedResult(new Status(4)));
        }
    }

    public static void logServiceDied(RemoteException e) {
        GamesLog.warn("GamesClientImpl", "service died: " + e);
    }

    /** The popup location: a window token (token.windowToken) and the placement (locationInfo()). */
    public static final class Popups {
        public final Token token = new Token();

        public Bundle locationInfo() {
            Bundle bundle = new Bundle();
            bundle.putInt("popupLocationInfo.gravity", 49);
            return bundle;
        }

        public static final class Token {
            public IBinder windowToken;
        }
    }

    /** Base of the service's callbacks: the call they answer. */
    public static class Callback {
        public final com.google.android.gms.games.Games.BaseGamesApiMethodImpl call;

        public Callback(com.google.android.gms.games.Games.BaseGamesApiMethodImpl call) {
            this.call = call;
        }

        /** Answers the call with its failed result. */
        public void fail(int status) {
            call.setResult(call.createFailedResult(new Status(status)));
        }
    }

    /** Top scores: answers with a page of scores. */
    public static final class TopScoresCallbacks extends Callback {
        public TopScoresCallbacks(com.google.android.gms.games.Games.BaseGamesApiMethodImpl call) {
            super(call);
        }

        public void onLeaderboardScoresLoaded(final DataHolder scores) {
            call.setResult(new com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult() {
                @Override
                public com.google.android.gms.common.data.AbstractDataBuffer<com.google.android.gms.games.leaderboard.LeaderboardScore> getScores() {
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
    public static final class AchievementsCallbacks extends Callback {
        public AchievementsCallbacks(com.google.android.gms.games.Games.BaseGamesApiMethodImpl call) {
            super(call);
        }

        public void onAchievementsLoaded(final DataHolder achievements) {
            call.setResult(new com.google.android.gms.games.achievement.Achievements.LoadAchievementsResult() {
                @Override
                public com.google.android.gms.games.achievement.AchievementBuffer getAchievements() {
                    return new com.google.android.gms.games.achievement.AchievementBuffer(achievements);
                }

                @Override
                public void release() {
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
    public static final class SnapshotOpenCallbacks extends Callback {
        public SnapshotOpenCallbacks(com.google.android.gms.games.Games.BaseGamesApiMethodImpl call) {
            super(call);
        }

        /** Answers with the saved game and, for a conflict, its id and the stale version. */
        public void onSnapshotOpened(final int status, final app.games.snapshot.Snapshot snapshot, final String conflictId,
                final app.games.snapshot.Snapshot conflicting) {
            call.setResult(new app.games.snapshot.Snapshots.SnapshotsOpenResult() {
                @Override
                public app.games.snapshot.Snapshot getSnapshot() {
                    return snapshot;
                }

                @Override
                public String getConflictId() {
                    return conflictId;
                }

                @Override
                public app.games.snapshot.Snapshot getConflictingSnapshot() {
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
