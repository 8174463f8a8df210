/*
 * Copies standard input to standard output through two MessageReaders. The sender's link reads the
 * input bytes. The receiver's link has nothing to read and writes into an in-memory buffer. Each
 * round passes the sender's messages to the receiver and the receiver's messages back to the
 * sender, until the sender reports it is finished.
 */
import app.util.ByteUtils;

import transport.Link;
import transport.message.MessageReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

// Sends standard input from one MessageReader to another over in-memory
// links, and writes what the receiver's link got to standard output.
public class Transfer {
    public static void main(String[] args) throws Exception {
        byte[] data = ByteUtils.readFully(System.in);
        MessageReader sender = new MessageReader(
            new Link(new ByteArrayInputStream(data), new ByteArrayOutputStream()));
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        MessageReader receiver = new MessageReader(
            new Link(new ByteArrayInputStream(new byte[0]), received));
        // A do-while runs at least one round, so even empty input is offered to the sender once.
        do {
            byte[][] messages = sender.read(1024);
            for (int i = 0; i < messages.length; i++)
                receiver.receive(messages[i]);
            messages = receiver.read(1024);
            for (int i = 0; i < messages.length; i++)
                sender.receive(messages[i]);
        } while (!sender.isFinished());
        // Only what the receiver's link wrote is printed; the sender's link writes into a stream
        // nothing keeps.
        System.out.write(received.toByteArray());
        System.out.flush();
    }
}
