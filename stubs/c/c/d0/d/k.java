/*
 * Stand-in for the Facebook SDK's ShareOpenGraphAction (obfuscated name c.c.d0.d.k): an Open
 * Graph action's properties.
 */
package c.c.d0.d;

import android.os.Bundle;

public class k {

    public static class b_2 {
        public final Bundle a = new Bundle();

        /** Builds the action. */
        public k a() {
            return new k(this);
        }

        /** Copies an action's properties into this builder. */
        public b_2 b(k action) {
            if (action != null) a.putAll(action.a);
            return this;
        }
    }

    /** The properties. */
    public final Bundle a;

    private k(b_2 builder) {
        this.a = new Bundle(builder.a);
    }
}
