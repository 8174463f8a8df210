/*
 * Joins an input and an output stream into a byte link. Reads ask for no more than the input
 * reports as available, and writes go straight to the output. IOExceptions from read and write
 * become TransportExceptions.
 */
package transport;

import app.util.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Link {
    private InputStream in;
    private OutputStream out;

    public Link(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    // up to maxBytes of what in has available; empty when nothing is
    public byte[] read(int maxBytes) throws TransportException {
        try {
            // When nothing is available the array has length zero, and a zero-length InputStream
            // read returns 0, so the result is empty.
            byte[] ret = new byte[Math.min(maxBytes, in.available())];
            int fill = in.read(ret, 0, ret.length);
            if (fill < ret.length)
                ret = ByteUtils.subArray(ret, 0, Math.max(fill, 0));
            return ret;
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    public boolean isDrained() {
        try {
            return in.available() <= 0;
        } catch (IOException e) {
            return true;
        }
    }

    public void write(byte[] bytes) throws TransportException {
        try {
            out.write(bytes);
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }
}
