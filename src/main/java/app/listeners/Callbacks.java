/*
 * Groups five empty interfaces inside an abstract class; none declares any method.
 */
package app.listeners;

public abstract class Callbacks {

    public interface Observer {
    }

    public interface Handler {
    }

    public interface Receiver {
    }

    public interface Listener {
    }

    public interface Provider {
    }

}
