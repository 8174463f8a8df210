/*
 * Receiving side for data envelopes. Each envelope gets a status answer queued, flagged with
 * whether its MAC checked out. Good contents go to the link in id order, and a repeat is never
 * written again. Envelopes that arrive ahead of the expected id wait in a table until the gap
 * before them is filled. The answers are taken one at a time with nextAcknowledgement.
 */
package transport.message.envelope;

import app.util.ObjectQueue;
import app.util.UtilityException;

import transport.Link;
import transport.TransportException;

import java.util.Hashtable;

public class SendQueue {
    private Link link;
    private ObjectQueue acknowledgements;
    private Hashtable waiting;
    private Codec expected;

    public SendQueue(Link link) {
        this.link = link;
        acknowledgements = new ObjectQueue();
        waiting = new Hashtable();
        expected = new Codec();
    }

    // answers the envelope and delivers good contents once, in id order
    public void receive(DataEnvelope env) throws TransportException {
        int id = env.getId();
        boolean good = env.verifyMac();
        // The answer is queued even when the MAC fails, with its flag false, so a bad envelope is
        // refused rather than ignored.
        StatusEnvelope ack = new StatusEnvelope();
        ack.setId(id);
        ack.setFlag(good);
        ack.updateMac();
        acknowledgements.push(ack);
        if (!good) return;

        // an id less than half the ids behind the next expected one is a repeat
        if (id != expected.current() && Codec.isWithinWindow(expected.current(), id, 63))
            return;
        waiting.put(new Integer(id), env.getContents());
        byte[] next;
        // Writes the expected id and any stored ids following it without a gap; with 5 expected
        // and 6 and 7 waiting, receiving 5 writes 5, 6 and 7, and 8 becomes expected.
        while ((next = (byte[])waiting.remove(new Integer(expected.current()))) != null) {
            link.write(next);
            expected.advance();
        }
    }

    public StatusEnvelope nextAcknowledgement() {
        try {
            return (StatusEnvelope)acknowledgements.pop();
        } catch (UtilityException e) {
            // An empty queue yields null instead of an exception.
            return null;
        }
    }

    public boolean isIdle() {
        return acknowledgements.size() == 0;
    }
}
