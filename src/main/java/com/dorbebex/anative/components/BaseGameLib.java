/*
 * Routes numbered host commands to game-service operations that a subclass supplies, and turns
 * user identity and photos into compact JSON for replies. handleCommand first passes each command
 * to the parent handler, then picks an abstract method by command id and unpacks its three integer
 * parameters and JSON payload into that method's arguments. compileUserInfo and compileUserPhoto
 * build objects keyed "i", "n" and "p", and a Drawable photo becomes PNG bytes and then Base64
 * text on the way.
 */
package com.dorbebex.anative.components;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.dorbebex.anative.ANative;
import app.analytics.events.EventHandler;
import app.host.ModuleListener;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
abstract class BaseGameLib extends EventHandler {
    /**
     * Incoming command ids; handleCommand dispatches on the ones named in its switch, so each
     * value there must stay distinct.
     */
    private static final int INIT_LOGIN = 1;
    private static final int AUTH_USER = 2;
    private static final int REPORT_ACHIEVEMENT = 20;
    private static final int LOAD_ACHIEVEMENTS = 19;
    private static final int SHOW_ACHIEVEMENTS = 22;
    private static final int SET_SCORE = 16;
    private static final int GET_SCORE = 17;
    private static final int GET_FRIENDS_BEST_SCORE = 21;
    private static final int SHOW_SCORES = 18;
    private static final int SET_STORAGE_DATA = 27;
    private static final int GET_STORAGE_DATA = 26;
    private static final int SEND_EVENT = 30;
    private static final int SET_PRESENCE = 31;
    private static final int SHOW_USER_PROFILE = 28;
    private static final int GET_SCORES = 25;

    // no photo
    protected static final int PHOTO_SIZE_NONE = 0;

    // small photo preview
    protected static final int PHOTO_SIZE_SMALL = 1;

    // normal size photo
    protected static final int PHOTO_SIZE_NORMAL = 2;

    /**
     * Result codes for subclasses to answer with; they use a numbering separate from the incoming
     * command ids, so, for instance, GET_SCORE is 17 while R_GET_SCORE is 19.
     */
    protected static final int LOGIN_NO = 3;
    protected static final int R_LOGIN = 1;
    protected static final int R_LOAD_ACHIEVEMENTS = 20;
    protected static final int R_REPORT_ACHIEVEMENT = 22;
    protected static final int R_GET_SCORE = 19;
    protected static final int R_GET_FRIENDS_BEST_SCORE = 21;
    protected static final int R_GET_STORAGE_DATA = 25;
    protected static final int R_GET_SCORES = 24;
    protected static final int R_SET_STORAGE_DATA = 27;
    protected static final int R_RESOLVE_STORAGE_CONFLICT = 26;
    protected static final int R_SHOW_ACHIEVEMENTS = 29;

    protected abstract void initLogin(int p1, int p2);

    protected abstract void authUser();

    protected abstract void setScore(JSONObject data);

    protected abstract void getScore(JSONObject data, int reqId,
                                     boolean currentUserOnly);

    protected abstract void getFriendsBestScore(int reqId,
                                                String leaderBoardId);

    protected abstract void setStorageData(JSONObject data,
                                           boolean autoResolveConflicts, int reqId, int revision,
                                           boolean test);

    protected abstract void getStorageData(String key, String userId,
                                           boolean test);

    protected abstract void showAchievements(int bgColor);

    protected abstract void showScores(JSONObject data);

    protected abstract void loadAchievements(int reqId);

    protected abstract void reportAchievement(JSONObject data, int reqId);

    protected abstract void sendEvent(JSONObject data, int cmd);

    public BaseGameLib(int id, ANative core, ModuleListener config) {
        super(id, core, config);
    }

    @Override
    public void handleCommand(int id, int p1, int p2, int p3, JSONObject data) {
        super.handleCommand(id, p1, p2, p3, data);
        // Each case decodes the integer parameters in its own way: p1 is usually the request id,
        // and a flag counts as true only when it is exactly 1. For example, GET_SCORE with p1=7
        // and p2=1 becomes getScore(data, 7, true), while p2=2 gives false. Ids without a case get
        // nothing beyond the parent call.
        switch (id) {
            case SET_SCORE:
                setScore(data);
                break;
            case GET_SCORE:
                getScore(data, p1, p2 == 1);
                break;
            case GET_FRIENDS_BEST_SCORE:
                // optString yields an empty string when "l" is absent, so the subclass receives ""
                // rather than null.
                getFriendsBestScore(p1, data.optString("l"));
                break;
            case SHOW_SCORES:
                showScores(data);
                break;
            case INIT_LOGIN:
                // Login takes its two arguments from p2 and p3, and p1 is not passed on.
                initLogin(p2, p3);
                break;
            case AUTH_USER:
                authUser();
                break;
            case SHOW_ACHIEVEMENTS:
                showAchievements(p1);
                break;
            case LOAD_ACHIEVEMENTS:
                loadAchievements(p1);
                break;
            case REPORT_ACHIEVEMENT:
                reportAchievement(data, p1);
                break;
            case SET_STORAGE_DATA:
                // Here p2 is the auto-resolve flag, p1 the request id and p3 the revision, and the
                // test flag is always false for this command.
                setStorageData(data, p2 == 1, p1, p3, false);
                break;
            case GET_STORAGE_DATA:
                // For storage reads the test flag comes from p3 instead: data
                // {"n":"save","i":"u1"} with p3=1 calls getStorageData("save", "u1", true).
                getStorageData(data.optString("n"), data.optString("i"),
                        p3 == 1);
                break;
            case SEND_EVENT:
                sendEvent(data, p2);
                break;
        }
    }

    /**
     * The Drawable is reduced to PNG bytes first, and a null or non-bitmap drawable yields null
     * bytes, so the result then has no "p" key.
     */
    protected JSONObject compileUserInfo(String id, String name,
                                         Drawable photo) {
        return compileUserInfo(id, name, getBytesFromDrawable(photo));
    }

    protected JSONObject compileUserInfo(String id, String name, byte[] photo) {
        JSONObject o = new JSONObject();
        // Android's JSONObject.put removes the key when the value is null, so a null id or name
        // leaves "i" or "n" out. Any JSONException is swallowed, and the possibly partial object
        // is still returned.
        try {
            o.put("i", id);
            o.put("n", name);
            compileUserPhoto(photo, o);
        } catch (JSONException e) {
        }
        return o;
    }

    protected void compileUserPhoto(byte[] photo, JSONObject data)
            throws JSONException {
        // A null or empty photo adds nothing, which leaves the object without "p".
        if (photo == null || photo.length == 0)
            return;
        // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks.
        data.put("p", Base64.encodeToString(photo, 0));
    }

    protected void compileUserPhoto(Drawable photo, JSONObject data)
            throws JSONException {
        compileUserPhoto(getBytesFromDrawable(photo), data);
    }

    /**
     * Returns null when the photo is null or when any step fails, including a drawable that is not
     * a BitmapDrawable, because that cast throws inside the catch-all.
     */
    private byte[] getBytesFromDrawable(Drawable photo) {
        byte[] bPic = null;
        if (photo != null) {
            try {
                Bitmap bitmap = ((BitmapDrawable) photo).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                bPic = stream.toByteArray();
                try {
                    stream.close();
                } catch (Exception e1) {
                }
            } catch (Exception e) {
            }
        }
        return bPic;
    }
}
