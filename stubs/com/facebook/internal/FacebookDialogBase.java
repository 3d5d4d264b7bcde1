/*
 * Stand-in for the Facebook SDK's FacebookDialogBase. showImpl() starts the
 * dialog's screen for result; its answer (an activity result) completes the callback registered
 * with registerCallback(): OK gives the dialog's result, cancel calls onCancel(), an "error" extra
 * calls onError(e).
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookException;

public abstract class FacebookDialogBase {
    /** The automatic mode. */
    public static final Object BASE_AUTOMATIC_MODE = new Object();

    private final Activity activity;
    private final int requestCode;
    private Object shown;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Whether the dialog can show the content. */
    public boolean canShowImpl(Object content, Object mode) {
        // Ignores the mode; the SDK checks the content against the handlers of that mode.
        return content != null && accepts(content);
    }

    /** Registers the callback for this dialog's results with the manager. */
    public void registerCallback(com.facebook.CallbackManager manager, final com.facebook.FacebookCallback callback) {
        ((CallbackManagerImpl) manager).callbacks.put(requestCode, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (shown == null) return false;
                Object content = shown;
                shown = null;
                String error = data != null ? data.getStringExtra("error") : null;
                if (error != null) {
                    callback.onError(new FacebookException(error));
                } else if (resultCode != Activity.RESULT_OK) {
                    callback.onCancel();
                } else {
                    try {
                        callback.onSuccess(result(content, data));
                    } catch (FacebookException e) {
                        callback.onError(e);
                    }
                }
                return true;
            }
        });
    }

    /** Shows the content: starts the dialog's screen for result. */
    public void showImpl(Object content, Object mode) {
        if (!canShowImpl(content, mode)) throw new FacebookException("The dialog cannot show " + content);
        shown = content;
        CallbackManagerImpl.startScreen(activity, screen(content), requestCode);
    }

    protected abstract boolean accepts(Object content);

    /** The screen's intent, showing the content. */
    protected abstract Intent screen(Object content);

    /** The result of an OK answer (data may be null). */
    protected abstract Object result(Object content, Intent data);
}
