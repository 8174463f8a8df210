/*
 * Checks that a chained exception keeps the very cause object it was built with, and that its
 * printed stack trace shows the cause's class and message.
 */
package app.util;

import static org.junit.Assert.*;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class ChainedExceptionTest {

   @Test
   public void keepsAndPrintsItsCause() {
      IllegalStateException cause = new IllegalStateException("inner");
      ChainedException exc = new UtilityException(cause);
      assertSame(cause, exc.getCause());
      StringWriter out = new StringWriter();
      exc.printStackTrace(new PrintWriter(out));
      assertTrue(out.toString().contains("IllegalStateException: inner"));
   }
}
