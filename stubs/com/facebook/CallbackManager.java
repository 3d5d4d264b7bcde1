/*
 * Stand-in for the Facebook SDK's CallbackManager interface; the one
 * implementation is com.facebook.internal.CallbackManagerImpl.
 */
package com.facebook;

/**
 * Unlike the SDK's interface, this declares no onActivityResult.
 */
public interface CallbackManager {
}
