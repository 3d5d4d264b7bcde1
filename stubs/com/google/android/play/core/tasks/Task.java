/*
 * Stand-in for Play Core's Task. It holds one outcome, set once by
 * the asset-pack stand-in, and hands a failure to the failure listeners on their executors.
 */
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Unlike Play Core's Task, keeps no result and takes no success listeners.
 */
public class Task<T> {
    private boolean done;
    private Exception error;
    private final List<Object[]> failureListeners = new ArrayList<>();

    /** Adds a failure listener; one added after the task failed is called at once. */
    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        if (!done) {
            failureListeners.add(new Object[]{executor, listener});
        } else if (error != null) {
            notifyFailure(executor, listener);
        }
        return this;
    }

    public void succeed() {
        if (done) return;
        done = true;
        failureListeners.clear();
    }

    public void fail(Exception e) {
        if (done) return;
        done = true;
        error = e;
        for (Object[] entry : failureListeners) {
            notifyFailure((Executor) entry[0], (OnFailureListener) entry[1]);
        }
        failureListeners.clear();
    }

    private void notifyFailure(Executor executor, final OnFailureListener listener) {
        final Exception e = error;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }
}
