/*
 * Stand-in for the Facebook SDK's ShareOpenGraphContent.
 */
package com.facebook.share.model;

public class ShareOpenGraphContent extends ShareContent {

    public static class b_2 {
        public ShareOpenGraphAction g;
        public String h;
    }

    /** The action. */
    public final ShareOpenGraphAction g;
    /** The action's property that previews the share. */
    public final String h;

    public ShareOpenGraphContent(b_2 builder, Object unused) {
        this.g = builder.g;
        this.h = builder.h;
    }
}
