/*
 * Stand-in for the Facebook SDK's ShareOpenGraphContent.
 */
package com.facebook.share.model;

public class ShareOpenGraphContent extends ShareContent {

    public static class Builder {
        public ShareOpenGraphAction action;
        public String previewPropertyName;
    }

    /** The action. */
    public final ShareOpenGraphAction action;
    /** The action's property that previews the share. */
    public final String previewPropertyName;

    public ShareOpenGraphContent(Builder builder, Object unused) {
        this.action = builder.action;
        this.previewPropertyName = builder.previewPropertyName;
    }
}
