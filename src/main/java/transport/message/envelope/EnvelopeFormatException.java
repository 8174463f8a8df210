/*
 * Transport failure raised when bytes do not form a valid envelope.
 */
package transport.message.envelope;

import transport.TransportException;

public class EnvelopeFormatException extends TransportException {
    public EnvelopeFormatException(String msg) {
        super(msg);
    }
}
