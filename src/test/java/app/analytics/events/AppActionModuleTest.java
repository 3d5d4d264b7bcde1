/*
 * Drives module 4 through NativeTestBase's send(4, command, request, a1, a2, json) and checks the
 * JSON replies. Each reply holds co (the module), c (a reply code), r (the request number echoed
 * back), a1, a2 and an optional d object. send returns the replies given at once; replies() holds
 * those sent later, as from dialogs or download callbacks. Robolectric shadows replace the alarm,
 * notification, vibrator, dialog and toast services, so alarms are fired and loopers idled by
 * hand.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorbebex.anative.ANative;
import com.dorbebex.anative.NativeTestBase;
import com.dorbebex.gamenative.GameNativeActivity;

import app.download.DownloadErrorHandler;
import app.download.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Module 4 but its Facebook command 13: device commands, notifications, asset packs, referrer. */
public class AppActionModuleTest extends NativeTestBase {

    /**
     * Checks one reply field by field against module 4 and the given code, request and two ints,
     * using the whole reply as the failure message so a mismatch shows everything.
     */
    private static void is(JSONObject reply, int c, int r, int a1, int a2) throws Exception {
        assertEquals(reply.toString(), 4, reply.getInt("co"));
        assertEquals(reply.toString(), c, reply.getInt("c"));
        assertEquals(reply.toString(), r, reply.getInt("r"));
        assertEquals(reply.toString(), a1, reply.getInt("a1"));
        assertEquals(reply.toString(), a2, reply.getInt("a2"));
    }

