/*
 * Splits byte arrays into framed chunks and queues them until drainChunks returns them oldest
 * first and empties the queue. append cuts data into pieces of at most 255 bytes, each led by one
 * header byte from makeHeader: a full piece with more data after it gets header 0, and the final
 * piece gets its length.
 */
package transport.chunk;

import java.util.Vector;

public class ChunkBuffer implements Chunker {
    private Vector chunks;

    public ChunkBuffer() {
        chunks = new Vector();
    }

    public byte[][] drainChunks() {
        byte[][] ret = new byte[chunks.size()][];
        for (int i = 0; i < ret.length; i++) {
            // Taking element 0 and removing it each time keeps arrival order and leaves the buffer
            // empty.
            ret[i] = (byte[])chunks.elementAt(0);
            chunks.removeElementAt(0);
        }
        return ret;
    }
    
    public void append(byte[] data) {
        if (data.length == 0) return;
        int offset = 0;
        int length = data.length;

        int max = 255;
        while (offset < length) {
            byte[] header;
            int remaining = data.length - offset;
            // A piece is marked 0 only when more than 255 bytes remain: 600 bytes give pieces of
            // 255, 255 and 90 with headers 0, 0 and 90, while exactly 255 bytes make one final
            // piece.
            if (remaining > max) {
                header = makeHeader(0);
                byte[] fullChunk = new byte[header.length + max];
                System.arraycopy(header, 0, fullChunk, 0, header.length);
                System.arraycopy(data, offset, fullChunk, header.length, max);
                offset += max;
                chunks.addElement(fullChunk);
            } else {
                header = makeHeader(remaining);
                byte[] fullChunk = new byte[header.length + remaining];
                System.arraycopy(header, 0, fullChunk, 0, header.length);
                System.arraycopy(data, offset, fullChunk, header.length, remaining);
                offset += remaining;
                chunks.addElement(fullChunk);
            }
        }
    }
    
    protected byte[] makeHeader(int size) throws NumberFormatException {
        int value = size;
        if (value > 0xFF || value < 0) // only handles up to 255
            throw new NumberFormatException
                (strings[2] + value + strings[0] + 0xFF + strings[1]);
        // Sizes from 128 to 255 become 0x7F minus the size, a negative byte: 200 is stored as -73.
        if (value > 0x7F) value = 0x7F - value;
        return new byte[] {(byte)value };
    }

  private static String [] strings = new String[] {
    "",
    "",
    "" };
}
