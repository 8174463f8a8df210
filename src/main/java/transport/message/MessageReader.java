/*
 * Runs one exchange step of a message protocol over a Link. readUpTo turns each pending input into
 * an envelope, routing data envelopes to the SendQueue and status envelopes to the WindowManager.
 * It then writes acknowledgements from the queue and data envelopes from the window, and marks the
 * layer finished once both report idle. parseEnvelope and encodeEnvelope convert between bytes and
 * envelopes, using the flag bit to tell data from status.
 */
package transport.message;

import transport.message.envelope.DataEnvelope;
import transport.message.envelope.Envelope;
import transport.message.envelope.SendQueue;
import transport.message.envelope.StatusEnvelope;
import transport.message.envelope.WindowManager;

import transport.TransportException;
import transport.ProtocolLayer;
import transport.Link;

import java.util.Vector;

public class MessageReader extends ProtocolLayer {
    private SendQueue sendQueue;
    private WindowManager window;

    public MessageReader(Link link) {
        sendQueue = new SendQueue(link);
        window = new WindowManager(link);
    }

    protected int readAvailable() throws TransportException {
        // A limit of 0 stops both output loops before they write, so this call only consumes input
        // and updates the finished state.
        readUpTo(0);
        return 1;
    }
    
    protected void readUpTo(int maxBytes) throws TransportException {
        while (hasPendingInput()) {
            Object env = null;
            try {
                // A TransportException while decoding or routing drops only this input, and the
                // loop moves on to the next one.
                env = parseEnvelope(nextInput());
                if (env instanceof DataEnvelope) {
                    sendQueue.receive((DataEnvelope)env);
                } else if (env instanceof StatusEnvelope) {
                    window.acknowledge((StatusEnvelope)env);
                }
            } catch (TransportException re) {
            }
        }
        
        boolean more_room = true;
        int written = 0;
        // The limit is checked before each write, so the last envelope can overshoot it: with
        // maxBytes 100 and 90 already written, a 50-byte envelope brings the total to 140.
        while (written < maxBytes && more_room) {
            StatusEnvelope nextEnv = sendQueue.nextAcknowledgement();
            if (nextEnv == null) {
                more_room = false;
                continue;
            }
            byte[] encoded = encodeEnvelope(nextEnv);
            written += encoded.length;
            write(encoded);
            flushOutput();
        }
        
        more_room = true;
        Vector sentIds = new Vector();
        while (written < maxBytes && more_room) {
            Envelope nextEnv = window.nextToSend();
            if (nextEnv == null) {
                more_room = false;
                continue;
            }
            Integer id = new Integer(nextEnv.getId());
            // The window rotates pending envelopes for resending and can hand back one already
            // written in this call, so a repeated id ends the loop and no envelope goes out twice
            // per call.
            if (sentIds.contains(id)) {
                more_room = false;
                continue;
            }
            sentIds.addElement(id);
            byte[] encoded = encodeEnvelope(nextEnv);
            written += encoded.length;
            write(encoded);
            flushOutput();
        }

        if (sendQueue.isIdle() && window.isIdle())
            setFinished(true);
    }

    protected Object parseEnvelope(byte[] bytes) throws TransportException {
        Envelope ret = null;
        if (bytes.length < 1) throw new TransportException(strings[1]);
        if (Envelope.hasFlag(bytes)) {
            ret = new DataEnvelope();
            ret.parse(bytes);
        } else {
            ret = new StatusEnvelope();
            ret.parse(bytes);
        }
        return ret;
    }
    
    protected byte[] encodeEnvelope(Envelope env) throws TransportException {
        byte[] ret = null;
        if (env instanceof DataEnvelope) {
            ret = env.serialize(true);
        } else if (env instanceof StatusEnvelope) {
            ret = env.serialize(false);
        } else { throw new TransportException(strings[0]); }
        return ret;
    }

  private static String [] strings = new String[] {
    "",
    "" };
}
