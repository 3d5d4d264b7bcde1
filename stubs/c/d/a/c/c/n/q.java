// Stand-in for Play services' toString helper (obfuscated name c.d.a.c.c.n.q): "Name{key=value, ...}".
package c.d.a.c.c.n;

public final class q {
    private final StringBuilder text;
    private boolean first = true;

    public q(Object owner) {
        this.text = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    public q a(String key, Object value) {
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
