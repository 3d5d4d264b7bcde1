/*
 * Holds the settings object built in AppContext.getConfig: three load-state chains, a public key
 * string, a debug switch, a salt, and accepted certificate hashes. These are fixed at
 * construction, while store and flags stay mutable and are set afterwards.
 */
package app.host;

import app.listeners.Callbacks;
import ads.banner.LoadState;

public class ModuleListener {
    /**
     * Any of the three chains may be null; the default config passes null for all of them.
     */
    public final LoadState[] primaryChain;
    public final LoadState[] backupChain;
    public final LoadState[] rootChain;

    public final String publicKey;
    public final boolean allowDebug;
    public final byte[] salt;
    public final String[] certHashes;
    /**
     * Assigned after construction; getConfig sets it to a SocialSession.
     */
    public Callbacks store;
    public int flags;

    /**
     * All arrays are kept by reference, so changes a caller makes to them later show through the
     * final fields.
     */
    public ModuleListener(LoadState[] primaryChain, LoadState[] backupChain, LoadState[] rootChain, String publicKey, boolean allowDebug, byte[] salt, String[] certHashes) {
        this.primaryChain = primaryChain;
        this.backupChain = backupChain;
        this.rootChain = rootChain;
        this.publicKey = publicKey;
        this.allowDebug = allowDebug;
        this.salt = salt;
        this.certHashes = certHashes;
    }
}
