/*
 * Base for native handlers that Unity drives with numbered commands. Subclasses receive them in
 * handleCommand and answer through sendMessage, which wraps the values in a JSON envelope and
 * posts it to the Unity side. The active flag follows onPause and onResume so subclasses can
 * decide what to do while paused. The intent, activity-result and destroy hooks do nothing unless
 * overridden.
 */
package app.analytics.events;

import android.content.Intent;

import app.host.ModuleListener;

import com.dorbebex.anative.ANative;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHandler {
    public final int containerId;
    public final ANative bridge;
    public final ModuleListener adContext;
    public boolean active;

    public abstract void handleCommand(int messageId, int requestId, int result1, int result2, JSONObject data);

    public void onPause() {
        this.active = false;
    }

    public void onResume() {
        this.active = true;
    }

    public void sendStatus(int action, int requestId, int status) {
        sendMessage(action, requestId, status, 0, null);
    }

    public void sendData(int action, int requestId, JSONObject data) {
        sendMessage(action, requestId, 0, 0, data);
    }

    /**
     * Builds {co, c, r, a1, a2, d} from the container id and the arguments, with d set to JSON
     * null when data is null. It sends this as a string to onNativeMessage on the
     * [libCoreNativeBehaviour] object, and if any put throws, nothing is sent. For example,
     * sendStatus(6, 0, 2) yields c=6, r=0, a1=2, a2=0, d=null.
     */
    public void sendMessage(int action, int requestId, int status, int result1, JSONObject data) {
        JSONObject message = new JSONObject();
        try {
            message.put("co", this.containerId);
            message.put("c", action);
            message.put("r", requestId);
            message.put("a1", status);
            message.put("a2", result1);
            message.put("d", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            return;
        }
        UnityPlayer.UnitySendMessage("[libCoreNativeBehaviour]", "onNativeMessage", message.toString());
    }

    public BaseHandler(int id, ANative host, ModuleListener context) {
        this.containerId = id;
        this.bridge = host;
        this.adContext = context;
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestId, int result, Intent data) {
    }

    public void onDestroy() {
    }
}
