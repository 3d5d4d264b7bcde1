/*
 * Stand-in for the Facebook SDK's ShareDialog: shares a link or an Open Graph action; an OK answer
 * gives the shared content as the result.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

public class ShareDialog extends com.facebook.internal.FacebookDialogBase {
    public static final int REQUEST_CODE = 64202;

    /** Set by the caller before showImpl(); the stand-in only keeps it. */
    public boolean shouldFailOnDataError;

    public ShareDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    @Override
    protected boolean accepts(Object content) {
        return content instanceof com.facebook.share.model.ShareLinkContent || content instanceof com.facebook.share.model.ShareOpenGraphContent;
    }

    @Override
    protected Intent screen(Object content) {
        return describe(new Intent("facebook.share"), content);
    }

    @Override
    protected Object result(Object content, Intent data) {
        // The SDK hands back a Sharer.Result with the post id; this stub gives back the content.
        return content;
    }

    /** Puts the shared link, or the Open Graph action's properties, on the screen's intent. */
    public static Intent describe(Intent screen, Object content) {
        if (content instanceof com.facebook.share.model.ShareLinkContent) return screen.putExtra("link", String.valueOf(((com.facebook.share.model.ShareLinkContent) content).contentUrl));
        com.facebook.share.model.ShareOpenGraphContent graph = (com.facebook.share.model.ShareOpenGraphContent) content;
        return screen.putExtra("action", graph.action != null ? graph.action.bundle : null).putExtra("preview", graph.previewPropertyName);
    }
}
