/*
 * Checks that starting GameNativeActivity registers it as ANative.instance, and that a command's
 * reply reaches the game through UnityPlayer. It also checks that the activity's lifecycle reaches
 * both the created modules and the components list, in that order.
 */
package com.dorbebex.anative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import ads.banner.ActivityCallbacks;
import app.analytics.events.BaseHandler;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class ActivityStartTest extends NativeTestBase {
    @Test
    public void activityStartsAndAModuleAnswersThroughUnity() throws Exception {
        assertSame(activity, ANative.instance.activity);
        assertNotNull(activity.getHelper());
        // Module 7 command 1 echoes the id 42; "d" is JSON null when the reply has no data.
        JSONObject reply = send(7, 1, 42, 0, 0, null).get(0);
        assertEquals(7, reply.getInt("co"));
        assertEquals(1, reply.getInt("c"));
        assertEquals(42, reply.getInt("r"));
        assertEquals(1, reply.getInt("a1"));
        assertEquals(JSONObject.NULL, reply.get("d"));
    }

    @Test
    public void lifecycleReachesCreatedModules() {
        send(7, 1, 1, 0, 0, null);
        // The module exists once a command has reached it; its active flag then follows pause and
        // resume.
        BaseHandler module = ANative.instance.modules.get(7);
        assertEquals(true, module.active);
        controller.pause();
        assertEquals(false, module.active);
        controller.resume();
        assertEquals(true, module.active);
        // Destroying the activity clears ANative.instance.
        controller.pause().stop().destroy();
        assertEquals(null, ANative.instance);
        UnityPlayer.messages.clear();
    }

    @Test
    public void adComponentsGetTheMatchingCallbacksAndBackPressFirst() {
        final List<String> calls = new ArrayList<>();
        // The component is added after setup, so its list never holds "created"; restart() later
        // gives "started" and "resumed", not "created".
        ANative.instance.components.add(new ActivityCallbacks() {
            public void onActivityCreated(Activity a) { calls.add("created"); }
            public boolean shouldIntercept(Activity a) { calls.add("back"); return true; }
            public void onActivityStarted(Activity a) { calls.add("started"); }
            public void onActivityResumed(Activity a) { calls.add("resumed"); }
            public void onActivityPaused(Activity a) { calls.add("paused"); }
            public void onActivityStopped(Activity a) { calls.add("stopped"); }
            public void onActivityDestroyed(Activity a) { calls.add("destroyed"); }
        });
        // Back goes to shouldIntercept first, and returning true keeps the activity from
        // finishing.
        activity.onBackPressed();
        assertEquals(false, activity.isFinishing());
        controller.pause().stop().restart().resume().pause().stop().destroy();
        assertEquals(List.of("back", "paused", "stopped", "started", "resumed", "paused", "stopped", "destroyed"), calls);
    }
}
