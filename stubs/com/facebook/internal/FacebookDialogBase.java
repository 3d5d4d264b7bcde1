/*
 * Stand-in for the Facebook SDK's FacebookDialogBase. g() starts the
 * dialog's screen for result; its answer (an activity result) completes the callback registered
 * with e(): OK gives the dialog's result, cancel calls b(), an "error" extra calls c(e).
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

public abstract class FacebookDialogBase {
    /** The automatic mode. */
    public static final Object e_2 = new Object();

    private final Activity activity;
    private final int requestCode;
    private Object shown;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Whether the dialog can show the content. */
    public boolean a(Object content, Object mode) {
        return content != null && accepts(content);
    }

    /** Registers the callback for this dialog's results with the manager. */
    public void e(com.facebook.CallbackManager manager, final com.facebook.FacebookCallback callback) {
        ((CallbackManagerImpl) manager).a.put(requestCode, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (shown == null) return false;
                Object content = shown;
                shown = null;
                String error = data != null ? data.getStringExtra("error") : null;
                if (error != null) {
                    callback.c(new FacebookException(error));
                } else if (resultCode != Activity.RESULT_OK) {
                    callback.b();
                } else {
                    try {
                        callback.a(result(content, data));
                    } catch (FacebookException e) {
                        callback.c(e);
                    }
                }
                return true;
            }
        });
    }

    /** Shows the content: starts the dialog's screen for result. */
    public void g(Object content, Object mode) {
        if (!a(content, mode)) throw new FacebookException("The dialog cannot show " + content);
        shown = content;
        CallbackManagerImpl.startScreen(activity, screen(content), requestCode);
    }

    protected abstract boolean accepts(Object content);

    /** The screen's intent, showing the content. */
    protected abstract Intent screen(Object content);

    /** The result of an OK answer (data may be null). */
    protected abstract Object result(Object content, Intent data);
}
