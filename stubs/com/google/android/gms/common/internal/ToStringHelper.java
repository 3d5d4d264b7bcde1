// Stand-in for Play services' toString helper: "Name{key=value, ...}".
package com.google.android.gms.common.internal;

public final class ToStringHelper {
    private final StringBuilder text;
    private boolean first = true;

    public ToStringHelper(Object owner) {
        this.text = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    public ToStringHelper add(String key, Object value) {
        if (!first) {
            text.append(", ");
        }
        first = false;
        text.append(key).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
