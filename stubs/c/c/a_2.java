/*
 * Stand-in for the Facebook SDK's AccessToken (obfuscated name c.c.a_2). No token exists until the
 * stand-in login (c.c.c0.p) completes one from the login screen's result.
 */
package c.c;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class a_2 {
    private static a_2 current;

    /** The token string. */
    public final String g;
    /** The app the token was granted to. */
    public final String j;
    /** The user the token stands for. */
    public final String k;
    /** The granted permissions. */
    public final Set<String> d_3;
    private final long expires;

    public a_2(String token, String appId, String userId, Collection<String> permissions, long expires) {
        this.g = token;
        this.j = appId;
        this.k = userId;
        this.d_3 = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
        this.expires = expires;
    }

    /** The current token, or null. */
    public static synchronized a_2 l() {
        return current;
    }

    /** Sets (or, with null, clears) the current token; the login manager's own call. */
    public static synchronized void setCurrent(a_2 token) {
        current = token;
    }

    /** True once the token has expired. */
    public boolean I() {
        return System.currentTimeMillis() >= expires;
    }
}
