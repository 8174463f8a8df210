package transport.chunk;

public interface Chunker {
    void append2(byte[] data);

    byte[][] drainChunks();
}
