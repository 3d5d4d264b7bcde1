/*
 * Abstract source that exposes a wrapped Bundle and accepts a callback.
 */
package app.request;

public abstract class RequestSource {
    public abstract BundleWrapper getBundleWrapper();

    public abstract void attach(RequestCallback callback);
}
