package app.core.ui.compat.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.analytics.events.GameHelperHandler;

import com.google.example.games.basegameutils.GameHelper;

import com.dorbebex.anative.ANative;

/**
 * Base activity that owns the Play Games sign-in helper. Subclasses set clientFlags in
 * configureClients() (1 games, 8 saved games) before the helper is built. The helper's sign-in
 * outcome goes to module 1 (GameHelperHandler.finishInit).
 */
public abstract class CompatActivity extends Activity implements GameHelper.Listener {
    /**
     * Stays 1 (games only) unless configureClients changes it.
     */
    public int clientFlags = 1;
    public GameHelper gameHelper;
    private Handler handler;

    public void configureClients() {
    }

    public GameHelper getHelper() {
        return gameHelper;
    }

    public Handler getHandler() {
        // Created on first use and bound to the main looper, so anything posted runs on the UI
        // thread.
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the helper is built, which reads clientFlags. Changes made after this
        // point do not reach this helper.
        configureClients();
        gameHelper = new GameHelper(this, clientFlags);
        // Registers this activity as the listener, so the sign-in outcome returns to
        // onSignInSucceeded or onSignInFailed.
        gameHelper.setup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper needs activity results to finish its sign-in flow.
        gameHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSignInSucceeded() {
        finishInit(true);
    }

    @Override
    public void onSignInFailed() {
        finishInit(false);
    }

    /** Hands the sign-in outcome to module 1, creating it if the game has not used it yet. */
    private void finishInit(boolean signedIn) {
        ANative host = ANative.instance;
        // Only the activity the host currently holds reports. An outcome from another activity, or
        // one that arrives before the host exists, is dropped.
        if (host != null && host.activity == this) {
            ((GameHelperHandler) host.getOrCreateModule(1)).finishInit(signedIn);
        }
    }
}
