package c.d.a.c.g.d;

public abstract class f0 extends c.d.a.c.f.c_2.c_3<Object> {

    /**
     * Builds the call with a null client.
     */
    protected f0() {
        super(null);
    }
}
