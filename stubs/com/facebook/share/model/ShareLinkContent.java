/*
 * Stand-in for the Facebook SDK's ShareLinkContent.
 */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareContent {

    public static class Builder {
        public Uri contentUrl;
    }

    /** The link. */
    public final Uri contentUrl;

    public ShareLinkContent(Builder builder, Object unused) {
        this.contentUrl = builder.contentUrl;
    }
}
