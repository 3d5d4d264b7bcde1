/*
 * Declares a final loader type that adds nothing to BaseLoader.
 */
package app.loader.base;

import app.core.loader.BaseLoader;

public final class BaseSession extends BaseLoader {}
