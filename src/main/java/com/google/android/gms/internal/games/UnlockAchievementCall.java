/*
 * Asks the Games service to unlock an achievement. doExecute sends the stored id with the popup
 * window token and location info taken from client.popups; a null client throws
 * NullPointerException.
 */
package com.google.android.gms.internal.games;

public final class UnlockAchievementCall extends AchievementUpdateCallBase {

    public final String achievementId;

    /**
     * participantId and client go to AchievementUpdateCallBase; only requestId is kept here, as
     * achievementId.
     */
    public UnlockAchievementCall(String participantId, com.google.android.gms.common.api.GoogleApiClient client, String requestId) {
        super(participantId, client);
        this.achievementId = requestId;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String requestId = achievementId;
        if (client == null) {
            throw null;
        }
        try {
            // The first argument is null here, where the other calls in this package pass a
            // callbacks object wrapping themselves.
            client.getService().unlockAchievement(null, requestId,
                    client.popups.token.windowToken,
                    client.popups.locationInfo());
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(null);
        }
    }
}
