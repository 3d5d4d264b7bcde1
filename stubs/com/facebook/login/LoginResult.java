/*
 * Stand-in for the Facebook SDK's LoginResult.
 */
package com.facebook.login;

public class LoginResult {
    /** The new token. */
    public final com.facebook.AccessToken a;

    public LoginResult(com.facebook.AccessToken token) {
        this.a = token;
    }
}
