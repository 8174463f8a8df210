package app.core.events.model.handlers;

/**
 * A handler kept by a CallbackHolder.
 */
public interface Callback {
}
