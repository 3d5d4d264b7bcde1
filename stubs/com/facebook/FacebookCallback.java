/*
 * Stand-in for the Facebook SDK's FacebookCallback: the outcome of a login
 * or a dialog.
 */
package com.facebook;

/**
 * In the SDK this is generic, FacebookCallback<RESULT>. Here onSuccess takes a plain Object.
 */
public interface FacebookCallback {
    /** Success, with the login or dialog result. */
    void onSuccess(Object result);

    /** Cancelled by the user. */
    void onCancel();

    /** Failed. */
    void onError(FacebookException error);
}
