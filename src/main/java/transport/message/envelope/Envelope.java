/*
 * Base for framed protocol messages laid out as an id header from Codec, a MAC of macLength bytes
 * and a subclass-defined trailer. serialize writes these three parts and, when flagged, sets the
 * high bit of the last header byte; parse reads them back and clears that bit before decoding the
 * id. The MAC is a digest over header and trailer cut to four bytes. updateMac must run after the
 * id and trailer are set and before serialize, which writes getMac() as it stands.
 */
package transport.message.envelope;

import app.util.ByteUtils;
import app.util.buffer.ByteAccumulator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public abstract class Envelope {
    private int id;
    private byte[] mac;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    protected int headerLength() {
        return Codec.headerLength;
    }
    // does not include the flag bit
    protected byte[] buildHeader() {
        return Codec.encodeId(getId(), this);
    }

    protected int macLength() { return 4; }

    public byte[] getMac() { return mac; }
    protected void setMac(byte[] mac) { this.mac = mac; }

    public void updateMac() {
        setMac(computeMac());
    }
    
    protected byte[] computeMac() {
        byte[] header = buildHeader();
        byte[] trailer = getTrailer();
        if (header == null) header = new byte[0];
        if (trailer == null) trailer = new byte[0];
        ByteAccumulator buf = new ByteAccumulator();
        buf.append(header);
        buf.append(trailer);
        // From a digest longer than four bytes only the first four are kept; a shorter digest is
        // used whole.
        byte[] dig = ByteUtils.digest(buf.toByteArray());
        int length = Math.min(macLength(), dig.length);
        if (length != dig.length) {
            byte[] use = new byte[length];
            System.arraycopy(dig, 0, use, 0, length);
            dig = use;
        }
        return dig;
    }

    protected boolean verifyMac() {
        // After parse the stored MAC is the received one, while computeMac rebuilds the header
        // from the decoded id, so the check covers the id and trailer but not the flag bit.
        return ByteUtils.arraysEqual(computeMac(), getMac());
    }

    protected abstract byte[] getTrailer();
    protected abstract void setTrailer(byte[] val) throws EnvelopeFormatException;

    public void parse(byte[] messageBytes) throws EnvelopeFormatException {
        ByteArrayInputStream in = new ByteArrayInputStream(messageBytes);
        if (in.available() < headerLength())
            throw new EnvelopeFormatException(strings[1]);
        byte[] header = new byte[headerLength()];
        in.read(header, 0, header.length);
        // Clearing the flag bit keeps it out of the decoded id.
        header[header.length - 1] = (byte)(header[header.length - 1] & 0x7F);
        setId(Codec.decodeId(header));

        if (in.available() < macLength())
            throw new EnvelopeFormatException(strings[0]);
        byte[] mac = new byte[macLength()];
        in.read(mac, 0, mac.length);
        
        setMac(mac);
        // Every byte after the MAC belongs to the trailer, since the frame carries no length for
        // it.
        byte[] trailer = new byte[in.available()];
        in.read(trailer, 0, trailer.length);
        setTrailer(trailer);
    }

    public byte[] serialize(boolean flagged) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] header = buildHeader();
        if (flagged)
            header[header.length - 1] = (byte)(header[header.length - 1] | 0x80);

        byte[] mac = getMac();
        byte[] trailer = getTrailer();

        out.write(header, 0, header.length);
        out.write(mac, 0, mac.length);
        out.write(trailer, 0, trailer.length);
        return out.toByteArray();
    }
    
    public static boolean hasFlag(byte[] bytes) {
        if (bytes.length == 0) return false;
        return (bytes[0] & 0x80) != 0;
    }

  private static String [] strings = new String[] {
    "",
    "" };
}
