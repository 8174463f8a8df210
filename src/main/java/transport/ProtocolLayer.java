/*
 * Base for a protocol layer. receive queues each peer message and at once lets the subclass handle
 * it through readAvailable. Subclasses take input with hasPendingInput and nextInput, build output
 * with write and close each message with flushOutput. read lets the subclass produce more through
 * readUpTo, then hands over every message flushed since the last read.
 */
package transport;

import app.util.ObjectQueue;
import app.util.UtilityException;
import app.util.buffer.ByteAccumulator;

import java.util.Vector;

public abstract class ProtocolLayer {
    private ObjectQueue input = new ObjectQueue();
    private ByteAccumulator output = new ByteAccumulator();
    private Vector flushed = new Vector();
    private boolean finished;

    // queues one message from the peer
    public void receive(byte[] message) throws TransportException {
        input.push(message);
        readAvailable();
    }

    // the messages flushed since the last read
    public byte[][] read(int maxBytes) throws TransportException {
        // readUpTo runs first so that messages it flushes are part of this call's result; maxBytes
        // is only passed on, not applied here.
        readUpTo(maxBytes);
        byte[][] ret = new byte[flushed.size()][];
        flushed.copyInto(ret);
        // Clearing the list means each flushed message is returned by exactly one read.
        flushed.removeAllElements();
        return ret;
    }

    public boolean isFinished() { return finished; }

    protected void setFinished(boolean finished) { this.finished = finished; }

    protected boolean hasPendingInput() { return input.size() > 0; }

    /**
     * An empty queue makes pop throw, which surfaces here as a TransportException; hasPendingInput
     * tells beforehand whether that will happen.
     */
    protected byte[] nextInput() throws TransportException {
        try {
            return (byte[])input.pop();
        } catch (UtilityException e) {
            throw new TransportException(e);
        }
    }

    protected void write(byte[] bytes) { output.append(bytes); }

    // one flush ends one message
    protected void flushOutput() {
        flushed.addElement(output.toByteArray());
        // A new accumulator makes the next message start empty; a flush with nothing written still
        // adds a zero-length message.
        output = new ByteAccumulator();
    }

    protected abstract int readAvailable() throws TransportException;

    protected abstract void readUpTo(int maxBytes) throws TransportException;
}
