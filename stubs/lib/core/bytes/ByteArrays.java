// Stand-in for the outside library lib.core, which cannot be had here: only what this project calls.
package lib.core.bytes;

public class ByteArrays {
  // a new array holding the range; ByteArrayException when it falls outside the array
  public static byte[] copyRange(byte[] array, int offset, int length) throws ByteArrayException {
    try {
      byte[] range = new byte[length];
      System.arraycopy(array, offset, range, 0, length);
      return range;
    } catch(IndexOutOfBoundsException | NegativeArraySizeException e) {
      throw new ByteArrayException(e.toString());
    }
  }
}
