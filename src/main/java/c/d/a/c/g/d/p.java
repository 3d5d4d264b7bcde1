package c.d.a.c.g.d;

public abstract class p extends c.d.a.c.f.c_2.c_3<Object> {

    /**
     * Builds the call with a null client.
     */
    protected p() {
        super(null);
    }
}
