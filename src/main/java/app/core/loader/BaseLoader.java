package app.core.loader;

/**
 * Base of the loader sessions; it holds no members.
 */
public class BaseLoader {
}
