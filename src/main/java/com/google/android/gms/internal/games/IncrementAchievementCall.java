/*
 * Games API call that adds steps to an achievement and passes the window token and location taken
 * from the client's popups. The participant id goes only to the base constructor, which does not
 * keep it.
 */
package com.google.android.gms.internal.games;

public final class IncrementAchievementCall extends AchievementUpdateCallBase {

    public final String achievementId;
    public final int steps;

    public IncrementAchievementCall(String participantId, com.google.android.gms.common.api.GoogleApiClient client, String tag, int key) {
        super(participantId, client);
        this.achievementId = tag;
        this.steps = key;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String tag = this.achievementId;
        int key = this.steps;
        if (client == null) {
            throw null;
        }
        try {
            // The steps value goes to the service as given; no range check happens here, so zero
            // or negative counts are left to the service.
            client.getService().incrementAchievement(null, tag, key,
                    client.popups.token.windowToken,
                    client.popups.locationInfo());
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(null);
        }
    }
}
