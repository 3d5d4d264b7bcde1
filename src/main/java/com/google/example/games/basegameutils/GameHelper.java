package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

/**
 * The Play Games sign-in helper: owns the Play services client, connects it while the activity is
 * started, runs the sign-in flow (request 9001) and tells its listener the outcome.
 */
public class GameHelper implements com.google.android.gms.common.api.GoogleApiClient.Callbacks {

    /** Told once per sign-in outcome. */
    public interface Listener {
        void onSignInSucceeded();

        void onSignInFailed();
    }

    public static final int RC_RESOLVE = 9001;

    /** The application context, for the shared preferences that count cancellations. */
    public final Context f_2;
    /** The Play services client. */
    public final com.google.android.gms.common.api.GoogleApiClient i;
    /** Connecting (or resolving) now. */
    public boolean b;
    /** Connect when the activity starts. */
    public boolean k = true;
    /** The user started this sign-in (command 2). */
    public boolean l;
    /** The user cancelled the sign-in screen. */
    public boolean d_3;
    /** The failed connection whose resolution the sign-in flow runs. */
    public ConnectionResult m;
    /** Automatic (not user-started) sign-in screens shown at most this many cancellations. */
    public int attemptCount = 3;

    public final Activity activity;
    public Listener listener;
    public boolean expectingResolution;

    public GameHelper(Activity activity, int clientFlags) {
        this.activity = activity;
        this.f_2 = activity.getApplicationContext();
        // Flag 1 is the games API; flag 8 adds saved games.
        this.i = new com.google.android.gms.common.api.GoogleApiClient(activity, (clientFlags & 8) != 0, this);
    }

    public void setup(Listener listener) {
        this.listener = listener;
    }

    public void c(String message) {
        Log.d("GameHelper", message);
    }

    public void onStart() {
        if (k && !i.l()) {
            c("Connecting client.");
            b = true;
            i.connect();
        }
    }

    public void onStop() {
        if (i.l() || b) {
            c("Disconnecting client.");
            i.disconnect();
        }
        b = false;
        expectingResolution = false;
    }

    /** Connects the client unless it already is. */
    public void b() {
        if (i.l()) {
            c("Already connected.");
            return;
        }
        b = true;
        i.connect();
    }

    /** Tells the listener the outcome. */
    public void l(boolean signedIn) {
        c("Notifying listener: " + (signedIn ? "signed in" : "not signed in"));
        if (listener != null) {
            if (signedIn) {
                listener.onSignInSucceeded();
            } else {
                listener.onSignInFailed();
            }
        }
    }

    /** Starts the sign-in screen of the pending result, or gives up when it has none. */
    public void m() {
        if (expectingResolution) {
            return;
        }
        if (m.hasResolution()) {
            expectingResolution = true;
            try {
                m.startResolutionForResult(activity, RC_RESOLVE);
            } catch (IntentSender.SendIntentException e) {
                expectingResolution = false;
                b();
            }
        } else {
            c("Giving up: error " + m.getErrorCode());
            k = false;
            i.disconnect();
            b = false;
            l(false);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_RESOLVE) {
            return;
        }
        expectingResolution = false;
        if (resultCode == Activity.RESULT_OK) {
            c("Sign-in screen done: connecting.");
            b();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            c("Sign-in screen cancelled.");
            d_3 = true;
            k = false;
            l = false;
            b = false;
            i.disconnect();
            SharedPreferences prefs = f_2.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0);
            prefs.edit().putInt("KEY_SIGN_IN_CANCELLATIONS", cancellations() + 1).commit();
            l(false);
        } else {
            c("Sign-in screen failed: " + resultCode);
            k = false;
            i.disconnect();
            b = false;
            l(false);
        }
    }

    int cancellations() {
        return f_2.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
    }

    @Override
    public void onConnected(Bundle hint) {
        c("Connected.");
        b = false;
        l = false;
        m = null;
        k = true;
        l(true);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        c("Connection failed: error " + result.getErrorCode());
        m = result;
        if (l || (!d_3 && cancellations() < attemptCount)) {
            m();
        } else {
            b = false;
            l(false);
        }
    }
}
