// Stand-in for Play Games' AchievementBuffer. Own code, written
// from the callers.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.DataHolder;

public final class AchievementBuffer extends com.google.android.gms.common.data.AbstractDataBuffer<AchievementRef> {
    public AchievementBuffer(DataHolder holder) {
        super(holder);
    }

    @Override
    public AchievementRef get(int row) {
        return new AchievementRef(dataHolder, row);
    }
}
