/*
 * Static helpers shared by the app: a verbose log that is written only when the tag is loggable at
 * VERBOSE, a guard that throws IllegalStateException off the main thread, and a signature check
 * for purchase data.
 */
package common;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public final class Helpers {
    public static void logVerbose(String tag, String msg) {
        // Android's default level for a tag is INFO, so these messages are dropped unless the
        // tag's level is lowered.
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, msg);
        }
    }

    public static void checkMainThread(String msg) {
        // A thread without a Looper gets null, which also differs from the main looper and so
        // throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(msg);
        }
    }

    /**
     * Checks a purchase's signed data against the app's Base64 X.509 RSA public key (SHA1withRSA).
     * Empty input is never valid; a key that can't be read throws IOException.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (Exception e) {
            // Bad Base64 or a key that is not a valid X.509 RSA key ends up here and is reported
            // as IOException, unlike signature problems below.
            throw new IOException("Invalid key specification: " + e);
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signed text is turned into bytes with the platform default charset, UTF-8 on
            // Android; the signer must have used the same bytes.
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // Any failure while verifying, including a signature that is not valid Base64, counts
            // as not verified.
            return false;
        }
    }
}
