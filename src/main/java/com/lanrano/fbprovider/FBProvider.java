/*
 * Connects the base provider's login, achievement, score, share, game-request and friend calls to
 * the Facebook SDK, using device-auth login and the device share dialog when the UI mode is
 * television. Login results from the SDK go through completeSignIn into setLoginStatus, which
 * caches token, error, name and photo URL and forwards them to the LoginCB once initLogin has
 * supplied it. Achievements and the best score are loaded from the Graph API on first use, and
 * calls made during the load are held until it answers. Logout resets that state, so answers that
 * arrive late are dropped. Pending app requests are fetched on resume, after a successful login,
 * or when an intent carries request ids, at most once per user per thirty minutes unless forced.
 * onActivityResult must be forwarded so that the shared CallbackManager can deliver dialog
 * results.
 */
package com.lanrano.fbprovider;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.DeviceLoginManager;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.DeviceShareDialog;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.dorbebex.anativehelper.providers.FBBaseProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FBProvider extends FBBaseProvider
{
    /**
     * Thirty minutes in milliseconds (1000 * 60 * 30 = 1,800,000). A request check that is not
     * forced is skipped for the same user inside this window.
     */
    private static final int CHECK_REQUEST_DELAY = 1000 * 60 * 30;

    private Activity act;
    private CallbackManager cbMan;
    /**
     * Supplied by initLogin. Until then login status is only cached, not sent.
     */
    private LoginCB loginCB;

    /**
     * Becomes true on the first setLoginStatus call. login() does nothing before that.
     */
    private boolean hasLoginStatus;
    private AccessToken lastToken;
    private Exception lastError;
    private String lastUserName;
    private String lastPhotoUrl;

    /**
     * Set after the first sendLoginStatus, so the activity's launch intent is inspected for
     * request ids at most once, and only when that first status is a failure.
     */
    private boolean onNewLaunchIntentChecked;
    /**
     * True while an apprequests fetch is in flight, so checks cannot overlap.
     */
    private boolean inCheckRequest;
    /**
     * User and time of the last accepted request fetch, both read by the throttle in
     * checkRequests.
     */
    private String checkRequestUserId;
    private long checkRequestTime;

    /**
     * Non-null only while an achievement load is in flight. It collects the ids reported
     * meanwhile.
     */
    private ArrayList<String> achievementsToReport;
    /**
     * Null until loaded. Afterwards it maps each achievement id known to be unlocked to true.
     */
    private HashMap<String, Boolean> achievements;

    /**
     * -2 means unknown with no load running, -1 means a load is in flight, and 0 or more is the
     * known best score.
     */
    private int lastScore = -2;
    /**
     * Highest score asked for while lastScore was unknown. Zero means nothing is pending.
     */
    private int scoreToSet;

    @Override
    public void onCreate(Activity act)
    {
        this.act = act;
        // One CallbackManager is shared by login, share and game-request dialogs. onActivityResult
        // feeds it.
        cbMan = CallbackManager.Factory.create();

        FacebookCallback<LoginResult> loginCB = new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                completeSignIn(loginResult.getAccessToken(), null);
            }

            @Override
            public void onCancel()
            {
                // A cancel still reports the current token, so a cancelled re-login leaves an
                // existing session logged in.
                completeSignIn(AccessToken.getCurrentAccessToken(), null);
            }

            @Override
            public void onError(FacebookException e)
            {
                // The exception only survives in completeSignIn when there is no current token.
                // Otherwise the status is a plain login.
                completeSignIn(AccessToken.getCurrentAccessToken(), e);
            }
        };

        if (isRunningOnTV())
        {
            DeviceLoginManager.getInstance().setLoginBehavior(LoginBehavior.DEVICE_AUTH);
            DeviceLoginManager.getInstance().registerCallback(cbMan, loginCB);
        }
        else
            LoginManager.getInstance().registerCallback(cbMan, loginCB);

        // At startup, a missing or expired cached token is recorded as logged out at once. A valid
        // one goes through the profile fetch.
        if (AccessToken.getCurrentAccessToken() == null || AccessToken.getCurrentAccessToken().isExpired())
            setLoginStatus(null, null, null, null);
        else
            completeSignIn(AccessToken.getCurrentAccessToken(), null);
    }

    @Override
    public void reportAchievement(String aId)
    {
        if (!isLoggedIn())
            return;

        // Three cases: if a load is in flight, the id is queued without duplicates; if the map is
        // loaded, the id is posted only when not already unlocked; otherwise a queue is started
        // and the load begins.
        if (achievementsToReport != null)
        {
            if (!achievementsToReport.contains(aId))
                achievementsToReport.add(aId);
        }
        else if (achievements != null)
        {
            if (achievements.get(aId) == null)
                reportAchievementInternal(aId);
        }
        else
        {
            achievementsToReport = new ArrayList<String>();
            achievementsToReport.add(aId);
            loadAchievements();
        }
    }

    private void loadAchievements()
    {
        // The queue's identity is captured. Logout nulls the field and a later report creates a
        // new list, so the reference check in the callback spots answers meant for an earlier
        // session.
        final ArrayList<String> queue = achievementsToReport;
        GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "me/achievements?limit=100&fields=data", new GraphRequest.Callback()
        {
            @Override
            public void onCompleted(GraphResponse response)
            {
                // A logout while the load was in flight replaced the queue: the answer is the
                // old user's and is dropped.
                if (queue != achievementsToReport)
                    return;

                if (response.getError() == null)
                {
                    achievements = new HashMap<String, Boolean>();

                    JSONArray records = response.getJSONObject().optJSONArray("data");
                    if (records != null)
                    {
                        int len = records.length();
                        for (int i = 0; i < len; i++)
                        {
                            JSONObject r = records.optJSONObject(i);
                            // Each record is expected to nest the id under data.achievement.id.
                            JSONObject a = r.optJSONObject("data").optJSONObject("achievement");
                            achievements.put(a.optString("id"), true);
                        }
                    }

                    // Example: queue [x, y] with x among the fetched ids means only y is posted.
                    for (String aId : achievementsToReport)
                        if (achievements.get(aId) == null)
                            reportAchievementInternal(aId);
                }

                // Cleared in both outcomes. On error achievements stays null, so the next report
                // starts a fresh load; ids queued in this round are not posted.
                achievementsToReport = null;
            }
        }).executeAsync();
    }

    private void reportAchievementInternal(final String aId)
    {
        JSONObject obj = new JSONObject();
        try { obj.put("achievement", aId); } catch (Exception e) {}
        // The map is captured so that a success arriving after logout marks the old map, not a
        // later session's map.
        final HashMap<String, Boolean> unlocked = achievements;
        GraphRequest.newPostRequest(AccessToken.getCurrentAccessToken(), "me/achievements", obj, new GraphRequest.Callback()
        {
            @Override
            public void onCompleted(GraphResponse response)
            {
                if (response.getError() == null)
                    unlocked.put(aId, true);
            }
        }).executeAsync();
    }

    @Override
    public void setScore(int score)
    {
        // While the score is unknown, only the maximum is kept: setScore(5) then setScore(3)
        // leaves scoreToSet at 5. Only state -2 starts a load, so repeated calls during -1 do not
        // start a second one.
        if (lastScore < 0)
        {
            if (score > scoreToSet)
                scoreToSet = score;

            if (lastScore == -2)
                loadLastScore();
        }
        else
        {
            // Only a higher score than the known one is posted.
            if (score > lastScore)
                setScoreInternal(score);
        }
    }

    private void setScoreInternal(int score)
    {
        // lastScore is raised before the post answers, so an equal score sent later is skipped
        // whatever the post's outcome.
        lastScore = score;
        scoreToSet = 0;

        JSONObject obj = new JSONObject();
        // The score is sent as a string value.
        try { obj.putOpt("score", "" + score); } catch (Exception e) {}
        GraphRequest.newPostRequest(AccessToken.getCurrentAccessToken(), "me/scores", obj, new GraphRequest.Callback()
        {
            @Override
            public void onCompleted(GraphResponse response)
            {
            }
        }).executeAsync();
    }

    private void loadLastScore()
    {
        // -1 marks the load as in flight. Logout resets the value to -2, which the callback uses
        // to detect a stale answer.
        lastScore = -1;

        GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "me/scores?fields=application,score", new GraphRequest.Callback()
        {
            @Override
            public void onCompleted(GraphResponse response)
            {
                // A logout while the load was in flight reset the state: the answer is dropped.
                if (lastScore != -1)
                    return;

                if (response.getError() == null)
                {
                    JSONArray records = response.getJSONObject().optJSONArray("data");
                    if (records != null)
                    {
                        int len = records.length();
                        for (int i = 0; i < len; i++)
                        {
                            JSONObject r = records.optJSONObject(i);
                            JSONObject app = r.optJSONObject("application");
                            // Only the entry whose application id matches the current token's app
                            // is used. Scores for other apps are ignored.
                            if (app != null && app.optString("id").equals(AccessToken.getCurrentAccessToken().getApplicationId()))
                            {
                                lastScore = Integer.valueOf(r.optString("score"));
                                if (scoreToSet > lastScore)
                                    setScoreInternal(scoreToSet);
                                return;
                            }
                        }
                    }

                    // With no matching entry the best score is taken as 0, so any pending positive
                    // score is posted.
                    lastScore = 0;
                    if (scoreToSet > lastScore)
                        setScoreInternal(scoreToSet);
                }
                else
                    lastScore = -2;
            }
        }).executeAsync();
    }

    private void completeSignIn(final AccessToken token, final Exception exc)
    {
        // A null token means logged out, carrying the error, if any, to the callback.
        if (token == null)
        {
            setLoginStatus(null, exc, null, null);
            return;
        }

        // The profile is fetched only when public_profile was granted. Otherwise the user is
        // logged in without a name or photo.
        if (token.getPermissions().contains("public_profile"))
        {
            GraphRequest.newGraphPathRequest(token, "me?fields=name,picture.width(320).height(320)", new GraphRequest.Callback()
            {
                @Override
                public void onCompleted(GraphResponse response)
                {
                    if (response.getError() == null)
                    {
                        JSONObject me = response.getJSONObject();
                        String uName = me.optString("name");

                        String uUrl = null;
                        JSONObject pic = me.optJSONObject("picture");
                        if (pic != null)
                        {
                            JSONObject data = pic.optJSONObject("data");
                            if (data != null)
                                uUrl = data.optString("url");
                        }

                        // The URL stays null when the picture or its data is absent. A failed
                        // profile fetch still counts as a login, with both name and URL null.
                        setLoginStatus(token, null, uName, uUrl);
                    }
                    else
                        setLoginStatus(token, null, null, null);
                }
            }).executeAsync();
        }
        else
            setLoginStatus(token, null, null, null);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        checkRequestIdsFromIntent(intent);
    }

    @Override
    public void onResume()
    {
        checkRequests(false);
    }

    private void checkRequestIdsFromIntent(Intent intent)
    {
        if (intent == null)
            return;

        AppLinkData linkData = AppLinkData.createFromAlApplinkData(intent);
        // Only app-link intents whose target URI has a request_ids parameter force a check, which
        // asks for login when the user is logged out.
        if (linkData != null && linkData.getTargetUri().getQueryParameter("request_ids") != null)
            checkRequests(true);
    }

    @Override
    public void initLogin(LoginCB cb)
    {
        loginCB = cb;
        // Delivers a status that arrived before the callback was registered.
        if (hasLoginStatus)
            sendLoginStatus();
    }

    @Override
    public void login(boolean friends, boolean write)
    {
        // Ignored until the startup status is known.
        if (!hasLoginStatus)
            return;

        ArrayList<String> perms = new ArrayList<String>();
        // Write asks only for publish_actions. Read asks for public_profile and, when friends is
        // true, also user_friends.
        if (write)
        {
            perms.add("publish_actions");

            if (isRunningOnTV())
                DeviceLoginManager.getInstance().logInWithPublishPermissions(act, perms);
            else
                LoginManager.getInstance().logInWithPublishPermissions(act, perms);
        }
        else
        {
            perms.add("public_profile");
            if (friends)
                perms.add("user_friends");

            if (isRunningOnTV())
                DeviceLoginManager.getInstance().logInWithReadPermissions(act, perms);
            else
                LoginManager.getInstance().logInWithReadPermissions(act, perms);
        }
    }

    @Override
    public void logout()
    {
        // Clears the token and the cached achievement and score state, which also makes in-flight
        // loads drop their answers. With lastError cleared, the callback then receives a failure
        // with a null message.
        if (isLoggedIn())
        {
            lastToken = null;
            lastError = null;

            achievements = null;
            achievementsToReport = null;

            lastScore = -2;
            scoreToSet = 0;

            if (isRunningOnTV())
                DeviceLoginManager.getInstance().logOut();
            else
                LoginManager.getInstance().logOut();
            sendLoginStatus();
        }
    }

    private boolean isRunningOnTV() {
        // True only when the current UI mode type is television.
        return ((UiModeManager) act.getSystemService(Context.UI_MODE_SERVICE))
                .getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    @Override
    public void share(final ShareCB cb, JSONObject setting)
    {
        String linkUrl = setting.optString("u");
        ShareContent content;
        // optString gives "" for a missing key, so without "u" an Open Graph action is built from
        // "a", "k" and "o", with "k" also used as the preview property name.
        if (linkUrl == null || linkUrl.equals(""))
        {
            String a = setting.optString("a");
            String k = setting.optString("k");
            String o = setting.optString("o");

            ShareOpenGraphAction action = new ShareOpenGraphAction.Builder().setActionType(a).putString(k, o).build();
            content = new ShareOpenGraphContent.Builder().setAction(action).setPreviewPropertyName(k).build();
        }
        else
            content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(linkUrl)).build();

        if (isRunningOnTV())
        {
            DeviceShareDialog shareDialog = new DeviceShareDialog(act);
            // When the content cannot be shown, failure is reported at once and no callback is
            // registered.
            if (!shareDialog.canShow(content))
            {
                cb.onShareStatus(false);
                return;
            }

            shareDialog.registerCallback(cbMan, new FacebookCallback<DeviceShareDialog.Result>()
            {
                @Override
                public void onSuccess(DeviceShareDialog.Result result)
                {
                    cb.onShareStatus(true);
                }

                @Override
                public void onCancel()
                {
                    cb.onShareStatus(false);
                }

                @Override
                public void onError(FacebookException e)
                {
                    cb.onShareStatus(false);
                }
            });
            shareDialog.show(content);

        }
        else
        {
            ShareDialog shareDialog = new ShareDialog(act);
            if (!shareDialog.canShow(content))
            {
                cb.onShareStatus(false);
                return;
            }

            shareDialog.registerCallback(cbMan, new FacebookCallback<Sharer.Result>()
            {
                @Override
                public void onSuccess(Sharer.Result result)
                {
                    cb.onShareStatus(true);
                }

                @Override
                public void onCancel()
                {
                    cb.onShareStatus(false);
                }

                @Override
                public void onError(FacebookException e)
                {
                    cb.onShareStatus(false);
                }
            });
            // AUTOMATIC lets the SDK choose how the dialog is presented.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        }
    }

    @Override
    public void request(String title, int actionType, String message, String objectId, int filters, List<String> sessionIds, String data, final RequestCB cb)
    {
        if (!isLoggedIn())
        {
            // A logged-out user gets an error message through the callback, and no dialog opens.
            cb.onRequestResult(null, null, "User not logged in facebook");
            return;
        }

        GameRequestContent.Builder builder = new GameRequestContent.Builder();
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setData(data);

        if (objectId != null)
            builder.setObjectId(objectId);

        builder.setRecipients(sessionIds);

        // actionType 1, 2 and 3 map to ASKFOR, SEND and TURN. Any other value leaves the action
        // type unset.
        switch (actionType)
        {
            case 1:
                builder.setActionType(GameRequestContent.ActionType.ASKFOR);
                break;

            case 2:
                builder.setActionType(GameRequestContent.ActionType.SEND);
                break;

            case 3:
                builder.setActionType(GameRequestContent.ActionType.TURN);
                break;
        }

        // filters 1 selects APP_NON_USERS and 2 selects APP_USERS. Any other value sets no filter.
        switch (filters)
        {
            case 1:
                builder.setFilters(GameRequestContent.Filters.APP_NON_USERS);
                break;

            case 2:
                builder.setFilters(GameRequestContent.Filters.APP_USERS);
                break;
        }

        GameRequestDialog dlg = new GameRequestDialog(act);
        dlg.registerCallback(cbMan, new FacebookCallback<GameRequestDialog.Result>()
        {
            @Override
            public void onSuccess(GameRequestDialog.Result result)
            {
                cb.onRequestResult(result.getRequestId(), result.getRequestRecipients(), null);
            }

            @Override
            public void onCancel()
            {
                // A cancel reports all nulls. It differs from an error only by the missing
                // message.
                cb.onRequestResult(null, null, null);
            }

            @Override
            public void onError(FacebookException e)
            {
                cb.onRequestResult(null, null, e.getMessage());
            }
        });

        dlg.show(builder.build());
    }

    @Override
    public void deleteRequest(String rId)
    {
        if (!isLoggedIn())
            return;

        // Sends DELETE on the request id path with the cached token, and ignores the answer.
        new GraphRequest(lastToken, rId, null, HttpMethod.DELETE).executeAsync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        cbMan.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getUserData(JSONArray ids, final UserDataCB cb)
    {
        // Without a login or ids, null is returned at once and no request is made.
        if (!isLoggedIn() || ids == null || ids.length() == 0)
        {
            cb.onUserData(null);
            return;
        }

        GraphRequestBatch batch = new GraphRequestBatch();

        int len = ids.length();
        // Shared by every request's callback. Failed lookups are simply absent: for ids [a, b]
        // where b fails, the result is {"a": {"n": ..., "p": ...}}.
        final JSONObject result = new JSONObject();

        for (int i = 0; i < len; i++)
        {
            final String id = ids.optString(i);
            batch.add(GraphRequest.newGraphPathRequest(lastToken, id + "?fields=name,picture.width(320).height(320)", new GraphRequest.Callback()
            {
                @Override
                public void onCompleted(GraphResponse response)
                {
                    if (response.getError() == null)
                    {
                        JSONObject o = response.getJSONObject();
                        String uName = o.optString("name");

                        String uUrl = null;
                        JSONObject pic = o.optJSONObject("picture");
                        if (pic != null)
                        {
                            JSONObject data = pic.optJSONObject("data");
                            if (data != null)
                                uUrl = data.optString("url");
                        }

                        JSONObject user = new JSONObject();
                        try
                        {
                            user.put("n", uName);
                            // "p" is omitted when the profile has no picture URL.
                            if (uUrl != null)
                                user.put("p", uUrl);
                            result.put(id, user);
                        }
                        catch (Exception e) { }
                    }
                }
            }));
        }

        batch.addCallback(new GraphRequestBatch.Callback()
        {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequests)
            {
                // Null is reported when no lookup succeeded, never an empty object.
                if (result.length() > 0)
                    cb.onUserData(result);
                else
                    cb.onUserData(null);
            }
        });
        batch.executeAsync();
    }

    @Override
    public void getUserFriends(final UserFriendsCB cb)
    {
        // Reads only the first page, up to 100 friends, and answers {"l": [ids]}.
        GraphRequest.newGraphPathRequest(lastToken, "me/friends?limit=100&fields=id", new GraphRequest.Callback()
        {
            @Override
            public void onCompleted(GraphResponse response)
            {
                if (response.getError() == null)
                {
                    JSONArray friends = response.getJSONObject().optJSONArray("data");
                    JSONArray ids = new JSONArray();
                    int len = friends.length();
                    for (int i = 0; i < len; i++)
                        ids.put(friends.optJSONObject(i).optString("id"));

                    JSONObject list = new JSONObject();
                    try { list.put("l", ids); } catch (Exception e) {}
                    cb.onUserFriends(list);
                }
                else
                    cb.onUserFriends(null);
            }
        }).executeAsync();
    }

    private void setLoginStatus(AccessToken token, Exception exc, String uName, String uUrl)
    {
        // Records the status. From the first call on, login() is allowed and initLogin can replay
        // the status.
        hasLoginStatus = true;
        lastToken = token;
        lastError = exc;
        lastUserName = uName;
        lastPhotoUrl = uUrl;

        // Without a callback the status waits for initLogin to send it.
        if (loginCB != null)
            sendLoginStatus();
    }

    private boolean isLoggedIn()
    {
        // An expired token counts as logged out.
        return (lastToken != null && !lastToken.isExpired());
    }

    private void sendLoginStatus()
    {
        if (isLoggedIn())
        {
            JSONArray perms = new JSONArray();
            for (String p : lastToken.getPermissions())
                perms.put(p);

            // Sends app id, user id, granted permissions, token string and the cached name and
            // photo, then runs a throttled request check.
            loginCB.onLoginOK(lastToken.getApplicationId(), lastToken.getUserId(), perms, lastToken.getToken(), lastUserName, lastPhotoUrl);
            checkRequests(false);
        }
        else
        {
            // Sends the error message, or null. On the first status only, the launch intent is
            // also checked, which ends in onLoginAsk when it carries request ids.
            loginCB.onLoginFail(lastError != null ? lastError.getMessage() : null);
            if (!onNewLaunchIntentChecked)
                checkRequestIdsFromIntent(act.getIntent());
        }

        onNewLaunchIntentChecked = true;
    }

    private void checkRequests(boolean force)
    {
        // Nothing happens without a callback or while a fetch is in flight. A forced check while
        // logged out asks for login instead.
        if (loginCB == null || inCheckRequest)
            return;

        if (force && !isLoggedIn())
        {
            loginCB.onLoginAsk();
            return;
        }

        if (!isLoggedIn())
            return;

        // Skipped when not forced, for the same user, with an earlier fetch under thirty minutes
        // old. A fetch 10 minutes ago skips; one 31 minutes ago or for another user fetches again.
        if (!force && checkRequestUserId != null && checkRequestUserId.equals(lastToken.getUserId()) && checkRequestTime != 0 && (System.currentTimeMillis() - checkRequestTime) <= CHECK_REQUEST_DELAY)
            return;

        checkRequests2(lastToken);
    }

    private void checkRequests2(final AccessToken token)
    {
        inCheckRequest = true;
        GraphRequest.newGraphPathRequest(token, "me/apprequests?fields=id,data,from.fields(name,id,picture.width(320).height(320))", new GraphRequest.Callback()
        {
            @Override
            public void onCompleted(GraphResponse response)
            {
                // Cleared whatever the outcome, so a failed fetch does not block later checks.
                inCheckRequest = false;

                // Dropped on error, logout or a user change since the request. The throttle fields
                // are updated only after this check, so a dropped fetch is retried at the next
                // resume.
                if (response.getError() != null || !isLoggedIn() || !lastToken.getUserId().equals(token.getUserId()))
                    return;

                checkRequestUserId = token.getUserId();
                checkRequestTime = System.currentTimeMillis();

                JSONArray records = response.getJSONObject().optJSONArray("data");
                if (records == null)
                    return;

                int len = records.length();
                // An empty list sends nothing to the callback.
                if (len <= 0)
                    return;

                JSONArray result = new JSONArray();
                for (int i = 0; i < len; i++)
                {
                    JSONObject record = records.optJSONObject(i);
                    String id = record.optString("id");
                    String data = record.optString("data");

                    // Requests that the app sent itself carry no sender.
                    JSONObject from = record.optJSONObject("from");
                    String name = from != null ? from.optString("name") : null;
                    String fid = from != null ? from.optString("id") : null;

                    try
                    {
                        JSONObject r = new JSONObject();
                        // putOpt skips null values, so "n" and "fi" are left out for records
                        // without a sender.
                        r.putOpt("i", id);
                        if (data != null)
                            r.putOpt("d", data);
                        r.putOpt("n", name);
                        r.putOpt("fi", fid);
                        if (from != null)
                            r.putOpt("p", from.optJSONObject("picture").optJSONObject("data").optString("url"));
                        result.put(r);
                    }
                    catch (Exception e) { }
                }

                // Delivers an array of objects with keys "i", "d", "n", "fi" and "p".
                loginCB.onRequestsData(result);
            }
        }).executeAsync();
    }
}
