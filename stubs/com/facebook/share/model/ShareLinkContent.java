/*
 * Stand-in for the Facebook SDK's ShareLinkContent.
 */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareContent {

    public static class b_2 {
        public Uri a;
    }

    /** The link. */
    public final Uri a;

    public ShareLinkContent(b_2 builder, Object unused) {
        this.a = builder.a;
    }
}
