package com.dorbebex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.widget.Toast;

import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameNativeActivity;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
    Dialog shownDialog;
    Toast shownToast;

    @Test
    public void run() throws Exception {
        controller = Robolectric.buildActivity(GameNativeActivity.class).setup();
        activity = controller.get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("start.input")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 6);
            if (w[0].matches("-?\\d+")) {
                ANative.onMessage(num(w, 0), num(w, 1), num(w, 2), num(w, 3), num(w, 4), w.length > 5 ? w[5] : null);
            } else {
                host(w[0], line.substring(w[0].length()).trim().split("\\s+"));
            }
            shadowOf(Looper.getMainLooper()).idle();
            show();
        }
    }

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
        for (NsdManager.DiscoveryListener listener : nsd.getDiscoveryListeners(type)) {
            if (found) {
                listener.onServiceFound(info);
            } else {
                listener.onServiceLost(info);
            }
        }
        info.setHost(InetAddress.getByName(address));
        info.setPort(port);
        for (NsdManager.ResolveListener listener : nsd.getResolveListeners(info)) {
            listener.onServiceResolved(info);
        }
    }

    /** Prints the dialog or toast shown, the activity started and the notifications posted. */
    void show() {
        Dialog dialog = ShadowDialog.getLatestDialog();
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
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("  [activity started] " + started);
        }
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("  [notification] " + n);
        }
    }
}
