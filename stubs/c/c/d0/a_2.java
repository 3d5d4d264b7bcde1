/*
 * Stand-in for the Facebook SDK's DeviceShareDialog (obfuscated name c.c.d0.a_2): shares a link or
 * an Open Graph action through the device-code screen (televisions).
 */
package c.c.d0;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.widget.ShareDialog;

public class a_2 extends c.c.b0.h {
    public static final int REQUEST_CODE = 64203;

    public a_2(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    @Override
    protected boolean accepts(Object content) {
        return content instanceof c.c.d0.d.f || content instanceof c.c.d0.d.l;
    }

    @Override
    protected Intent screen(Object content) {
        return ShareDialog.describe(new Intent("facebook.device_share"), content);
    }

    @Override
    protected Object result(Object content, Intent data) {
        return content;
    }
}
