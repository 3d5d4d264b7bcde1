/*
 * Stand-in for the Facebook SDK's ShareOpenGraphAction: an Open
 * Graph action's properties.
 */
package com.facebook.share.model;

import android.os.Bundle;

public class ShareOpenGraphAction {

    public static class b_2 {
        public final Bundle a = new Bundle();

        /** Builds the action. */
        public ShareOpenGraphAction a() {
            return new ShareOpenGraphAction(this);
        }

        /** Copies an action's properties into this builder. */
        public b_2 b(ShareOpenGraphAction action) {
            if (action != null) a.putAll(action.a);
            return this;
        }
    }

    /** The properties. */
    public final Bundle a;

    private ShareOpenGraphAction(b_2 builder) {
        this.a = new Bundle(builder.a);
    }
}
