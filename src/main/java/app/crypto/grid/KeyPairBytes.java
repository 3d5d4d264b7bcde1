/*
 * Holds two byte arrays as one immutable pair, storing the references without copying.
 */
package app.crypto.grid;

public final class KeyPairBytes {
    public final byte[] first;
    public final byte[] second;

    public KeyPairBytes(byte[] keyPair, byte[] certificate) {
        this.first = keyPair;
        this.second = certificate;
    }
}
