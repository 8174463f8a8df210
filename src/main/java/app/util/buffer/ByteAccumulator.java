package app.util.buffer;

import java.io.ByteArrayOutputStream;

/**
 * This class collects byte arrays, one after another.
 */
public class ByteAccumulator {

   private ByteArrayOutputStream
   bytes = new ByteArrayOutputStream();

   /**
    * Append bytes to the end of those collected so far.
    * @param b The bytes to append.
    */
   public void append(byte[] b) {
      // A null b throws NullPointerException on b.length.
      bytes.write(b, 0, b.length);
   }

   /**
    * Retrieve the bytes collected so far.
    * @return The appended bytes, in order.
    */
   public byte[] toByteArray() {
      // Each call returns a new copy, so later appends don't change it.
      return bytes.toByteArray();
   }
}
