/*
 * Extends BaseHolder with a settable and readable Callback slot for implementing classes.
 */
package app.events;

import app.core.events.model.handlers.Callback;

public interface CallbackHolder extends BaseHolder {
    void setCallback(Callback callback);

    Callback getCallback();
}
