/*
 * Stand-in for the Facebook SDK's CallbackManagerImpl: the activity results of the login and dialog
 * screens reach their callbacks through it, by request code (callbacks: this manager's, staticCallbacks: class-wide).
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CallbackManagerImpl implements com.facebook.CallbackManager {

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    /** Class-wide callbacks; read and written under the class lock. */
    public static final Map<Integer, Callback> staticCallbacks = new HashMap<>();

    /** Test-facing: the request code of the last screen started for result (0 before any). */
    public static int lastRequestCode;

    public final Map<Integer, Callback> callbacks = new HashMap<>();

    /**
     * Test-facing: the data of the user's answer to a screen. An error answer carries the words as
     * its "error"; otherwise the first word is the login's "user_id" and all are a game request's
     * recipients ("to").
     */
    public static Intent answer(boolean error, String... words) {
        Intent data = new Intent();
        if (words.length == 0 || words[0].isEmpty()) return data;
        if (error) return data.putExtra("error", String.join(" ", words));
        return data.putExtra("user_id", words[0]).putStringArrayListExtra("to", new ArrayList<>(Arrays.asList(words)));
    }

    /** Starts a login or dialog screen for result; its answer comes back as an activity result. */
    public static void startScreen(Activity activity, Intent screen, int requestCode) {
        lastRequestCode = requestCode;
        activity.startActivityForResult(screen, requestCode);
    }
}
