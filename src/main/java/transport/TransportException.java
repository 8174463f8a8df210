/*
 * Failure in the transport code, carrying either a message or a wrapped cause.
 */
package transport;

import app.util.ChainedException;

public class TransportException extends ChainedException {
    public TransportException(String msg) {
        super(msg);
    }

    public TransportException(Throwable exc) {
        super(exc);
    }
}
