/*
 * Contract by which bytes go in through append and come out split into chunks by drainChunks.
 */
package transport.chunk;

public interface Chunker {
    void append(byte[] data);

    byte[][] drainChunks();
}
