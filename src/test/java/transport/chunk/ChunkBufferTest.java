/*
 * Checks that 600 bytes come out as chunks of 255, 255 and 90 bytes, and that a second drain
 * returns nothing.
 */
package transport.chunk;

import static org.junit.Assert.*;

import org.junit.Test;

public class ChunkBufferTest {
    @Test
    public void splitsIntoChunksOf255AndDrains() {
        Chunker buffer = new ChunkBuffer();
        byte[] data = new byte[600];
        for (int i = 0; i < data.length; i++) data[i] = (byte)i;
        buffer.append(data);
        byte[][] chunks = buffer.drainChunks();
        assertEquals(3, chunks.length);
        assertEquals(0, chunks[0][0]);
        // A full chunk is 256 long with a leading 0; the last is 91 long with a leading 90, then
        // data from index 510 on.
        assertEquals(256, chunks[0].length);
        assertEquals(0, chunks[1][0]);
        assertEquals(90, chunks[2][0]);
        assertEquals(91, chunks[2].length);
        assertEquals(data[510], chunks[2][1]);
        assertEquals(0, buffer.drainChunks().length);
    }
}
