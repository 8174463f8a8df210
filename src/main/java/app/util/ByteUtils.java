package app.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * This class implements common byte array utilities.
 */
public class ByteUtils {

   private static String
   boundsMessage = unmask("");

   /**
    * Convert an integer into a byte array of length 4
    * with leading zeros if necessary.
    * @param i The int to convert.
    * @return The int as a byte array.
    */
   public static byte[] intToBytes(int i) {
      byte[] result = new byte[4];
      int mask = 0xFF;
      for (int j = 0; j < result.length; j++) {
         result[j] = (byte) ((i >> (j*8)) & mask);
      }
      return result;
   }

   /**
    * Convert a byte array into an int.
    * @param buf The byte array. Only the first four bytes
    * are used. Missing bytes are treated as if they were zero.
    * @return The byte array as an int.
    */
   public static int bytesToInt(byte[] buf) {
      int r = 0;
      int mask = 0xFF;
      if (buf == null) buf = new byte[0];
      int size = 4;
      if (buf.length < size) size = buf.length;
      for (int i = 0; i < size; i++) {
         r += ((buf[i] & mask) << (i*8));
      }
      return r;
   }

   /**
    * Convert a long into a byte array of length 8
    * with leading zeros if necessary.
    * @param l The long to convert.
    * @return The long as a byte array.
    */
   public static byte[] longToBytes(long l) {
      byte[] result = new byte[8];
      long mask = 0xFF;
      for (int j = 0; j < result.length; j++) {
         result[j] = (byte) ((l >> (j*8)) & mask);
      }
         
      return result;
   }

   /**
    * Convert a byte array into a long.
    * @param buf The byte array. Only the first eight bytes
    * are used. Missing bytes are treated as if they were zero.
    * @return The byte array as a long.
    */
   public static long bytesToLong(byte[] buf) {
      long r = 0;
      long mask = 0xFF;
      if (buf == null) buf = new byte[0];
      int size = 8;
      if (buf.length < size) size = buf.length;
      for (int i = 0; i < size; i++) {
         r += ((buf[i] & mask) << (i*8));
      }
      return r;
   }

   /**
    * Convert a signed byte into an unsigned byte.
    * @param b The signed byte to convert.
    * @return The signed byte converted to unsigned.
    */
   public static int toUnsigned(byte b) {
      int i = b;
      if (i < 0) i += 256;
      return i;
   }


   /**
    * Test two byte arrays for equality.
    * @param b1 One byte array.
    * @param b2 Another byte array.
    * @return True if the two byte arrays contain the same bytes
    * in the same order.
    */
   public static boolean arraysEqual(byte[] b1, byte[] b2) {
      if(b1 == null && b2 == null) return true;
      if (b1 == null || b2 == null) return false;

      if (b1.length != b2.length) return false;
 
      boolean result = true;
     
      for(int i = 0; i < b1.length && result == true; i++) {
         if(b1[i] != b2[i]) result = false;
      }
        
      return result;
   }

   /**
    * Concatenate two byte arrays. Treats a null input array
    * the same as an empty array.
    * @param b1 One byte array.
    * @param b2 Another byte array.
    * @return A byte array containing the bytes from b1 followed
    * by the bytes from b2.
    */
   public static byte[] concat(byte[] b1, byte[] b2) {
      if(b1 == null && b2 == null) return null;
      if(b1 == null || b1.length == 0) return b2;
      if(b2 == null || b2.length == 0) return b1;
      int size = b1.length + b2.length;
      byte[] sum = new byte[size];
      System.arraycopy(b1, 0, sum, 0, b1.length);
      System.arraycopy(b2, 0, sum, b1.length, b2.length);
      return sum;
   }

   /**
    * Construct a byte array containing the specified bytes of
    * the given array.
    * @param b The source byte array.
    * @param start The starting index of the copy (zero-based).
    * @param len The number of bytes to copy.
    * @return The extracted byte array.
    * @throws ArrayIndexOutOfBoundsException start + len extends past the
    * end of b.
    */
   public static byte[] subArray(byte[] b, int start, int len)
      throws ArrayIndexOutOfBoundsException {

      if (start + len > b.length || len < 0) {
         throw new ArrayIndexOutOfBoundsException(boundsMessage);
      }
      byte[] result = new byte[len];
      System.arraycopy(b, start, result, 0, result.length);
      return result;
   }

   /**
    * Read the contents of a stream until no bytes are left.
    * @param is Get your bytes here.
    * @return The contents of the stream.
    */
   public static byte[] readFully(InputStream is) throws IOException {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte[] buffer = new byte[128];
      int fill = 0;
      while (is.available() >= 0 && fill >= 0) {
         fill = is.read(buffer, 0, buffer.length);
         if (fill < 1) continue;

         baos.write(buffer, 0, fill);
      }
      return baos.toByteArray();
   }

   /**
    * Compress an input byte array using the gzip compression
    * format.
    * @param input The data to compress.
    * @return The compressed data.
    */
   public static byte[] compress(byte[] input) throws UtilityException {
      byte[] output = null;
      try {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         GZIPOutputStream gzos = new GZIPOutputStream(baos);
         gzos.write(input, 0, input.length);
         gzos.finish();
         gzos.close();
         baos.close();
         output = baos.toByteArray();
      } catch (IOException ie) {
         throw new UtilityException(ie);
      }
      return output;
   }

   /**
    * Decompress data compressed using the gzip compression
    * format.
    * @param input The compressed data.
    * @return The decompressed data.
    */
   public static byte[] decompress(byte[] input) throws UtilityException {
      byte[] output = null;
      try {
         ByteArrayInputStream bais = new ByteArrayInputStream(input);
         GZIPInputStream gzis = new GZIPInputStream(bais);
         try {
            output = ByteUtils.readFully(new BufferedInputStream(gzis));
         } finally {
            gzis.close();
         }
         bais.close();
      } catch (IOException ie) {
         throw new UtilityException(ie);
      }
      return output;
   }

   /**
    * Compute the SHA-1 digest of a byte array.
    * @param input The data to digest.
    * @return The digest.
    */
   public static byte[] digest(byte[] input) {
      try {
         return MessageDigest.getInstance("SHA-1").digest(input);
      } catch (NoSuchAlgorithmException nsae) {
         throw new IllegalStateException(nsae);
      }
   }

   /**
    * Remove the repeating five-value XOR mask from a stored string.
    */
   private static String unmask(String masked) {
      char[] chars = masked.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 63; break;
            case 1: key = 55; break;
            case 2: key = 122; break;
            case 3: key = 79; break;
            default: key = 83; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

}
