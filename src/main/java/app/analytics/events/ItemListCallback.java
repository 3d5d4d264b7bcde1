/*
 * Turns a loaded achievement list into event 20: a JSON object whose "l" array holds each
 * achievement's id "i" and percentage "p". The same values are cached in owner.itemSlots, which is
 * emptied first, so a failed load leaves that cache empty and sends only status 2.
 */
package app.analytics.events;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListCallback implements com.google.android.gms.common.api.ResultCallback {
    public final GameHelperHandler owner;
    public final int requestId;

    public ItemListCallback(GameHelperHandler owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onResult(com.google.android.gms.common.api.Result result) {
        com.google.android.gms.games.achievement.Achievements.LoadAchievementsResult items = (com.google.android.gms.games.achievement.Achievements.LoadAchievementsResult) result;
        owner.itemSlots.clear();
        if (items.getStatus().isSuccess()) {
            JSONObject json = new JSONObject();
            JSONArray list = new JSONArray();
            try {
                json.putOpt("l", list);
            } catch (JSONException err) {
            }
            com.google.android.gms.common.data.AbstractDataBuffer holder = items.getAchievements();
            int size = holder.getCount();
            for (int i = 0; i < size; i++) {
                com.google.android.gms.games.achievement.AchievementRef item = new com.google.android.gms.games.achievement.AchievementRef(holder.dataHolder, i);
                JSONObject itemJson = new JSONObject();
                try {
                    int progress = 0;
                    // Type 0 is a standard achievement: 100 when its state is 0 (unlocked),
                    // otherwise 0; other types use their step counts.
                    if (item.getType() == 0) {
                        if (item.getState() == 0) {
                            progress = 100;
                        }
                    } else {
                        // Floored percentage of steps done; 3 of 8 steps gives 3/8*100 = 37.5,
                        // stored as 37.
                        progress = (int) Math.floor((float) item.getCurrentSteps() / item.getTotalSteps() * 100.0f);
                    }
                    itemJson.putOpt("i", item.getAchievementId());
                    itemJson.putOpt("p", progress);
                    // The third argument is true when the state is 2.
                    owner.itemSlots.put(item.getAchievementId(), new RequestSlot(item.getType(), progress, item.getState() == 2));
                } catch (JSONException err) {
                }
                list.put(itemJson);
            }
            // Released only after the loop, since each AchievementRef reads from the holder's
            // data.
            holder.release();
            owner.sendMessage(20, requestId, 1, 0, json);
        } else {
            owner.sendStatus(20, requestId, 2);
        }
    }
}
