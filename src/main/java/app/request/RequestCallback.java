package app.request;

/**
 * Marker for the callbacks that a RequestSource accepts.
 */
public interface RequestCallback {
}
