// Stand-in for the outside library lib.core, which cannot be had here: only what this project calls.
package lib.core.bytes;

public class ByteArrayException extends Exception {
  public ByteArrayException(String message) { super(message); }
}
