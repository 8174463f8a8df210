/*
 * Checks that ObjectQueue is first in, first out, and that peek returns the head without removing
 * it. It also checks that pop and peek on an empty queue throw UtilityException.
 */
package app.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ObjectQueueTest {

   @Test
   public void firstInFirstOut() throws UtilityException {
      ObjectQueue queue = new ObjectQueue();
      queue.push("a");
      queue.push("b");
      assertEquals("a", queue.peek());
      // peek left "a" in place, so pop still returns it first.
      assertEquals("a", queue.pop());
      assertEquals("b", queue.pop());
      assertEquals(0, queue.size());
   }

   @Test(expected = UtilityException.class)
   public void popOnEmptyThrows() throws UtilityException {
      new ObjectQueue().pop();
   }

   @Test(expected = UtilityException.class)
   public void peekOnEmptyThrows() throws UtilityException {
      new ObjectQueue().peek();
   }
}
