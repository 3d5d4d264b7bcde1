// Stand-in for Play Games' games service (IGamesService): an
// in-process service, one per application. Nobody is signed in until a test or a start line signs
// a player in; it keeps leaderboards (best score per player, public and social collections, ranks),
// achievements (defined by a test or the start, progress per player) and event counts, and answers
// through the callbacks of the call. Own code, written from the callers.
package com.google.android.gms.games.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GamesService implements IInterface {
    private static GamesService current;

    /** The service of the application of context (a new application starts with an empty one). */
    public static synchronized GamesService of(Context context) {
        Context app = context.getApplicationContext();
        if (current == null || current.app != app) {
            current = new GamesService(app);
        }
        return current;
    }

    private final Context app;
    /** How long connecting takes, in ms of the main looper's clock. */
    public long connectDelayMs;
    /** The signed-in player, or null. */
    public PlayerEntity player;
    /** The writes served, in order ("score b 10", "reveal a", "increment a 2", "unlock a", "event e 1"). */
    public final List<String> log = new ArrayList<>();
    /** Event counts by event id. */
    public final Map<String, Long> events = new LinkedHashMap<>();
    private final Map<String, Achievement> achievements = new LinkedHashMap<>();
    private final Map<String, Map<String, Score>> boards = new LinkedHashMap<>();
    private final Set<String> friends = new HashSet<>();
    /** Saved games by snapshot id (player id/name). */
    private final Map<String, Save> saves = new LinkedHashMap<>();
    private int conflicts;

    private GamesService(Context app) {
        this.app = app;
    }

    @Override
    public IBinder asBinder() {
        // No binder backs this in-process service, so this returns null, unlike a real IInterface,
        // which returns its Binder.
        return null;
    }

    // ---- the test's and the start's part ----

    /** Signs a player in on this device (icon and hi-res image may be null). */
    public void signIn(String id, String name, Uri icon, Uri hiRes) {
        player = new PlayerEntity(id, name, icon, hiRes);
    }

    /** Defines an achievement: standard (steps 0) or incremental with its total steps. */
    public void defineAchievement(String id, boolean incremental, int totalSteps, boolean hidden) {
        achievements.put(id, new Achievement(incremental ? 1 : 0, incremental ? totalSteps : 0, hidden));
    }

    /** Another player's best score on a board; friend puts them in the player's social collection. */
    public void postScore(String board, String playerId, String name, long score, boolean friend) {
        board(board).put(playerId, new Score(new PlayerEntity(playerId, name, null, null), score));
        if (friend) {
            friends.add(playerId);
        }
    }

    /** The signed-in player's {state (0 unlocked, 1 revealed, 2 hidden), steps} of an achievement. */
    public int[] achievement(String id) {
        return achievements.get(id).progress(player.getPlayerId());
    }

    /** The signed-in player's best score on a board, or null. */
    public Long score(String board) {
        Score s = board(board).get(player.getPlayerId());
        return s == null ? null : s.score;
    }

    /** The screen that signs a player in (a resolution of a failed connection). */
    public Intent signInIntent() {
        return new Intent("com.google.android.gms.games.SIGN_IN").setPackage("com.google.android.gms");
    }

    // ---- leaderboards ----

    /** Submits a score: the player's best is kept. */
    public void submitScore(Object callback, String board, long score, String tag) {
        Map<String, Score> scores = board(board);
        Score best = scores.get(player.getPlayerId());
        // Higher always wins here and one best is kept for all time; Play Games also has boards
        // where a lower score is better, and keeps a best per time span.
        if (best == null || score > best.score) {
            scores.put(player.getPlayerId(), new Score(player, score));
        }
        log.add("score " + board + " " + score);
    }

    /** The leaderboard screen. */
    public Intent getLeaderboardIntent(String board, int timeSpan, int collection) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").setPackage("com.google.android.gms")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", board)
                .putExtra("com.google.android.gms.games.LEADERBOARD_TIME_SPAN", timeSpan)
                .putExtra("com.google.android.gms.games.LEADERBOARD_COLLECTION", collection);
    }

    /** A player's score (null player: the signed-in one) with its rank in the collection (0 public, 1 social). */
    public void loadPlayerScore(PlayerScoreCallbacks callback, String playerId, String board, int timeSpan, int collection) {
        String id = playerId == null ? player.getPlayerId() : playerId;
        DataHolder out = new DataHolder(com.google.android.gms.games.leaderboard.LeaderboardScore.COLUMNS, 0);
        // timeSpan is ignored: one all-time ranking answers every span, unlike Play Games' daily,
        // weekly and all-time rankings.
        List<Score> ranked = ranked(board, collection);
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).player.getPlayerId().equals(id)) {
                addScore(out, ranked, i);
            }
        }
        callback.onPlayerLeaderboardScoreLoaded(out);
    }

    /** The top max scores of the collection (0 public, 1 social). */
    public void loadTopScores(GamesClientImpl.TopScoresCallbacks callback, String board, int timeSpan, int collection, int max, boolean force) {
        DataHolder out = new DataHolder(com.google.android.gms.games.leaderboard.LeaderboardScore.COLUMNS, 0);
        // timeSpan and force are ignored here as well.
        List<Score> ranked = ranked(board, collection);
        for (int i = 0; i < ranked.size() && i < max; i++) {
            addScore(out, ranked, i);
        }
        callback.onLeaderboardScoresLoaded(out);
    }

    // ---- achievements ----

    /** The achievements with the signed-in player's progress. */
    public void loadAchievements(GamesClientImpl.AchievementsCallbacks callback, boolean force) {
        DataHolder out = new DataHolder(com.google.android.gms.games.achievement.AchievementRef.COLUMNS, 0);
        for (Map.Entry<String, Achievement> e : achievements.entrySet()) {
            int[] p = e.getValue().progress(player.getPlayerId());
            out.addRow(e.getKey(), e.getValue().type, p[0], p[1], e.getValue().total);
        }
        callback.onAchievementsLoaded(out);
    }

    /** Reveals a hidden achievement. */
    public void revealAchievement(Object callback, String id, IBinder popupWindow, Bundle popupPlace) {
        int[] p = progress(id);
        if (p != null && p[0] == 2) {
            p[0] = 1;
        }
        log.add("reveal " + id);
    }

    /** Unlocks an achievement. */
    public void unlockAchievement(Object callback, String id, IBinder popupWindow, Bundle popupPlace) {
        // No popup is shown at popupPlace, unlike Play Games, which shows one when an achievement
        // unlocks.
        int[] p = progress(id);
        if (p != null) {
            p[0] = 0;
            p[1] = achievements.get(id).total;
        }
        log.add("unlock " + id);
    }

    /** Adds steps to an incremental achievement; it unlocks at its total. */
    public void incrementAchievement(Object callback, String id, int steps, IBinder popupWindow, Bundle popupPlace) {
        int[] p = progress(id);
        Achievement a = achievements.get(id);
        if (p != null && a.type == 1 && p[0] != 0) {
            p[1] = Math.min(a.total, p[1] + steps);
            p[0] = p[1] >= a.total ? 0 : 1;
        }
        log.add("increment " + id + " " + steps);
    }

    /** The achievements screen. */
    public Intent getAchievementsIntent() {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS").setPackage("com.google.android.gms");
    }

    // ---- events ----

    public void incrementEvent(String event, int count) {
        Long n = events.get(event);
        events.put(event, (n == null ? 0 : n) + count);
        log.add("event " + event + " " + count);
    }

    // ---- saved games ----

    /**
     * Opens the signed-in player's saved game name (an empty one is made when create is set; else
     * 4000 not found). While a stale commit waits, answers 4004 with the conflict id, the stored
     * version and the stale one.
     */
    public void openSnapshot(GamesClientImpl.SnapshotOpenCallbacks callback, String name, boolean create) {
        Save save = saves.get(player.getPlayerId() + "/" + name);
        if (save == null && !create) {
            callback.fail(4000);
            return;
        }
        if (save == null) {
            save = new Save(player.getPlayerId() + "/" + name, name);
            saves.put(save.id, save);
        }
        if (save.conflictId == null) {
            callback.onSnapshotOpened(0, snapshot(save, save.data, save.revision), null, null);
        } else {
            callback.onSnapshotOpened(4004, snapshot(save, save.data, save.revision), save.conflictId, snapshot(save, save.conflictData, save.conflictRevision));
        }
    }

    /**
     * Commits a saved game at the change's revision (its progress value). A commit on a revision
     * older than the stored one is stale: it is kept as a conflict that the next open reports.
     */
    public void commitSnapshot(SnapshotCommitCallbacks callback, String snapshotId, app.games.snapshot.SnapshotMetadataChange change, com.google.android.gms.drive.Contents contents) {
        Save save = saves.get(snapshotId);
        if (save == null) {
            callback.onSnapshotCommitted(4000);
            return;
        }
        long revision = change.progressValue == null ? save.revision : change.progressValue;
        if (revision < save.revision) {
            save.conflictId = snapshotId + "#" + (++conflicts);
            save.conflictData = contents.data;
            save.conflictRevision = revision;
        } else {
            save.data = contents.data;
            save.revision = revision;
            save.modified = System.currentTimeMillis();
        }
        log.add("commit " + save.name + " " + revision);
        callback.onSnapshotCommitted(0);
    }

    /** Resolves a conflict: contents become the saved game at the change's revision; 4005 for no such conflict. */
    public void resolveSnapshotConflict(GamesClientImpl.SnapshotOpenCallbacks callback, String conflictId, String snapshotId, app.games.snapshot.SnapshotMetadataChange change, com.google.android.gms.drive.Contents contents) {
        Save save = saves.get(snapshotId);
        if (save == null || !conflictId.equals(save.conflictId)) {
            callback.fail(4005);
            return;
        }
        save.data = contents.data;
        save.revision = change.progressValue == null ? Math.max(save.revision, save.conflictRevision) : change.progressValue;
        save.modified = System.currentTimeMillis();
        save.conflictId = null;
        save.conflictData = null;
        log.add("resolve " + save.name + " " + save.revision);
        callback.onSnapshotOpened(0, snapshot(save, save.data, save.revision), null, null);
    }

    private app.games.snapshot.Snapshot snapshot(Save save, byte[] data, long revision) {
        return new app.games.snapshot.SnapshotEntity(new app.games.snapshot.SnapshotMetadataEntity(
                new com.google.android.gms.games.GameEntity(), new PlayerEntity(player),
                save.id, null, null, save.name, null, save.modified, 0, 0f, save.name, false, revision, null),
                new app.games.snapshot.SnapshotContentsEntity(new com.google.android.gms.drive.Contents(data.clone())));
    }

    // ---- data ----

    private int[] progress(String id) {
        Achievement a = achievements.get(id);
        return a == null ? null : a.progress(player.getPlayerId());
    }

    private Map<String, Score> board(String board) {
        Map<String, Score> scores = boards.get(board);
        if (scores == null) {
            scores = new LinkedHashMap<>();
            boards.put(board, scores);
        }
        return scores;
    }

    /** The scores of the collection, best first (social: the player and their friends). */
    private List<Score> ranked(String board, int collection) {
        List<Score> out = new ArrayList<>();
        for (Score s : board(board).values()) {
            if (collection == 0 || s.player.getPlayerId().equals(player.getPlayerId()) || friends.contains(s.player.getPlayerId())) {
                out.add(s);
            }
        }
        out.sort((x, y) -> Long.compare(y.score, x.score));
        return out;
    }

    private static void addScore(DataHolder out, List<Score> ranked, int i) {
        Score s = ranked.get(i);
        int rank = 1;
        while (rank <= i && ranked.get(rank - 1).score > s.score) {
            rank++;
        }
        out.addRow(s.player.getPlayerId(), s.player.getDisplayName(), s.score, (long) rank);
    }

    private static final class Achievement {
        final int type;
        final int total;
        final boolean hidden;
        final Map<String, int[]> byPlayer = new LinkedHashMap<>();

        Achievement(int type, int total, boolean hidden) {
            this.type = type;
            this.total = total;
            this.hidden = hidden;
        }

        int[] progress(String playerId) {
            int[] p = byPlayer.get(playerId);
            if (p == null) {
                p = new int[] {hidden ? 2 : 1, 0};
                byPlayer.put(playerId, p);
            }
            return p;
        }
    }

    /** A saved game: its bytes at a revision, and a stale commit waiting to be resolved. */
    private static final class Save {
        final String id;
        final String name;
        byte[] data = new byte[0];
        long revision;
        long modified;
        String conflictId;
        byte[] conflictData;
        long conflictRevision;

        Save(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private static final class Score {
        final com.google.android.gms.games.Player player;
        final long score;

        Score(com.google.android.gms.games.Player player, long score) {
            this.player = player;
            this.score = score;
        }
    }
}