    /**
     * Shadow of the alarm service, used to list scheduled alarms and to fire them on demand.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Fires the alarms due within the given seconds (the wall clock does not follow the looper). */
    private void fireDue(int seconds) {
        // Compares each trigger time to the real clock plus the window: an alarm set 60 s ahead
        // fires under fireDue(60) but not under fireDue(0).
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (alarm.triggerAtTime <= System.currentTimeMillis() + seconds * 1000L) alarms().fireAlarm(alarm);
        }
        // Idles the main looper so work posted while handling the alarms, such as posting a
        // notification, runs before the test asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View root, String idName) {
        // Looks the view id up by name in the app's own package, then reads that TextView's text.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void alertRepliesOkCancelAndBack() throws Exception {
        // Command 2 shows a dialog built from the JSON fields, with m as its message, and answers
        // nothing until a button is used.
        assertTrue(send(4, 2, 7, 0, 0, "{\"t\":\"Quit?\",\"m\":\"Sure\",\"o\":\"Yes\",\"c\":\"No\"}").isEmpty());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button answers code 3 for request 7 with a1 1.
        is(replies().get(0), 3, 7, 1, 0);
        send(4, 2, 8, 0, 0, "{\"o\":\"Yes\",\"c\":\"No\"}");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button answers with a1 2.
        is(replies().get(0), 3, 8, 2, 0);
        // With empty fields the buttons have no label; back still answers.
        send(4, 2, 9, 0, 0, "{}");
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        // Back answers like the negative button, with a1 2.
        is(replies().get(0), 3, 9, 2, 0);
    }

    @Test
    public void fixedReplies() throws Exception {
        // Command 3 answers code 4 with a1 1 and a2 1; command 14 answers code 10 with a1 1 and a2
        // 2.
        is(send(4, 3, 1, 0, 0, null).get(0), 4, 1, 1, 1);
        is(send(4, 14, 2, 0, 0, null).get(0), 10, 2, 1, 2);
    }

    @Test
    public void hardwareReportsNoTvNoTabletAndTheSocialProvider() throws Exception {
        JSONObject reply = send(4, 4, 3, 0, 0, "{}").get(0);
        // Command 4 answers code 5 with a1 2 and a2 2, and d holds only f set to 1.
        is(reply, 5, 3, 2, 2);
        assertEquals("{\"f\":1}", reply.getJSONObject("d").toString());
    }

    @Test
    public void toastShowsTheText() {
        // Command 5 gives no reply; its t field becomes the toast text.
        assertTrue(send(4, 5, 1, 0, 0, "{\"t\":\"Saved\"}").isEmpty());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionIsTheManifests() throws Exception {
        JSONObject reply = send(4, 6, 4, 0, 0, "{}").get(0);
        // Command 6 answers code 6 with zeros; d.v carries the app's version name.
        is(reply, 6, 4, 0, 0);
        assertEquals("1.1.7", reply.getJSONObject("d").getString("v"));
    }

    @Test
    public void notificationPostedByTheAlarmOpensTheAppWithItsParameter() throws Exception {
        long before = System.currentTimeMillis();
        // Command 8 schedules notification i (here 3) a1 seconds ahead, with t and d as its title
        // and text and p as the parameter given back when it is opened.
        assertTrue(send(4, 8, 1, 60, 0, "{\"i\":\"3\",\"p\":\"gift\",\"t\":\"Bonus\",\"d\":\"Come back\"}").isEmpty());
        // 60 s ahead means a trigger at least 60000 ms after the clock was read before sending.
        assertTrue(alarms().getScheduledAlarms().get(0).triggerAtTime >= before + 60000);
        fireDue(60);
        Notification n = shadowOf(notifications()).getNotification(3);
        assertEquals(app.resources.DrawableIds.not_i, n.getSmallIcon().getResId());
        // The notification uses a custom layout; applying its RemoteViews gives real views whose
        // title and text can be read.
        View view = n.contentView.apply(activity, new FrameLayout(activity));
        assertEquals("Bonus", text(view, "notification_title"));
        assertEquals("Come back", text(view, "notification_text"));
        // Tapping opens GameNativeActivity; delivering that intent lets command 20 report the
        // parameter.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(GameNativeActivity.class.getName(), tap.getComponent().getClassName());
        controller.newIntent(tap);
        // Command 20 returns the stored parameter in d.d.
        assertEquals("gift", send(4, 20, 5, 0, 0, null).get(0).getJSONObject("d").getString("d"));
    }

    @Test
    public void notificationIsPostedWhenTheAppIconIsNoBitmap() {
        // Swaps the app icon for a drawable that is not a bitmap; the notification must still be
        // posted.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.icon = android.R.drawable.btn_default;
        send(4, 8, 1, 0, 0, "{\"i\":\"4\",\"t\":\"Bonus\"}");
        fireDue(0);
        assertNotNull(shadowOf(notifications()).getNotification(4));
    }

    @Test
    public void cancelRemovesTheListedAlarmsAndNotifications() {
        // a2 is the repeat interval in seconds; both notifications fire at once because a1 is 0.
        send(4, 8, 1, 0, 60, "{\"i\":\"2\"}");
        send(4, 8, 1, 0, 60, "{\"i\":\"3\"}");
        fireDue(0);
        // Command 9 cancels the ids listed in i, removing notification 2 and its alarm while id
        // 3's stay.
        assertTrue(send(4, 9, 1, 0, 0, "{\"i\":[\"2\"]}").isEmpty());
        assertNull(shadowOf(notifications()).getNotification(2));
        assertEquals(1, shadowOf(notifications()).size());
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void notificationIdDefaultsToOneAndCancelSkipsBadIds() {
        // Without i the id is 1; a2 of 3600 s becomes a repeat interval of 3600 × 1000 = 3,600,000
        // ms.
        send(4, 8, 1, 0, 3600, "{\"t\":\"a\"}");
        fireDue(0);
        assertEquals(3600000, alarms().getScheduledAlarms().get(0).interval);
        // No list: notification 1 goes, its alarm stays.
        send(4, 9, 1, 0, 0, "{}");
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(1, alarms().getScheduledAlarms().size());
        // The unparseable id x is skipped and 1 still cancels, leaving no alarm.
        send(4, 9, 1, 0, 0, "{\"i\":[\"x\",\"1\"]}");
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void notificationParameterOfTheLaunchIntentIsReportedOnce() throws Exception {
        // A launch intent extra sprm seeds the parameter that command 20 reports.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("sprm", "p7");
        activity = Robolectric.buildActivity(GameNativeActivity.class, launch).setup().get();
        assertEquals("p7", send(4, 20, 1, 0, 0, null).get(0).getJSONObject("d").getString("d"));
        // The second request finds the parameter consumed: code 12, a1 0 and a null d.
        JSONObject again = send(4, 20, 2, 0, 0, null).get(0);
        is(again, 12, 2, 0, 0);
        assertTrue(again.isNull("d"));
    }

    private File packs() throws Exception {
        // Builds src/lvl1/data in the cache with two 100-byte files and points the test downloader
        // at src, so pack lvl1 can be served.
        File pack = new File(activity.getCacheDir(), "src/lvl1/data");
        pack.mkdirs();
        for (String name : new String[]{"a.bin", "b.bin"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pack, name))) {
                out.write(new byte[100]);
            }
        }
        File source = new File(activity.getCacheDir(), "src");
        ANative.instance.lifecycleHelper.downloader.serveFrom(source);
        return source;
    }

    @Test
    public void assetPackIsCopiedWithProgressThenItsPath() throws Exception {
        packs();
        // Command 11 fetches pack t: four progress replies, then one reply carrying the installed
        // path.
        List<JSONObject> r = send(4, 11, 6, 0, 0, "{\"t\":\"lvl1\"}");
        // Progress replies have a1 1, with a2 running 0, 50, 100 and 100.
        int[] progress = {0, 50, 100, 100};
        for (int i = 0; i < 4; i++) is(r.get(i), 8, 6, 1, progress[i]);
        String path = r.get(4).getJSONObject("d").getString("p");
        // The final reply has a1 0 and a2 0, with d.p set.
        is(r.get(4), 8, 6, 0, 0);
        assertEquals(5, r.size());
        // The path lies under the files dir and holds the pack's data folder, with b.bin intact at
        // 100 bytes.
        assertEquals(100, new File(path, "data/b.bin").length());
        assertTrue(path.startsWith(activity.getFilesDir().getPath()));
    }

    @Test
    public void assetPackPresentIsAnsweredAtOnceUnknownFails() throws Exception {
        packs();
        // The first request installs the pack, so the next one is answered with a single reply
        // holding its path.
        send(4, 11, 1, 0, 0, "{\"t\":\"lvl1\"}");
        List<JSONObject> present = send(4, 11, 2, 0, 0, "{\"t\":\"lvl1\"}");
        assertEquals(1, present.size());
        assertTrue(present.get(0).getJSONObject("d").has("p"));
        // An unknown pack fails at once with code 8, a1 0, an error in d.e and no path.
        List<JSONObject> failed = send(4, 11, 3, 0, 0, "{\"t\":\"nope\"}");
        assertEquals(1, failed.size());
        is(failed.get(0), 8, 3, 0, 0);
        String e = failed.get(0).getJSONObject("d").getString("e");
        // The error text must not contain any https text.
        assertTrue(e, e.startsWith("Asset pack unavailable") && !e.contains("https"));
        assertFalse(failed.get(0).getJSONObject("d").has("p"));
        // a failure without a message still reaches the waiting request as an error
        DownloadManager downloads = ANative.instance.lifecycleHelper;
        // Registers a reporter for pack lvl2 by hand so the error handler has a waiting request to
        // answer.
        downloads.pendingCallbacks.put("lvl2", new ArrayList<>(List.of(new EventReporter((AppActionModule) ANative.instance.getOrCreateModule(4), 4))));
        new DownloadErrorHandler(downloads, "lvl2").onFailure(new IllegalStateException());
        // With no exception message, the error text falls back to the exception's class name.
        assertEquals("java.lang.IllegalStateException", replies().get(0).getJSONObject("d").getString("e"));
    }

    @Test
    public void removedAssetPackIsFetchedAgain() throws Exception {
        packs();
        send(4, 11, 1, 0, 0, "{\"t\":\"lvl1\"}");
        // Command 12 removes the pack without a reply and deletes its assetpacks folder.
        assertTrue(send(4, 12, 2, 0, 0, "{\"t\":\"lvl1\"}").isEmpty());
        assertFalse(new File(activity.getFilesDir(), "assetpacks/lvl1").exists());
        // Requesting it again runs the whole fetch, giving all five replies.
        assertEquals(5, send(4, 11, 3, 0, 0, "{\"t\":\"lvl1\"}").size());
    }

    @Test
    public void vibrateUsesStrengthWithAmplitudeControlElseTheDuration() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Without amplitude control the vibration lasts v, 120 ms.
        assertTrue(send(4, 16, 1, 300, 50, "{\"v\":120}").isEmpty());
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
        shadowOf(vibrator).setHasAmplitudeControl(true);
        send(4, 16, 1, 300, 50, "{\"v\":120}");
        // With amplitude control the duration comes from a1 instead, 300 ms.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void displayReportsItsMode() throws Exception {
        JSONObject reply = send(4, 17, 9, 0, 0, null).get(0);
        // Command 17 answers code 11 with a1 1 and d holding w, h, r, d, m and mo; the width must
        // be positive.
        is(reply, 11, 9, 1, 0);
        JSONObject d = reply.getJSONObject("d");
        for (String key : new String[]{"w", "h", "r", "d", "m", "mo"}) assertTrue(key, d.has(key));
        assertTrue(d.getInt("w") > 0);
    }

    @Test
    public void installReferrerIsUnavailableUntilGiven() throws Exception {
        // Command 21 answers code 13 with a1 2 before a referrer exists, and a1 1 with the string
        // in d.r after one is given.
        is(send(4, 21, 1, 0, 0, null).get(0), 13, 1, 2, 0);
        com.android.installreferrer.api.InstallReferrerClientImpl.give(activity, "utm_source=test");
        JSONObject reply = send(4, 21, 2, 0, 0, null).get(0);
        is(reply, 13, 2, 1, 0);
        assertEquals("utm_source=test", reply.getJSONObject("d").getString("r"));
    }
}
