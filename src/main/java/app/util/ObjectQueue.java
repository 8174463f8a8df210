package app.util;

import java.util.Vector;

/**
 * This class implements a first-in, first-out queue of objects.
 */
public class ObjectQueue {

   protected Vector
   items = new Vector();

   private static String
   emptyMessage = unmask("");

   /**
    * Constructor.
    */
   public ObjectQueue() {
   }

   /**
    * Returns the size of this queue.
    * @return The number of objects in the queue.
    */
   public int size() {
      return items.size();
   }

   /**
    * Append an object to the end of this queue.
    * @param item The object.
    */
   public synchronized void push(Object item) {
      items.addElement(item);
   }

   /**
    * Remove the object at the front of this queue.
    * @return The object at the front of the queue.
    * @exception UtilityException This queue is empty.
    */
   public synchronized Object pop() throws UtilityException {
      if (size() <= 0) {
         throw new UtilityException(emptyMessage);
      }
      Object result = items.elementAt(0);
      items.removeElementAt(0);
      return result;
   }

   /**
    * Peek at the front of this queue, without removing it.
    * @return The object at the front of the queue.
    * @exception UtilityException This queue is empty.
    */
   public synchronized Object peek() throws UtilityException {
      if (size() <= 0) {
         throw new UtilityException(emptyMessage);
      }
      return items.elementAt(0);
   }

   /**
    * Remove the repeating five-value XOR mask from a stored string.
    */
   private static String unmask(String masked) {
      char[] chars = masked.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 32; break;
            case 1: key = 94; break;
            case 2: key = 103; break;
            case 3: key = 61; break;
            default: key = 41; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
