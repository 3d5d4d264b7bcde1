/*
 * Stand-in for the Facebook SDK's ShareOpenGraphAction: an Open
 * Graph action's properties.
 */
package com.facebook.share.model;

import android.os.Bundle;

public class ShareOpenGraphAction {

    public static class Builder {
        public final Bundle bundle = new Bundle();

        /** Builds the action. */
        public ShareOpenGraphAction build() {
            return new ShareOpenGraphAction(this);
        }

        /** Copies an action's properties into this builder. */
        public Builder readFrom(ShareOpenGraphAction action) {
            if (action != null) bundle.putAll(action.bundle);
            return this;
        }
    }

    /** The properties. */
    public final Bundle bundle;

    private ShareOpenGraphAction(Builder builder) {
        this.bundle = new Bundle(builder.bundle);
    }
}
