/*
 * Base for Games API calls that change achievements: a failed call yields an
 * AchievementUpdateFailure holding only its status, and the constructor hands only the client to
 * the superclass.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public abstract class AchievementUpdateCallBase extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl<Object> {

    public AchievementUpdateCallBase(String player, com.google.android.gms.common.api.GoogleApiClient client) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return new AchievementUpdateFailure(this, status);
    }
}
