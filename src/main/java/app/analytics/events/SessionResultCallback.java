/*
 * Sends the current player's leaderboard score to GameHelperHandler as event 19 for one request,
 * with "s" for the raw score and "r" for the rank on success.
 */
package app.analytics.events;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionResultCallback implements com.google.android.gms.common.api.ResultCallback {
    public final GameHelperHandler owner;
    public final int requestId;

    public SessionResultCallback(GameHelperHandler owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onResult(com.google.android.gms.common.api.Result result) {
        // Both success fields fall back to 0 when getScore() is null, so a successful result always sends
        // an object with "s" and "r".
        com.google.android.gms.games.leaderboard.Leaderboards.LoadPlayerScoreResult sessionResult = (com.google.android.gms.games.leaderboard.Leaderboards.LoadPlayerScoreResult) result;
        if (sessionResult.getStatus().isSuccess()) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("s", sessionResult.getScore() != null ? sessionResult.getScore().getRawScore() : 0L);
                json.putOpt("r", sessionResult.getScore() != null ? sessionResult.getScore().getRank() : 0L);
            } catch (JSONException err) {
            }
            // Subtype is 0; the score data travels only in the JSON.
            owner.sendMessage(19, requestId, 1, 0, json);
        } else {
            // Failure goes through sendMessage with a null payload and subtype 0, not through
            // sendStatus as in the other callbacks.
            owner.sendMessage(19, requestId, 2, 0, null);
        }
    }
}
