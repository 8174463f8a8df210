package app.util;

/**
 * This class reports a failure in one of the utilities.
 */
public class UtilityException extends ChainedException {

   /**
    * Constructor.
    * @param msg The message.
    */
   public UtilityException(String msg) {
      super(msg);
   }

   /**
    * Constructor.
    * @param exc The exception cause.
    */
   public UtilityException(Throwable exc) {
      // The cause is kept and returned by getCause.
      super(exc);
   }
}
