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

    /**
     * onActivityResult handles only this request code; other results are left to the activity.
     */
    public static final int RC_RESOLVE = 9001;

    /** The application context, for the shared preferences that count cancellations. */
    public final Context appContext;
    /** The Play services client. */
    public final com.google.android.gms.common.api.GoogleApiClient googleApiClient;
    /** Connecting (or resolving) now. */
    public boolean connecting;
    /** Connect when the activity starts. */
    public boolean connectOnStart = true;
    /** The user started this sign-in (command 2). */
    public boolean userInitiatedSignIn;
    /** The user cancelled the sign-in screen. */
    public boolean signInCancelled;
    /** The failed connection whose resolution the sign-in flow runs. */
    public ConnectionResult connectionResult;
    /** Automatic (not user-started) sign-in screens shown at most this many cancellations. */
    public int attemptCount = 3;

    public final Activity activity;
    public Listener listener;
    public boolean expectingResolution;

    /**
     * Only bit 8 of clientFlags is read here.
     */
    public GameHelper(Activity activity, int clientFlags) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        // Flag 1 is the games API; flag 8 adds saved games.
        this.googleApiClient = new com.google.android.gms.common.api.GoogleApiClient(activity, (clientFlags & 8) != 0, this);
    }

    public void setup(Listener listener) {
        this.listener = listener;
    }

    public void debugLog(String message) {
        Log.d("GameHelper", message);
    }

    public void onStart() {
        // Skipped once connectOnStart is cleared by a cancel or an unresolvable failure; only
        // onConnected sets it back to true.
        if (connectOnStart && !googleApiClient.isConnected()) {
            debugLog("Connecting client.");
            connecting = true;
            googleApiClient.connect();
        }
    }

    public void onStop() {
        // Disconnects even while a connection is still pending, so it does not outlive the stop.
        if (googleApiClient.isConnected() || connecting) {
            debugLog("Disconnecting client.");
            googleApiClient.disconnect();
        }
        connecting = false;
        // Cleared so that after the next start a failure can open a sign-in screen again.
        expectingResolution = false;
    }

    /** Connects the client unless it already is. */
    public void connect() {
        if (googleApiClient.isConnected()) {
            debugLog("Already connected.");
            return;
        }
        connecting = true;
        googleApiClient.connect();
    }

    /** Tells the listener the outcome. */
    public void notifyListener(boolean signedIn) {
        debugLog("Notifying listener: " + (signedIn ? "signed in" : "not signed in"));
        if (listener != null) {
            if (signedIn) {
                listener.onSignInSucceeded();
            } else {
                listener.onSignInFailed();
            }
        }
    }

    /** Starts the sign-in screen of the pending result, or gives up when it has none. */
    public void resolveConnectionResult() {
        // Only one sign-in screen at a time; a failure arriving while one is showing is ignored.
        if (expectingResolution) {
            return;
        }
        // connectionResult must be non-null here; onConnectionFailed sets it just before calling.
        if (connectionResult.hasResolution()) {
            expectingResolution = true;
            try {
                connectionResult.startResolutionForResult(activity, RC_RESOLVE);
            } catch (IntentSender.SendIntentException e) {
                // The screen could not start, so connect again; a repeated failure comes back
                // through onConnectionFailed.
                expectingResolution = false;
                connect();
            }
        } else {
            debugLog("Giving up: error " + connectionResult.getErrorCode());
            // No reconnect on later starts until a connection succeeds, so an unresolvable error
            // is not retried on every start.
            connectOnStart = false;
            googleApiClient.disconnect();
            connecting = false;
            notifyListener(false);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_RESOLVE) {
            return;
        }
        // The screen is closed whatever the outcome, so a later failure may open a new one.
        expectingResolution = false;
        if (resultCode == Activity.RESULT_OK) {
            debugLog("Sign-in screen done: connecting.");
            connect();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            debugLog("Sign-in screen cancelled.");
            // signInCancelled blocks automatic screens for the rest of this helper's life.
            signInCancelled = true;
            connectOnStart = false;
            userInitiatedSignIn = false;
            connecting = false;
            googleApiClient.disconnect();
            SharedPreferences prefs = appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0);
            // The count lives in shared preferences, so it survives restarts; commit writes it
            // before the listener runs.
            prefs.edit().putInt("KEY_SIGN_IN_CANCELLATIONS", cancellations() + 1).commit();
            notifyListener(false);
        } else {
            debugLog("Sign-in screen failed: " + resultCode);
            connectOnStart = false;
            googleApiClient.disconnect();
            connecting = false;
            notifyListener(false);
        }
    }

    int cancellations() {
        // Returns 0 when no cancellation has been stored.
        return appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
    }

    @Override
    public void onConnected(Bundle hint) {
        debugLog("Connected.");
        connecting = false;
        userInitiatedSignIn = false;
        // A success drops the stored failure and re-enables connecting on start.
        connectionResult = null;
        connectOnStart = true;
        notifyListener(true);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        debugLog("Connection failed: error " + result.getErrorCode());
        connectionResult = result;
        // A user-started sign-in always tries the screen; an automatic one does so only if it was
        // not cancelled here and fewer than attemptCount cancellations are stored. With
        // attemptCount 3, 2 stored still shows the screen; 3 stored reports failure.
        if (userInitiatedSignIn || (!signInCancelled && cancellations() < attemptCount)) {
            resolveConnectionResult();
        } else {
            // Failure is reported without a screen, and the client is not disconnected here.
            connecting = false;
            notifyListener(false);
        }
    }
}
