/*
 * Stand-in for the Facebook SDK's LoginResult.
 */
package com.facebook.login;

public class LoginResult {
    /** The new token. */
    public final com.facebook.AccessToken accessToken;

    public LoginResult(com.facebook.AccessToken token) {
        this.accessToken = token;
    }
}
