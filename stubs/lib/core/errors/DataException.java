// Stand-in for the outside library lib.core, which cannot be had here: only what this project calls.
package lib.core.errors;

public class DataException extends Exception {
  public DataException(String message) { super(message); }
}
