/*
 * Stand-in for the Facebook SDK's LoginManager. A login starts the login
 * screen for result; its answer (an activity result) completes it: OK with a "user_id" extra makes
 * the current token for this app with the requested permissions (plus those the same user already
 * had), cancel calls onCancel(), an "error" extra calls onError(e). logOut() logs out.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginManager {
    /** The request code of the login screen. */
    public static final int REQUEST_CODE = 64200;
    /** Tokens last 60 days. */
    private static final long LIFETIME = 60L * 24 * 60 * 60 * 1000;

    private static LoginManager instance;

    public LoginBehavior loginBehavior;

    private String appId;
    private ArrayList<String> requested;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /** Login asking for publish permissions. */
    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        login(activity, permissions, true);
    }

    /** Login asking for read permissions. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The SDK throws FacebookException when a publish permission is passed to a read login;
        // this stub checks nothing.
        login(activity, permissions, false);
    }

    /** Logs out: the current token is gone. */
    public void logOut() {
        com.facebook.AccessToken.setCurrent(null);
    }

    /** Registers the callback for login results with the manager. */
    public void registerCallback(com.facebook.CallbackManager manager, final com.facebook.FacebookCallback callback) {
        ((CallbackManagerImpl) manager).callbacks.put(REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                return finish(resultCode, data, callback);
            }
        });
    }

    /** The action of the login screen's intent. */
    protected String screen() {
        return "facebook.login";
    }

    private void login(Activity activity, Collection<String> permissions, boolean publish) {
        appId = activity.getPackageName();
        requested = new ArrayList<>(permissions);
        synchronized (CallbackManagerImpl.class) {
            // Without a registered callback the login still completes, with no one told.
            CallbackManagerImpl.staticCallbacks.put(REQUEST_CODE, new CallbackManagerImpl.Callback() {
                @Override
                public boolean onActivityResult(int resultCode, Intent data) {
                    return finish(resultCode, data, null);
                }
            });
        }
        Intent intent = new Intent(screen()).putStringArrayListExtra("permissions", requested)
                .putExtra("publish", publish);
        CallbackManagerImpl.startScreen(activity, intent, REQUEST_CODE);
    }

    private boolean finish(int resultCode, Intent data, com.facebook.FacebookCallback callback) {
        if (requested == null) return false;
        String error = data != null ? data.getStringExtra("error") : null;
        String userId = data != null ? data.getStringExtra("user_id") : null;
        if (error == null && resultCode == Activity.RESULT_OK && userId == null) error = "The login gave no user";
        ArrayList<String> permissions = requested;
        requested = null;
        if (error != null) {
            if (callback != null) callback.onError(new FacebookException(error));
        } else if (resultCode != Activity.RESULT_OK) {
            if (callback != null) callback.onCancel();
        } else {
            // Every requested permission is granted here; the SDK takes the granted and declined
            // ones from the server's answer.
            Set<String> granted = new LinkedHashSet<>(permissions);
            com.facebook.AccessToken old = com.facebook.AccessToken.getCurrentAccessToken();
            if (old != null && userId.equals(old.userId) && appId.equals(old.applicationId)) granted.addAll(old.permissions);
            com.facebook.AccessToken token = new com.facebook.AccessToken(Long.toHexString(new SecureRandom().nextLong()), appId, userId, granted,
                    System.currentTimeMillis() + LIFETIME);
            com.facebook.AccessToken.setCurrent(token);
            if (callback != null) callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
