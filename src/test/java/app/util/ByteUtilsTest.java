/*
 * Checks ByteUtils: int and long conversions round-trip, and concat and subArray join and cut
 * arrays. Compressed data decompresses to the original and rejects other input, and digests are 20
 * bytes and differ for different inputs.
 */
package app.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ByteUtilsTest {

   @Test
   public void intsAndLongsRoundTrip() {
      assertEquals(-123456789, ByteUtils.bytesToInt(ByteUtils.intToBytes(-123456789)));
      assertEquals(0x0102030405060708L,
         ByteUtils.bytesToLong(ByteUtils.longToBytes(0x0102030405060708L)));
   }

   @Test
   public void concatAndSubArray() {
      byte[] sum = ByteUtils.concat(new byte[] {1, 2}, new byte[] {3});
      assertArrayEquals(new byte[] {1, 2, 3}, sum);
      // The third argument is a length: from index 1, two bytes give {2, 3}.
      assertArrayEquals(new byte[] {2, 3}, ByteUtils.subArray(sum, 1, 2));
   }

   @Test(expected = ArrayIndexOutOfBoundsException.class)
   public void subArrayPastTheEndThrows() {
      // Offset 2 with length 2 would need index 3 of a three-byte array.
      ByteUtils.subArray(new byte[3], 2, 2);
   }

   @Test
   public void gzipRoundTrip() throws UtilityException {
      byte[] data = new byte[1000];
      // Repeating the seven values 0 to 6 gives input regular enough to come out shorter once
      // compressed.
      for (int i = 0; i < data.length; i++) data[i] = (byte) (i % 7);
      byte[] packed = ByteUtils.compress(data);
      assertTrue(packed.length < data.length);
      assertArrayEquals(data, ByteUtils.decompress(packed));
   }

   @Test(expected = UtilityException.class)
   public void decompressOfNonGzipThrows() throws UtilityException {
      // Three arbitrary bytes are not valid compressed data.
      ByteUtils.decompress(new byte[] {1, 2, 3});
   }

   @Test
   public void digestsOfDifferentInputsDiffer() {
      byte[] a = ByteUtils.digest(new byte[] {1});
      assertEquals(20, a.length);
      assertFalse(ByteUtils.arraysEqual(a, ByteUtils.digest(new byte[] {2})));
   }
}
