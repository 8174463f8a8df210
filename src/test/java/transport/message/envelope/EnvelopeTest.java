/*
 * Checks that parsing throws EnvelopeFormatException for a data envelope too short for header and
 * MAC, and for status envelopes whose trailer is longer than one byte or holds a value other than
 * 0 or 1.
 */
package transport.message.envelope;

import org.junit.Test;

public class EnvelopeTest {
    @Test(expected = EnvelopeFormatException.class)
    public void shorterThanHeaderAndMacThrows() throws EnvelopeFormatException {
        new DataEnvelope().parse(new byte[] {(byte)0x81, 1, 2, 3});
    }

    @Test(expected = EnvelopeFormatException.class)
    public void statusTrailerOtherThanOneByteThrows() throws EnvelopeFormatException {
        new StatusEnvelope().parse(new byte[] {1, 1, 2, 3, 4, 0, 0});
    }

    @Test(expected = EnvelopeFormatException.class)
    public void statusTrailerOtherThanZeroOrOneThrows() throws EnvelopeFormatException {
        new StatusEnvelope().parse(new byte[] {1, 1, 2, 3, 4, 2});
    }
}
