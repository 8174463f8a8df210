/*
 * Data envelope whose trailer is its contents; the trailer accessors read and write the contents
 * field.
 */
package transport.message.envelope;

public class DataEnvelope extends Envelope {
    private byte[] contents;

    public byte[] getContents() { return contents; }
    public void setContents(byte[] contents) { this.contents = contents; }

    public byte[] getTrailer() {
        return getContents();
    }

    public void setTrailer(byte[] val) {
        setContents(val);
    }
}
