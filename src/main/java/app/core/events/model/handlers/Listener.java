package app.core.events.model.handlers;

/**
 * A handler kept by a ListenerHolder.
 */
public interface Listener {
}
