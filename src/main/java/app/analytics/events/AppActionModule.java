/*
 * Receives numbered commands from the native layer in handleCommand, switches on the action (and,
 * for action 13, on stat1), and calls Android services, the Play asset pack downloader, the
 * install referrer client or the social SDK session held in adContext.store. Results go back
 * through sendMessage, sendData, sendStatus or sendReply, or through listener objects built with
 * this module and the caller's id that answer later. The lifecycle hooks pass activity results and
 * new intents to the social session and keep the newest intent, so action 20 reports each launch
 * intent once. cancelNotifications is shared by action 9 and by action 8, which clears an id
 * before scheduling it again.
 */
package app.analytics.events;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Display;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.ShareDialog;
import com.dorbebex.anative.ANative;
import com.dorbebex.anative.NotificationReceiver;

import app.host.AppContext;
import app.host.ModuleListener;
import app.device.ApiLevel;
import app.device.ScreenInfo;
import app.download.DownloadManager;
import app.download.DownloadErrorHandler;
import app.listeners.Callbacks;

import social.facebook.AchievementsCallback;
import social.facebook.AppFriendsCallback;
import social.facebook.InviteCallback;
import social.facebook.JsonResultCallback;
import social.facebook.PickerCallback;
import social.facebook.ProfileCacheCallback;
import social.facebook.ScoresCallback;
import social.facebook.ShareCallback;
import social.facebook.SocialSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches numbered actions from the native layer to Android and social services. Most branches
 * answer through sendMessage, sendData or sendStatus using the caller's id. Branches that return
 * early report their own result, or never reply.
 */
public class AppActionModule extends BaseHandler {

    /**
     * Becomes true once an intent has arrived through onNewIntent or action 20 has read the
     * activity's start intent. After that, action 20 no longer falls back to the start intent.
     */
    public boolean intentHandled;
    /**
     * Newest intent from onNewIntent that action 20 has not yet reported; action 20 sets it back
     * to null after reading it.
     */
    public Intent pendingLaunchIntent;

    /**
     * Routes an activity result to the social SDK. It first tries the callback registered for
     * requestCode on the session's callback manager, otherwise the SDK's static callback for that
     * code, read under the class lock. Nothing happens without a social session or when neither
     * map holds the code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Callbacks social = adContext.store;
        if (social != null) {
            CallbackManagerImpl.Callback callback = ((CallbackManagerImpl) ((SocialSession) social).callbackManager).callbacks.get(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            } else {
                CallbackManagerImpl.Callback staticCallback;
                synchronized (CallbackManagerImpl.class) {
                    staticCallback = CallbackManagerImpl.staticCallbacks.get(requestCode);
                }
                if (staticCallback != null) {
                    staticCallback.onActivityResult(resultCode, data);
                }
            }
        }
    }

    /**
     * Lets the social session inspect the intent, then stores it so the next action 20 reports it
     * instead of the activity's original intent.
     */
    @Override
    public void onNewIntent(Intent intent) {

        Callbacks social = adContext.store;
        if (social != null) {
            ((SocialSession) social).handleIntent(intent);
        }

        intentHandled = true;
        pendingLaunchIntent = intent;
    }

    /**
     * Marks the module active and asks the social session to fetch app requests, passing false.
     */
    @Override
    public void onResume() {

        active = true;
        Callbacks social = adContext.store;
        if (social != null) {
            ((SocialSession) social).fetchAppRequests(false);
        }
    }

    public AppActionModule(int module, ANative aNative, ModuleListener listener) {
        super(module, aNative, listener);
    }

