/*
 * Stand-in for the Facebook SDK's FacebookCallback (obfuscated name c.c.f): the outcome of a login
 * or a dialog.
 */
package c.c;

import com.facebook.FacebookException;

public interface f {
    /** Success, with the login or dialog result. */
    void a(Object result);

    /** Cancelled by the user. */
    void b();

    /** Failed. */
    void c(FacebookException error);
}
