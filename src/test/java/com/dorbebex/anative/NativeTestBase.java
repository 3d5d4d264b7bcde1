package com.dorbebex.anative;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorbebex.gamenative.GameNativeActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts GameNativeActivity as the launcher does and plays the game's side of ANative.onMessage. */
@RunWith(RobolectricTestRunner.class)
public abstract class NativeTestBase {
    protected ActivityController<GameNativeActivity> controller;
    protected GameNativeActivity activity;

    @Before
    public void startActivity() {
        // The messages list is static and outlives each test, so it is cleared before the activity
        // starts.
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(GameNativeActivity.class).setup();
        activity = controller.get();
    }

    /** Sends one command as the game does and returns the replies that arrive on the main looper. */
    protected List<JSONObject> send(int module, int cmd, int id, int p1, int p2, String json) {
        // Clearing first drops unread earlier replies, so the result holds only what this command
        // caused.
        UnityPlayer.messages.clear();
        ANative.onMessage(module, cmd, id, p1, p2, json);
        return replies();
    }

    /** Runs the main looper and returns (and forgets) the replies sent since the last call. */
    protected List<JSONObject> replies() {
        // Replies are posted to the main looper, so it must run before they can be read.
        shadowOf(Looper.getMainLooper()).idle();
        List<JSONObject> out = new ArrayList<>();
        // Reading and clearing under one lock means a reply added in between is not wiped unread.
        synchronized (UnityPlayer.messages) {
            try {
                for (String m : UnityPlayer.messages) {
                    out.add(new JSONObject(m));
                }
            } catch (JSONException e) {
                // A reply that is not JSON fails the test.
                throw new AssertionError(e);
            }
            UnityPlayer.messages.clear();
        }
        return out;
    }
}
