/*
 * Drives a sender and a receiver MessageReader over in-memory links, with data messages going one
 * way and status answers coming back until the sender is finished. Tests check that the received
 * bytes equal those sent, that duplicated messages are each answered but delivered once, and that
 * one damaged message is refused and then sent again. They also check that too-short messages give
 * neither answers nor output.
 */
package transport.message;

import static org.junit.Assert.*;

import transport.Link;
import transport.TransportException;
import transport.message.envelope.StatusEnvelope;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class MessageReaderTest {
    private ByteArrayOutputStream received = new ByteArrayOutputStream();
    private MessageReader receiver = new MessageReader(
        new Link(new ByteArrayInputStream(new byte[0]), received));
    /**
     * -1 damages nothing, since sent counts up from 0.
     */
    private int damage = -1;
    private int copies = 1;
    /**
     * Counts each data message once, however many copies of it are handed over.
     */
    private int sent = 0;
    private int answered = 0;
    private int refused = 0;

    // hands each side's messages to the other, each data message copies times;
    // damages the data message numbered damage
    private void transfer(byte[] data) throws TransportException {
        MessageReader sender = new MessageReader(
            new Link(new ByteArrayInputStream(data), new ByteArrayOutputStream()));
        int rounds = 0;
        do {
            // Fails the test after 10000 rounds instead of looping forever if the sender never
            // finishes.
            assertTrue(rounds++ < 10000);
            byte[][] messages = sender.read(1024);
            for (int i = 0; i < messages.length; i++) {
                // Flips the low bit of byte 5 in the chosen message before any copy is delivered.
                if (sent++ == damage) messages[i][5] ^= 1;
                for (int j = 0; j < copies; j++)
                    receiver.receive(messages[i]);
            }
            messages = receiver.read(1024);
            for (int i = 0; i < messages.length; i++) {
                StatusEnvelope ack = new StatusEnvelope();
                // Each answer is parsed as a status envelope so that a false flag can be counted
                // as a refusal.
                ack.parse(messages[i]);
                answered++;
                if (!ack.isFlag()) refused++;
                sender.receive(messages[i]);
            }
        } while (!sender.isFinished());
    }

    private static byte[] data(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) data[i] = (byte)(i * 31 + i / 251);
        return data;
    }

    @Test
    public void transfersWholeAndInOrderAcrossIdWrap() throws TransportException {
        byte[] data = data(248 * 300 + 17);
        transfer(data);
        assertArrayEquals(data, received.toByteArray());
        assertEquals(0, refused);
    }

    @Test
    public void repeatIsAnsweredButNotDeliveredAgain() throws TransportException {
        byte[] data = data(248 * 300);
        copies = 2;
        transfer(data);
        assertArrayEquals(data, received.toByteArray());
        // Every data message arrives twice and each arrival is answered, so answers are twice the
        // messages sent, while the output still matches the data once.
        assertEquals(2 * sent, answered);
    }

    @Test
    public void damagedEnvelopeIsRefusedAndSentAgain() throws TransportException {
        byte[] data = data(248 * 20);
        damage = 2;
        transfer(data);
        // Exactly one refusal, yet the output is complete, so the damaged message was sent again
        // and accepted.
        assertEquals(1, refused);
        assertArrayEquals(data, received.toByteArray());
    }

    @Test
    public void tooShortMessageIsIgnored() throws TransportException {
        // A header byte with two bytes after it, and then an empty array: neither is answered nor
        // delivered.
        receiver.receive(new byte[] {(byte)0x80, 1, 2});
        receiver.receive(new byte[0]);
        assertEquals(0, receiver.read(1024).length);
        assertEquals(0, received.size());
    }
}