    /**
     * Cases that return either reply on their own or never reply. Only cases 3 and 14 break out of
     * the switch, setting the code and status for the shared sendMessage at the end. Unknown
     * actions, and unknown stat1 values under action 13, return with no reply.
     */
    @Override
    public void handleCommand(int action, int id, int stat1, int stat2, JSONObject data) {

        int replyCode;
        int replyStatus;

        switch (action) {

            // The reply is not sent here: the button and cancel listeners carry the id and answer
            // when the user chooses.
            case 2: {

                String title, message, cancel, okay;

                title = data.optString("t");
                message = data.optString("m");
                okay = data.optString("o");
                cancel = data.optString("c");

                AlertDialog.Builder alert = new AlertDialog.Builder(bridge.activity);

                alert.setTitle(title);
                alert.setMessage(message);

                if (okay != null) {

                    alert.setPositiveButton(okay, new PositiveClickListener(this, id));
                }

                if (cancel != null) {

                    alert.setNegativeButton(cancel, new NegativeClickListener(this, id));
                }

                alert.setOnCancelListener(new CancelListener(this, id));
                alert.show();

                return;
            }

            // Replies with code 4, stat1 1 and stat2 1 through the sendMessage at the end.
            case 3:

                replyCode = 4;
                replyStatus = 1;
                break;

            case 4: {

                // Reply stat1 is 1 on a television and 2 otherwise. Stat2 is 1 for a large screen
                // and 2 otherwise.
                boolean largeScreen = false;
                // Optional keys: w is 1 on a watch and f is 1 when a social session exists. Both
                // keys are left out otherwise.
                JSONObject result = new JSONObject();
                try {

                    if (ScreenInfo.isWatch) {

                        result.putOpt("w", 1);
                    }

                    if (adContext.store != null) {

                        result.putOpt("f", 1);
                    }
                } catch (JSONException ex) {

                }

                int tvStatus = ScreenInfo.isTelevision ? 1 : 2;

                // Only layout sizes above 2 can count as large, and the cached device check below
                // can still exclude them.
                if (ScreenInfo.screenLayoutSize > 2) {

                    // Detect the first-generation Galaxy Tab models only once
                    if (ScreenInfo.galaxyTabState == -1) {

                        String device = Build.DEVICE;
                        // Cached in ScreenInfo as 1 or 0 so the string tests run once. The value
                        // is 1 only below API 11 when the model, product or device string matches
                        // one of the listed identifiers.
                        ScreenInfo.galaxyTabState =
                                ApiLevel.getSdkInt() < 11 &&
                                        (Build.MODEL.equals("GALAXY_Tab") || Build.PRODUCT.equals("GALAXY_Tab") || device.contains("GT-P1000") || device.contains("GT-P1010") || device.contains("SHW-M180") || device.equals("SCH-I800") || device.equals("SPH-P100") || device.equals("SGH-I987") || device.equals("SC-01C") || device.equals("SGH-T849"))
                                        ? 1 : 0;
                    }

                    // For example, size 3 on a device with state 0 gives stat2 1, while any size
                    // of 2 or less gives stat2 2.
                    if (ScreenInfo.galaxyTabState != 1) {

                        largeScreen = true;
                    }
                }

                // Uses code 5; the result object is sent even when it is empty.
                sendMessage(5, id, tvStatus, largeScreen ? 1 : 2, result);
                return;
            }

            case 5:

                // Shows text t as a short toast and sends no reply.
                CharSequence text = data.optString("t");
                Toast.makeText(bridge.activity, text, Toast.LENGTH_SHORT).show();
                return;

            case 6: {

                JSONObject result = new JSONObject();
                try {

                    // Version name of the app's own package. Any failure leaves the result empty,
                    // and the reply with code 6 is still sent.
                    result.putOpt("v", bridge.activity.getPackageManager().getPackageInfo(bridge.activity.getPackageName(), 0).versionName);

                } catch (Exception ex) {

                }

                sendData(6, id, result);
                return;
            }

            // Schedules a repeating local notification and sends no reply.
            case 8: {

                int uid;
                if (data.has("i")) {

                    // Id from key i, or 1 when the key is absent.
                    uid = Integer.valueOf(data.optString("i"));
                } else {

                    uid = 1;
                }

                // Any earlier alarm and notification with this id are cleared first by passing
                // cancelNotifications a one-element i array.
                JSONObject cancelData = new JSONObject();
                JSONArray cancelUids = new JSONArray();
                cancelUids.put("" + uid);
                try {
                    cancelData.put("i", cancelUids);
                } catch (Exception ex) {

                }

                cancelNotifications(cancelData);

                String payload = data.optString("p");
                String title = data.optString("t");
                String description = data.optString("d");

                AlarmManager am = (AlarmManager) bridge.activity.getSystemService(Context.ALARM_SERVICE);
                Intent notifyIntent = new Intent(bridge.activity, NotificationReceiver.class);

                notifyIntent.putExtra("id", uid);
                if (payload != null) {

                    notifyIntent.putExtra("p", payload);
                }

                if (data.has("s")) {

                    notifyIntent.putExtra("s", true);
                }

                notifyIntent.putExtra("t", title);
                notifyIntent.putExtra("d", description);
                // A nonzero adContext.flags is passed to the receiver as extra i; zero leaves the
                // extra out.
                int icon = adContext.flags;
                if (icon != 0) {

                    notifyIntent.putExtra("i", icon);
                }

                // The request code is uid, and cancelNotifications builds an intent for the same
                // receiver class with the same code, so it can find and cancel this alarm.
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
                PendingIntent pintent = PendingIntent.getBroadcast(bridge.activity, uid, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // stat1 is the delay in seconds and stat2 is the repeat interval in seconds. For
                // example, stat1=60 and stat2=3600 fire after one minute, then hourly.
                am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + (stat1 * 1000L), stat2 * 1000L, pintent);

                return;
            }

            case 9:
                cancelNotifications(data);
                return;

            // Asks for the asset pack named t; the EventReporter built with the id receives the
            // installed path.
            case 11: {

                DownloadManager downloadManager = bridge.lifecycleHelper;
                String resource = data.optString("t");
                EventReporter downloadCallback = new EventReporter(this, id);

                String path;
                try {

                    // If the pack is already installed, its path is reported at once. A lookup
                    // exception is treated as not installed.
                    com.google.android.play.core.assetpacks.AssetPackLocation location = downloadManager.downloader.getPackLocation(resource);
                    if (location != null) {

                        path = ((com.google.android.play.core.assetpacks.InstalledAssetPackLocation) location).path;
                    } else {

                        path = null;
                    }
                } catch (Exception ex) {

                    path = null;
                }

                if (path != null) {

                    downloadCallback.onResult(path, null);
                    return;
                }

                // Callbacks are queued per pack name in the download manager's pendingCallbacks,
                // and the list is created on the first request for that name.
                ArrayList<DownloadManager.DownloadCallback> callbacks = downloadManager.pendingCallbacks.get(resource);
                if (callbacks == null) {

                    callbacks = new ArrayList<>();
                    downloadManager.pendingCallbacks.put(resource, callbacks);
                }

                callbacks.add(downloadCallback);

                com.google.android.play.core.tasks.Task<com.google.android.play.core.assetpacks.AssetPackStates> fetchTask = downloadManager.downloader.fetch(Collections.singletonList(resource));
                DownloadErrorHandler errorHandler = new DownloadErrorHandler(downloadManager, resource);
                // Only a failure listener is attached here. It runs on the main thread with the
                // pack name.
                fetchTask.addOnFailureListener(com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD, errorHandler);
                return;
            }

            case 12: {

                DownloadManager downloadManager = bridge.lifecycleHelper;
                String resource = data.optString("t");
                // Removes the named pack without a reply.
                downloadManager.downloader.removePack(resource);
                return;
            }

            // Social actions selected by stat1. Each reads the session from adContext.store, and
            // most return without doing anything when it is absent.
            case 13:

                switch (stat1) {

                    case 1: {

                        Callbacks social = adContext.store;
                        if (social == null) {

                            // Without a session, replies through sendReply with code 1 and status
                            // 2.
                            sendReply(id, 1, 2, null);
                            return;
                        }

                        JSONArray recipientsJson = data.optJSONArray("l");
                        ArrayList<String> recipients;
                        // An absent or empty l array leaves recipients null.
                        if (recipientsJson != null && recipientsJson.length() > 0) {

                            int count = recipientsJson.length();
                            recipients = new ArrayList<>(count);
                            for (int i = 0; i < count; i++) {

                                recipients.add(recipientsJson.optString(i));
                            }
                        } else {

                            recipients = null;
                        }

                        // optString with a null default keeps absent keys null, unlike the
                        // single-argument form used elsewhere, which returns an empty string.
                        String title = data.optString("t", null);
                        int actionType = data.optInt("y", 0);
                        String message = data.optString("m", null);
                        String objectId = data.optString("o", null);
                        int filter = data.optInt("f", 0);
                        String requestData = data.optString("d", null);

                        FormResultReporter requestCallback = new FormResultReporter(this, id);
                        SocialSession session = (SocialSession) social;
                        // A logged-out user gets an error through the reporter instead of a
                        // dialog.
                        if (!session.isLoggedIn()) {

                            requestCallback.reportResult(null, null, "User not logged in facebook");
                            return;
                        }

                        GameRequestContent.Builder builder = new GameRequestContent.Builder();
                        builder.title = title;
                        builder.message = message;
                        builder.data = requestData;
                        if (objectId != null) {

                            builder.objectId = objectId;
                        }

                        builder.recipients = recipients;

                        // y picks the action type (1 ask for, 2 send, 3 turn); any other value
                        // leaves it unset.
                        if (actionType == 1) {

                            builder.actionType = GameRequestContent.ActionType.ASKFOR;
                        } else if (actionType == 2) {

                            builder.actionType = GameRequestContent.ActionType.SEND;
                        } else if (actionType == 3) {

                            builder.actionType = GameRequestContent.ActionType.TURN;
                        }

                        // f of 1 limits the picker to non-users of the app and 2 to users; other
                        // values set no filter.
                        if (filter == 1) {

                            builder.filters = GameRequestContent.Filters.APP_NON_USERS;
                        } else if (filter == 2) {

                            builder.filters = GameRequestContent.Filters.APP_USERS;
                        }

                        com.facebook.internal.FacebookDialogBase requestDialog = new com.facebook.share.widget.GameRequestDialog(session.activity);
                        // The dialog's result goes through the session's callback manager, which
                        // onActivityResult feeds, to PickerCallback and then to the reporter for
                        // this id.
                        requestDialog.registerCallback(session.callbackManager, new PickerCallback(session, requestCallback));
                        requestDialog.showImpl(new GameRequestContent(builder, null), com.facebook.internal.FacebookDialogBase.BASE_AUTOMATIC_MODE);
                        return;
                    }

                    case 2: {

                        Callbacks social = adContext.store;
                        if (social != null) {

                            // Makes this module the session's listener. A result already waiting
                            // is reported at once; otherwise nothing is sent now.
                            HostRef permissionsCallback = new HostRef(this);
                            SocialSession session = (SocialSession) social;
                            session.listener = permissionsCallback;

                            if (session.resultReady) {

                                session.reportResult();
                                return;
                            }
                        }

                        return;
                    }

                    case 3: {

                        // stat2 of 1 logs in, and any other value logs out.
                        boolean login = stat2 == 1;
                        Callbacks social = adContext.store;
                        if (social != null) {

                            if (login) {

                                boolean withFriends = data.has("f");
                                boolean withPublish = data.has("p");
                                SocialSession session = (SocialSession) social;
                                // Login starts only when the session's resultReady is set.
                                // Television sessions use the device login manager and others the
                                // standard one.
                                if (session.resultReady) {

                                    ArrayList<String> permissions = new ArrayList<>();
                                    // A publish login asks only for publish_actions and returns. A
                                    // read login asks for public_profile, plus user_friends when
                                    // key f is present.
                                    if (withPublish) {

                                        permissions.add("publish_actions");
                                        (session.isTelevision() ? com.facebook.login.DeviceLoginManager.getInstance() : com.facebook.login.LoginManager.getInstance()).logInWithPublishPermissions(session.activity, permissions);
                                        return;
                                    }

                                    permissions.add("public_profile");
                                    if (withFriends) {

                                        permissions.add("user_friends");
                                    }

                                    (session.isTelevision() ? com.facebook.login.DeviceLoginManager.getInstance() : com.facebook.login.LoginManager.getInstance()).logInWithReadPermissions(session.activity, permissions);
                                }

                                return;
                            }

                            SocialSession session = (SocialSession) social;
                            // Logout clears the cached token, user and achievement state and
                            // resets bestScore to -2, so action 9 will query the best score again.
                            // It then logs out of the SDK and reports.
                            if (session.isLoggedIn()) {

                                session.accessToken = null;
                                session.userId = null;
                                session.unlockedAchievements = null;
                                session.pendingAchievements = null;
                                session.bestScore = -2;
                                session.pendingScore = 0;
                                (session.isTelevision() ? com.facebook.login.DeviceLoginManager.getInstance() : com.facebook.login.LoginManager.getInstance()).logOut();
                                session.reportResult();
                                return;
                            }
                        }

                        return;
                    }

                    case 4: {

                        Callbacks social = adContext.store;
                        if (social == null) {

                            return;
                        }

                        // Shares the link u when it is non-empty. Otherwise it shares an open
                        // graph action whose og:type is a and whose property k holds o, with k as
                        // the preview property.
                        NpaCallback shareCallback = new NpaCallback(this, id);
                        SocialSession session = (SocialSession) social;
                        String link = data.optString("u");

                        com.facebook.share.model.ShareContent content;
                        if (link != null && !link.equals("")) {

                            com.facebook.share.model.ShareLinkContent.Builder linkBuilder = new com.facebook.share.model.ShareLinkContent.Builder();
                            linkBuilder.contentUrl = Uri.parse(link);
                            content = new com.facebook.share.model.ShareLinkContent(linkBuilder, null);
                        } else {

                            String objectType = data.optString("a");
                            String propertyName = data.optString("k");
                            String propertyValue = data.optString("o");

                            com.facebook.share.model.ShareOpenGraphAction.Builder objectBuilder = new com.facebook.share.model.ShareOpenGraphAction.Builder();
                            objectBuilder.bundle.putString("og:type", objectType);
                            objectBuilder.bundle.putString(propertyName, propertyValue);
                            com.facebook.share.model.ShareOpenGraphAction graphObject = objectBuilder.build();

                            com.facebook.share.model.ShareOpenGraphContent.Builder contentBuilder = new com.facebook.share.model.ShareOpenGraphContent.Builder();
                            contentBuilder.action = new com.facebook.share.model.ShareOpenGraphAction.Builder().readFrom(graphObject).build();
                            contentBuilder.previewPropertyName = propertyName;
                            content = new com.facebook.share.model.ShareOpenGraphContent(contentBuilder, null);
                        }

                        // Television sessions use the device share dialog and others the standard
                        // one. If the chosen dialog cannot show the content, reportNpa(false) is
                        // sent instead.
                        if (session.isTelevision()) {

                            com.facebook.internal.FacebookDialogBase deviceDialog = new com.facebook.share.DeviceShareDialog(session.activity);
                            if (deviceDialog.canShowImpl(content, com.facebook.internal.FacebookDialogBase.BASE_AUTOMATIC_MODE)) {

                                deviceDialog.registerCallback(session.callbackManager, new InviteCallback(session, shareCallback));
                                deviceDialog.showImpl(content, com.facebook.internal.FacebookDialogBase.BASE_AUTOMATIC_MODE);
                                return;
                            }
                        } else {

                            ShareDialog shareDialog = new ShareDialog(session.activity);
                            if (shareDialog.canShowImpl(content, com.facebook.internal.FacebookDialogBase.BASE_AUTOMATIC_MODE)) {

                                shareDialog.registerCallback(session.callbackManager, new ShareCallback(session, shareCallback));
                                // shouldFailOnDataError is set only on the standard dialog.
                                shareDialog.shouldFailOnDataError = true;
                                shareDialog.showImpl(content, com.facebook.internal.FacebookDialogBase.BASE_AUTOMATIC_MODE);
                                return;
                            }
                        }

                        shareCallback.reportNpa(false);
                        return;
                    }

                    case 7: {

                        Callbacks social = adContext.store;
                        if (social == null) {

                            return;
                        }

                        // Sends a DELETE graph request for each request id in l while logged in;
                        // no reply.
                        JSONArray requestIds = data.optJSONArray("l");
                        int count = requestIds.length();
                        for (int i = 0; i < count; i++) {

                            String requestId = requestIds.optString(i);
                            SocialSession session = (SocialSession) social;
                            if (session.isLoggedIn()) {

                                new com.facebook.GraphRequest(session.accessToken, requestId, null, HttpMethod.DELETE, null).executeAsync();
                            }
                        }

                        return;
                    }

                    case 8: {

                        // Achievement state has three stages: a pending queue while the unlocked
                        // list loads, a loaded map, or neither before the first call.
                        String achievement = data.optString("a");
                        Callbacks social = adContext.store;
                        if (social != null && achievement != null) {

                            SocialSession session = (SocialSession) social;
                            if (!session.isLoggedIn()) {

                                return;
                            }

                            // Achievements are queued until the unlocked list has been loaded
                            ArrayList<String> pending = session.pendingAchievements;
                            if (pending != null) {

                                if (!pending.contains(achievement)) {

                                    session.pendingAchievements.add(achievement);
                                }

                                return;
                            }

                            // Once the map is loaded, an achievement missing from it is unlocked
                            // and one already present is skipped.
                            HashMap<String, Boolean> unlocked = session.unlockedAchievements;
                            if (unlocked != null) {

                                if (unlocked.get(achievement) == null) {

                                    session.unlockAchievement(achievement);
                                }

                                return;
                            }

                            (session.pendingAchievements = new ArrayList<>()).add(achievement);
                            // First call with neither list: the achievement starts the queue, then
                            // up to 100 entries are fetched for AchievementsCallback.
                            com.facebook.GraphRequest.newGraphPathRequest(com.facebook.AccessToken.getCurrentAccessToken(), "me/achievements?limit=100&fields=data", new AchievementsCallback(session)).executeAsync();
                        }

                        return;
                    }

                    case 9: {

                        Callbacks social = adContext.store;
                        if (social == null) {

                            return;
                        }

                        SocialSession session = (SocialSession) social;
                        // stat2 is the new score. Example: with bestScore -2 and stat2 50,
                        // pendingScore becomes 50, bestScore becomes -1 and one query starts. A
                        // later 40 while still -1 leaves pendingScore at 50 and starts nothing.
                        int bestScore = session.bestScore;

                        // -2: best score not queried yet, -1: query in progress
                        if (bestScore < 0) {

                            if (stat2 > session.pendingScore) {

                                session.pendingScore = stat2;
                            }

                            if (session.bestScore == -2) {

                                session.bestScore = -1;
                                com.facebook.GraphRequest.newGraphPathRequest(com.facebook.AccessToken.getCurrentAccessToken(), "me/scores?fields=application,score", new ScoresCallback(session)).executeAsync();
                            }

                            return;
                        }

                        // Once the best score is known, only a higher score is submitted.
                        if (stat2 > bestScore) {

                            session.submitScore(stat2);
                        }

                        return;
                    }

                    case 11: {

                        Callbacks social = adContext.store;
                        if (social == null) {

                            // Without a session, replies through sendReply with code 11 and status
                            // 2.
                            sendReply(id, 11, 2, null);
                            return;
                        }

                        JSONArray userIds = data.optJSONArray("l");
                        ResponseCallback friendsCallback = new ResponseCallback(this, id);
                        SocialSession session = (SocialSession) social;
                        // Requests the name and a picture of pictureSize by pictureSize for each
                        // id in one batch. Each per-user callback fills the shared profiles
                        // object, and the batch callback reports that object. When logged out or
                        // given no ids, the callback reports null.
                        if (session.isLoggedIn() && userIds != null && userIds.length() != 0) {

                            com.facebook.GraphRequestBatch batch = new com.facebook.GraphRequestBatch();
                            int count = userIds.length();
                            JSONObject profiles = new JSONObject();
                            for (int i = 0; i < count; i++) {

                                String userId = userIds.optString(i);
                                com.facebook.GraphRequest request = com.facebook.GraphRequest.newGraphPathRequest(session.accessToken,
                                        userId + "?fields=name,picture.width(" + session.pictureSize + ").height(" + session.pictureSize
                                        + "){cache_key,url}", new ProfileCacheCallback(session, profiles, userId));
                                batch.requests.add(request);
                            }

                            JsonResultCallback batchCallback = new JsonResultCallback(session, profiles, friendsCallback);
                            // Adds the batch callback only if it is not already in the list.
                            if (!batch.callbacks.contains(batchCallback)) {

                                batch.callbacks.add(batchCallback);
                            }

                            com.facebook.GraphRequest.executeBatchAsync(batch);
                            return;
                        }

                        friendsCallback.onResult(null);
                        return;
                    }

                    case 12: {

                        Callbacks social = adContext.store;
                        if (social == null) {

                            sendReply(id, 12, 2, null);
                            return;
                        }

                        ResultListener friendListCallback = new ResultListener(this, id);
                        SocialSession session = (SocialSession) social;
                        // Fetches up to 100 friend ids; AppFriendsCallback receives the response
                        // together with the listener for this id.
                        com.facebook.GraphRequest.newGraphPathRequest(session.accessToken, "me/friends?limit=100&fields=id", new AppFriendsCallback(session, friendListCallback)).executeAsync();
                        return;
                    }

                    default:
                        return;
                }

            case 14:

                // Replies with code 10, stat1 1 and stat2 2 through the sendMessage at the end.
                replyCode = 10;
                replyStatus = 2;
                break;

            case 16: {

                Vibrator vibrator = (Vibrator) bridge.activity.getSystemService(Context.VIBRATOR_SERVICE);

                // With amplitude control, stat1 is the duration in milliseconds and stat2 a
                // percentage scaled to 0..255; for example, stat2 50 gives round(127.5) = 128.
                // Otherwise the device vibrates for v milliseconds at default strength. No reply
                // is sent.
                if (vibrator.hasVibrator() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator.hasAmplitudeControl()) {

                    if (stat2 > 0 && stat1 > 0) {

                        vibrator.vibrate(VibrationEffect.createOneShot(stat1, Math.round(stat2 / 100.0F * 255.0F)));
                    }

                    return;
                }

                int duration = data.optInt("v");
                if (duration > 0) {

                    vibrator.vibrate(duration);
                }

                return;
            }

            case 17:

                // On API 23 and above, replies code 11 with stat1 1, the physical mode size, the
                // refresh rate as a string and the build's device strings. Older versions send
                // status 2 under code 11.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    Display.Mode mode = bridge.activity.getWindowManager().getDefaultDisplay().getMode();
                    JSONObject result = new JSONObject();
                    try {
                        result.put("w", mode.getPhysicalWidth());
                        result.put("h", mode.getPhysicalHeight());
                        result.put("r", "" + mode.getRefreshRate());
                        result.put("d", Build.DEVICE);
                        result.put("m", Build.MANUFACTURER);
                        result.put("mo", Build.MODEL);
                    } catch (Exception ex) {

                    }

                    sendMessage(11, id, 1, 0, result);
                    return;
                }

                sendStatus(11, id, 2);
                return;

            case 20: {

                // The launch intent is reported once; later intents come from onNewIntent
                Intent launchIntent = pendingLaunchIntent;
                // Order: a pending onNewIntent intent wins and is cleared. Otherwise, once an
                // intent has been handled, nothing is reported. Otherwise the activity's start
                // intent is reported, only the first time.
                if (launchIntent != null) {

                    pendingLaunchIntent = null;
                } else if (intentHandled) {

                    launchIntent = null;
                } else {

                    intentHandled = true;
                    launchIntent = bridge.activity.getIntent();
                }

                JSONObject result;
                if (launchIntent != null) {

                    // Only the string extra sprm is forwarded, under key d; without it the reply
                    // carries null data.
                    String extra = launchIntent.getStringExtra("sprm");
                    if (extra != null) {

                        result = new JSONObject();
                        try {
                            result.put("d", extra);
                        } catch (Exception ex) {

                        }
                    } else {

                        result = null;
                    }
                } else {

                    result = null;
                }

                sendData(12, id, result);
                return;
            }

            case 21: {

                // Connects to the install referrer service; InstallReferrerCallback receives the
                // client and the id and handles the connection result.
                AppContext activity = bridge.activity;
                if (activity == null) {

                    throw new IllegalArgumentException("Please provide a valid Context.");
                }

                com.android.installreferrer.api.InstallReferrerClient referrerClient = new com.android.installreferrer.api.InstallReferrerClientImpl(activity);
                referrerClient.startConnection(new InstallReferrerCallback(this, referrerClient, id));
                return;
            }

            default:
                return;
        }

