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
    public final String g;
    /** The app the token was granted to. */
    public final String j;
    /** The user the token stands for. */
    public final String k;
    /** The granted permissions. */
    public final Set<String> d_3;
    private final long expires;

    public AccessToken(String token, String appId, String userId, Collection<String> permissions, long expires) {
        this.g = token;
        this.j = appId;
        this.k = userId;
        this.d_3 = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
        this.expires = expires;
    }

    /** The current token, or null. */
    public static synchronized AccessToken l() {
        return current;
    }

    /** Sets (or, with null, clears) the current token; the login manager's own call. */
    public static synchronized void setCurrent(AccessToken token) {
        current = token;
    }

    /** True once the token has expired. */
    public boolean I() {
        return System.currentTimeMillis() >= expires;
    }
}
