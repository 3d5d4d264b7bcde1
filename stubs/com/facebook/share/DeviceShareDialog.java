/*
 * Stand-in for the Facebook SDK's DeviceShareDialog: shares a link or
 * an Open Graph action through the device-code screen (televisions).
 */
package com.facebook.share;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.widget.ShareDialog;

public class DeviceShareDialog extends com.facebook.internal.FacebookDialogBase {
    public static final int REQUEST_CODE = 64203;

    public DeviceShareDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    @Override
    protected boolean accepts(Object content) {
        return content instanceof com.facebook.share.model.ShareLinkContent || content instanceof com.facebook.share.model.ShareOpenGraphContent;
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
