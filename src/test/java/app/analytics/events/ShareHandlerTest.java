/*
 * Sends module 3 command 1 with a title, "mt" 3 and a package in "mp". It expects a chooser titled
 * "Share..." around an ACTION_SEND text/plain intent, whose subject is the title and whose text is
 * a store web link built from the package.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorbebex.anative.NativeTestBase;
import org.junit.Test;

/** Module 3: share offers the store's web page through a chooser. */
public class ShareHandlerTest extends NativeTestBase {
    @Test
    public void share() {
        send(3, 1, 1, 0, 0, "{\"ti\":\"Play with me\",\"mt\":3,\"mp\":\"com.example.game\"}");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Action, type and subject are compared as one string, so a failure shows all three
        // together.
        assertEquals(Intent.ACTION_SEND + " text/plain Play with me", share.getAction() + " " + share.getType() + " "
                + share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.example.game", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
