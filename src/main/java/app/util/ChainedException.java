package app.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This class provides an Exception base class with support for
 * chained exceptions.
 */
public class ChainedException extends Exception {

   /**
    * The cause of this exception; may be null.
    */
   Throwable cause;

   /**
    * Printed before the stack trace of the cause.
    */
   private static String
   causeLabel = unmask("");

   /**
    * Constructor.
    */
   public ChainedException() {
   }

   /**
    * Constructor.
    * @param msg The message.
    */
   public ChainedException(String msg) {
      super(msg);
   }

   /**
    * Constructor.
    * @param msg The message.
    * @param exc The exception cause.
    */
   public ChainedException(String msg, Throwable exc) {
      this(msg);
      cause = exc;
   }

   /**
    * Constructor.
    * @param exc The exception cause.
    */
   public ChainedException(Throwable exc) {
      this();
      cause = exc;
   }

   /**
    * Retrieve the cause of this exception.
    * @return The cause of this exception, or null if none.
    */
   public Throwable getCause() {
      return cause;
   }

   /**
    * Dump the call stack.
    */
   public void printStackTrace() {
      super.printStackTrace(System.err);
      if (cause != null) {
         System.err.print(causeLabel);
         cause.printStackTrace(System.err);
      }
   }

   /**
    * Dump the call stack.
    */
   public void printStackTrace(PrintStream ps) {
      super.printStackTrace(ps);
      if (cause != null) {
         ps.print(causeLabel);
         cause.printStackTrace(ps);
      }
   }

   /**
    * Dump the call stack.
    */
   public void printStackTrace(PrintWriter pw) {
      super.printStackTrace(pw);
      if (cause != null) {
         pw.print(causeLabel);
         cause.printStackTrace(pw);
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
            case 0: key = 29; break;
            case 1: key = 101; break;
            case 2: key = 45; break;
            case 3: key = 21; break;
            default: key = 112; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
