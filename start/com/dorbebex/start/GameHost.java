package com.dorbebex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.events.CommandHandlerTest;
import app.analytics.events.ConsentFlowTest;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.android.gms.games.internal.GamesService;
import com.android.billingclient.api.StoreService;
import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameNativeActivity;
import com.facebook.internal.CallbackManagerImpl;
import com.google.ads.consent.ConsentForm;
import common.game.main.R;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches GameNativeActivity under Robolectric (the Android host) and plays the game's
 * side. Each line of the file named by the start.input property is either
 * "module cmd id p1 p2 [json]", sent through ANative.onMessage, or a host line (README) that plays
 * the device's or the user's part. After each line the main looper runs; UnityPlayer's stand-in
 * prints every reply, and this prints what a user would see.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    ActivityController<GameNativeActivity> controller;
    GameNativeActivity activity;
    /**
     * The dialog and toast already printed, kept so each is printed once.
     */
    Dialog shownDialog;
    Toast shownToast;
    /**
     * Resolve listeners already answered; the shadow keeps them after they resolve.
     */
    final Set<NsdManager.ResolveListener> resolved = Collections.newSetFromMap(new IdentityHashMap<>());
    StoreService store;
    /**
     * Identity set of the notifications already printed.
     */
    final Set<Notification> shownNotifications = Collections.newSetFromMap(new IdentityHashMap<>());

    @Test
    public void run() throws Exception {
        controller = Robolectric.buildActivity(GameNativeActivity.class).setup();
        activity = controller.get();
        // Reads the whole script up front; the start.input property must name the file.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("start.input")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // A limit of 6 keeps JSON with spaces intact as w[5].
            String[] w = line.split("\\s+", 6);
            // A line starting with an integer, which may be negative, is a command; anything else
            // is a host line.
            if (w[0].matches("-?\\d+")) {
                ANative.onMessage(num(w, 0), num(w, 1), num(w, 2), num(w, 3), num(w, 4), w.length > 5 ? w[5] : null);
            } else {
                // With nothing after the word, the split gives [""], so a[0] is "" rather than
                // missing.
                host(w[0], line.substring(w[0].length()).trim().split("\\s+"));
            }
            // The looper runs after every line so posted replies come out before the next line.
            shadowOf(Looper.getMainLooper()).idle();
            show();
        }
    }

    /**
     * Missing fields default to 0. A non-integer throws and ends the run.
     */
    static int num(String[] w, int i) {
        return i < w.length ? Integer.parseInt(w[i]) : 0;
    }

    void host(String word, String[] a) throws Exception {
        switch (word) {
            case "pause":
                controller.pause();
                break;
            case "resume":
                controller.resume();
                break;
            case "wait":
                // wait SECONDS: lets the clock and the main looper run on
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(a[0])));
                break;
            case "found":
            case "lost":
                // found|lost TYPE NAME ADDRESS PORT: the network announces or withdraws a service
                nsd(word.equals("found"), a[0], a[1], a[2], Integer.parseInt(a[3]));
                break;
            // host lines
            case "dialog":
                // dialog positive|negative|back: the user presses a button of the dialog shown, or back
                AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
                // -1 and -2 are the positive and negative buttons; any word but "positive" or
                // "back" presses negative.
                if (a[0].equals("back")) alert.onBackPressed(); else alert.getButton(a[0].equals("positive") ? -1 : -2).performClick();
                break;
            case "alarms":
                // alarms [SECONDS]: the device fires the alarms due within SECONDS
                ShadowAlarmManager am = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
                for (ShadowAlarmManager.ScheduledAlarm due : am.getScheduledAlarms()) {
                    // An alarm is due if it triggers within now + SECONDS × 1000 ms. "alarms 60"
                    // fires those due within a minute; bare "alarms" fires only those already due.
                    if (due.triggerAtTime <= System.currentTimeMillis() + 1000 * (a[0].isEmpty() ? 0 : Long.parseLong(a[0]))) am.fireAlarm(due);
                }
                break;
            case "tap":
                // tap ID: the user taps notification ID, which opens the app with its intent
                NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                // The intent is read before the notification is cancelled.
                Intent tapped = shadowOf(shadowOf(nm).getNotification(Integer.parseInt(a[0])).contentIntent).getSavedIntent();
                nm.cancel(Integer.parseInt(a[0]));
                System.out.println("  [app opened] " + tapped + " sprm=" + tapped.getStringExtra("sprm"));
                controller.newIntent(tapped);
                break;
            case "packs":
                // packs FOLDER: the asset packs are served from FOLDER (one sub-folder per pack)
                ANative.instance.lifecycleHelper.downloader.serveFrom(new File(a[0]));
                break;
            case "referrer":
                // referrer TEXT: the store reports this install referrer for the app
                InstallReferrerClientImpl.give(activity, a[0]);
                break;
            case "store":
                // store: the store app with its billing service is installed (module 2)
                store = CommandHandlerTest.installStore(activity);
                break;
            case "product":
                // product JSON: the store's catalogue gets this entry (productId, type, price, ...)
                store.addProduct(String.join(" ", a));
                break;
            case "player":
                // player ID NAME [IMAGE]: a player signs in to Play Games on the device (IMAGE: photo file)
                GamesService.of(activity).signIn(a[0], a[1], a.length > 2 ? Uri.fromFile(new File(a[2])) : null, null);
                break;
            case "achievement":
                // achievement ID standard|incremental [STEPS] [hidden]: the game's achievement on Play Games
                GamesService.of(activity).defineAchievement(a[0], a[1].equals("incremental"), a.length > 2 && a[2].matches("\\d+") ? Integer.parseInt(a[2]) : 0, a[a.length - 1].equals("hidden"));
                break;
            case "score":
                // score BOARD PLAYER NAME SCORE [friend]: another player's best score on a leaderboard
                GamesService.of(activity).postScore(a[0], a[1], a[2], Long.parseLong(a[3]), a.length > 4);
                break;
            case "signin":
                // signin ok [ID NAME] | signin cancel: the user completes (as ID) or cancels the sign-in screen
                if (a.length > 2) {
                    GamesService.of(activity).signIn(a[1], a[2], null, null);
                }
                shadowOf(activity).receiveResult(GamesService.of(activity).signInIntent(), a[0].equals("ok") ? -1 : 0, null);
                break;
            case "fbuser":
                // fbuser ID NAME [PICTURE_URL]: the Facebook Graph knows this user
                GraphRequest.addUser(a[0], a[1], a.length > 2 ? a[2] : null);
                break;
            case "fbfriends":
                // fbfriends ID FRIEND...: the users are friends on Facebook
                GraphRequest.addFriends(a[0], Arrays.copyOfRange(a, 1, a.length));
                break;
            case "fbrequest":
                // fbrequest TO FROM [DATA]: FROM has sent TO an app request of this game
                GraphRequest.addAppRequest(activity.getPackageName(), a[1], a.length > 2 ? a[2] : null, Arrays.asList(a[0]));
                break;
            case "fbscore":
                // fbscore ID SCORE: the user's score in this game on Facebook
                GraphRequest.putScore(activity.getPackageName(), a[0], Integer.parseInt(a[1]));
                break;
            case "fbok":
            case "fbcancel":
            case "fberror":
                // fbok [USER | RECIPIENT...]: the user completes the Facebook screen shown last (the
                // login as USER, a game request to the RECIPIENTs); fbcancel cancels it; fberror TEXT fails it
                activity.onActivityResult(CallbackManagerImpl.lastRequestCode, word.equals("fbok") ? -1 : 0,
                        CallbackManagerImpl.answer(word.equals("fberror"), a));
                break;
            case "fbshow":
                // fbshow PATH: prints what the Facebook Graph answers the signed-in user for PATH
                System.out.println("  [graph] " + GraphRequest.get(AccessToken.getCurrentAccessToken(), a[0]));
                break;
            case "fblink":
                // fblink URL: the app is opened from a Facebook link (App Links) to URL
                controller.newIntent(com.facebook.applinks.AppLinkData.link(a[0]));
                break;
            case "ads":
                // ads units: before module 5 starts, the config names ad units (module 5 rule tests)
                activity.config = ConsentFlowTest.withUnits(activity.getConfig());
                break;
            case "consent":
                // consent country CC: the device's network country; consent ACTION [STATUS]: the
                // open consent form's page follows consent://?action=ACTION&status=STATUS
                if (a[0].equals("country")) {
                    shadowOf((TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(a[1]);
                } else {
                    ConsentForm.follow("consent://?action=" + a[0] + (a.length > 1 ? "&status=" + a[1] : ""));
                }
                break;
            default:
                System.out.println("unknown host line: " + word);
        }
    }

    void nsd(boolean found, String type, String name, String address, int port) throws Exception {
        NsdManager manager = (NsdManager) activity.getSystemService(Context.NSD_SERVICE);
        ShadowNsdManager nsd = shadowOf(manager);
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceType(type);
        info.setServiceName(name);
        List<NsdManager.DiscoveryListener> discoveries = nsd.getDiscoveryListeners(type);
        // The shadow returns null when no discovery of the type is running.
        for (NsdManager.DiscoveryListener listener : discoveries == null ? List.<NsdManager.DiscoveryListener>of() : discoveries) {
            if (found) {
                listener.onServiceFound(info);
            } else {
                listener.onServiceLost(info);
            }
        }
        // Host and port are set only after found or lost, as discovery reports just type and name.
        info.setHost(InetAddress.getByName(address));
        info.setPort(port);
        List<NsdManager.ResolveListener> resolves = nsd.getResolveListeners(info);
        for (NsdManager.ResolveListener listener : resolves == null ? List.<NsdManager.ResolveListener>of() : resolves) {
            // Each resolve answers once; the shadow keeps the listeners it has seen.
            if (resolved.add(listener)) {
                listener.onServiceResolved(info);
            }
        }
    }

    /** Prints the dialog or toast shown, the activity started and the notifications posted. */
    void show() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Skips dismissed dialogs and the one already printed.
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            System.out.println("  [dialog] " + shadowOf(dialog).getTitle());
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        // Drains every started activity so each is printed once.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("  [activity started] " + started);
        }
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (shownNotifications.add(n)) {
                // Inflates the notification's own layout to read its title and text views.
                View v = n.contentView.apply(activity, new FrameLayout(activity));
                System.out.println("  [notification] " + ((TextView) v.findViewById(R.id.notification_title)).getText()
                        + ": " + ((TextView) v.findViewById(R.id.notification_text)).getText());
            }
        }
    }
}