        // Reached only from cases 3 and 14.
        sendMessage(replyCode, id, 1, replyStatus, null);
    }

    /**
     * Cancels each id in array i: both the shown notification and the repeating alarm, which is
     * rebuilt with the receiver class and request code that action 8 uses. A bad entry is skipped
     * without stopping the loop. With no data or no i array, only notification 1 is cancelled and
     * no alarm is touched.
     */
    public final void cancelNotifications(JSONObject data) {

        int uid;
        JSONArray cancelUids;
        AlarmManager am;
        NotificationManager nm;

        am = (AlarmManager) bridge.activity.getSystemService(Context.ALARM_SERVICE);
        nm = (NotificationManager) bridge.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        cancelUids = data != null ? data.optJSONArray("i") : null;
        if (cancelUids != null) {

            int count = cancelUids.length();
            for (int i = 0; i < count; i++) {

                try {

                    uid = Integer.valueOf(cancelUids.getString(i));
                    nm.cancel(uid);
                    PendingIntent pintent = PendingIntent.getBroadcast(bridge.activity, uid, new Intent(bridge.activity, NotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    am.cancel(pintent);
                } catch (Exception ex) {
                }
            }
        } else {

            nm.cancel(1);
        }
    }

    /**
     * Sends code 9 with the given code as stat1 and the status as stat2. The social branches use
     * it for replies when no session exists.
     */
    public final void sendReply(int id, int code, int status, JSONObject data) {
        sendMessage(9, id, code, status, data);
    }
}
