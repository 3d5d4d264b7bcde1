/*
 * Stand-in for the install-referrer library's InstallReferrerClient.
 */
package com.android.installreferrer.api;

/**
 * Unlike the library's client, this has no newBuilder, isReady or endConnection.
 */
public abstract class InstallReferrerClient {
    /** The referrer details; throws when the client is not connected. */
    public abstract ReferrerDetails getInstallReferrer();

    /** Starts the connection; the outcome reaches the listener on the main looper. */
    public abstract void startConnection(InstallReferrerStateListener listener);
}
