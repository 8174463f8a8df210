/*
 * Extends BaseHolder with a settable and readable Listener slot for implementing classes.
 */
package app.events;

import app.core.events.model.handlers.Listener;

public interface ListenerHolder extends BaseHolder {
    void setListener(Listener listener);

    Listener getListener();
}
