/*
 * Stand-in for the Facebook SDK's CallbackManager interface (obfuscated name c.c.e); the one
 * implementation is com.facebook.internal.CallbackManagerImpl.
 */
package c.c;

public interface e {
}
