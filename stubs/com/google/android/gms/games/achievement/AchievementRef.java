// Stand-in for Play Games' achievement entry: one row of the
// achievements data. Own code, written from the callers.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.DataHolder;

public final class AchievementRef {
    public static final String[] COLUMNS = {"id", "type", "state", "steps", "total"};

    private final DataHolder holder;
    private final int row;

    public AchievementRef(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    /** The achievement id. */
    public String getAchievementId() {
        return holder.getString("id", row);
    }

    /** 0 standard, 1 incremental. */
    public int getType() {
        return holder.getInteger("type", row);
    }

    /** 0 unlocked, 1 revealed, 2 hidden. */
    public int getState() {
        return holder.getInteger("state", row);
    }

    /** Current steps (incremental). */
    public int getCurrentSteps() {
        return holder.getInteger("steps", row);
    }

    /** Total steps (incremental). */
    public int getTotalSteps() {
        return holder.getInteger("total", row);
    }
}
