/*
 * Acknowledgement envelope whose trailer is a single byte holding a boolean, 1 for true and 0 for
 * false; setTrailer rejects any other length or value. WindowManager treats true as accepting an
 * envelope and false as asking for it again.
 */
package transport.message.envelope;

public class StatusEnvelope extends Envelope {
    private boolean flag;

    public boolean isFlag() { return flag; }
    public void setFlag(boolean flag) { this.flag = flag; }

    public byte[] flagBytes() {
        byte[] ret = new byte[1];
        ret[0] = (flag ? (byte)1 : (byte)0);
        return ret;
    }

    public byte[] getTrailer() {
        return flagBytes();
    }

    public void setTrailer(byte[] val) throws EnvelopeFormatException {
        if (val.length != 1)
            throw new EnvelopeFormatException(strings[1]);
        if (val[0] == 0) {
            setFlag(false);
        } else if (val[0] == 1) {
            setFlag(true);
        } else throw new EnvelopeFormatException(strings[0]);
    }

  private static String [] strings = new String[] {
    "",
    "" };
}
