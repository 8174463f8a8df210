package transport.message.envelope;

// One header byte: the id, 0 to 127, below the flag bit.
// An instance is a clock of ids that wraps from 127 to 0.
public class Codec {
    public static final int headerLength = 1;
    private static final int ids = 128;

    private int current = 0;

    public static byte[] encodeId(int id, Envelope env) {
        // The cast keeps the low eight bits, and an id of 0 to 127 leaves the flag bit clear.
        return new byte[] { (byte)id };
    }

    public static int decodeId(byte[] header) {
        // Masking drops the flag, so 0x81 gives id 1.
        return header[0] & 0x7F;
    }

    // whether id is at most window ids behind current
    public static boolean isWithinWindow(int current, int id, int window) {
        // Adding ids keeps the difference non-negative: current 2, id 126 gives (2 - 126 + 128) %
        // 128 = 4.
        return (current - id + ids) % ids <= window;
    }

    public int current() { return current; }

    public void advance() { current = (current + 1) % ids; }
}
