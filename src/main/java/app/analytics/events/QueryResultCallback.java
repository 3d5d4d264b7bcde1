/*
 * Reports a leaderboard score as event 21, sending the first entry not held by the current player
 * as "s". If no such entry exists and retry is set, it loads the top scores of the same board
 * again with a new callback whose retry is false, so a request makes at most two loads. A failed
 * status, or a second empty search, sends status 2.
 */
package app.analytics.events;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryResultCallback implements com.google.android.gms.common.api.ResultCallback {
    public final GameHelperHandler owner;
    public final int requestId;
    public final boolean retry;
    public final String query;

    public QueryResultCallback(GameHelperHandler owner, int requestId, boolean retry, String query) {
        this.owner = owner;
        this.requestId = requestId;
        this.retry = retry;
        this.query = query;
    }

    @Override
    public void onResult(com.google.android.gms.common.api.Result result) {
        com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult queryResult = (com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult) result;
        if (queryResult.getStatus().isSuccess()) {
            com.google.android.gms.common.data.AbstractDataBuffer buffer = queryResult.getScores();
            if (buffer == null) {
                throw null;
            }
            com.google.android.gms.common.data.DataBufferIterator iterator = new com.google.android.gms.common.data.DataBufferIterator<>(buffer);
            // Fetched once, outside the loop; each entry's holder id is compared with this
            // player's id.
            com.google.android.gms.games.Player game = owner.getCurrentPlayer();
            com.google.android.gms.games.leaderboard.LeaderboardScore winner = null;
            // Take the first entry that does not belong to the current player
            while (iterator.hasNext()) {
                com.google.android.gms.games.leaderboard.LeaderboardScore score = (com.google.android.gms.games.leaderboard.LeaderboardScore) iterator.next();
                if (!score.getScoreHolder().getPlayerId().equals(game.getPlayerId())) {
                    winner = score;
                    break;
                }
            }
            if (winner != null) {
                JSONObject json = new JSONObject();
                try {
                    json.putOpt("s", winner.getRawScore());
                } catch (JSONException err) {
                }
                // The raw score is read and sent before the buffer is released, because winner
                // reads from that buffer.
                owner.sendMessage(21, this.requestId, 1, 0, json);
                buffer.release();
                return;
            }
            // Released before any second load starts.
            buffer.release();
            if (this.retry) {
                // Query once more with other parameters, without a further retry
                com.google.android.gms.common.api.PendingResult<com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult> pending = ((com.google.android.gms.internal.games.LeaderboardsImpl) com.google.android.gms.games.Games.Leaderboards).loadTopScores(owner.getApiClient(), this.query, 2, 0, 2);
                pending.setResultCallback(new QueryResultCallback(owner, this.requestId, false, this.query));
                return;
            }
        }
        owner.sendStatus(21, this.requestId, 2);
    }
}
