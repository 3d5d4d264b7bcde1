/*
 * Stand-in for the Facebook SDK's AccessToken. No token exists until the
 * stand-in login (com.facebook.login.LoginManager) completes one from the login screen's result.
 */
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AccessToken {
    private static AccessToken current;

    /** The token string. */
    public final String token;
    /** The app the token was granted to. */
    public final String applicationId;
    /** The user the token stands for. */
    public final String userId;
    /** The granted permissions. */
    public final Set<String> permissions;
    private final long expires;

    /**
     * The SDK's constructor takes dates and declined permissions. Here expiry is epoch
     * milliseconds.
     */
    public AccessToken(String token, String appId, String userId, Collection<String> permissions, long expires) {
        this.token = token;
        this.applicationId = appId;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
        this.expires = expires;
    }

    /** The current token, or null. */
    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Sets (or, with null, clears) the current token; the login manager's own call. */
    public static synchronized void setCurrent(AccessToken token) {
        current = token;
    }

    /** True once the token has expired. */
    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }
}
