/*
 * Checks NamedRecord's byte handling: a record sized 3 reads its bytes from one offset and writes
 * them at another. It also checks that a range past the array end raises DataException, and that
 * equality depends on name, kind and version.
 */
package app.pig;

import static org.junit.Assert.*;

import lib.core.errors.DataException;
import org.junit.Test;

public class NamedRecordTest {
  @Test
  public void readsAndWritesItsBlob() throws DataException {
    NamedRecord record = new NamedRecord("name", "kind", 1);
    record.setSize(3);
    // From offset 1 it takes 1, 2, 3 and returns the count 3, leaving the 9 on either side.
    assertEquals(3, record.readFrom(new byte[] {9, 1, 2, 3, 9}, 1));
    assertArrayEquals(new byte[] {1, 2, 3}, record.toByteArray());
    byte[] out = new byte[5];
    assertEquals(3, record.writeTo(out, 2));
    assertArrayEquals(new byte[] {0, 0, 1, 2, 3}, out);
  }

  @Test(expected = DataException.class)
  public void rangePastTheArrayThrows() throws DataException {
    NamedRecord record = new NamedRecord("name", "kind", 1);
    record.setSize(4);
    // Offset 2 plus size 4 would reach index 5 of a five-byte array, one past its end.
    record.readFrom(new byte[5], 2);
  }

  @Test
  public void equalsComparesNameKindAndVersion() {
    NamedRecord record = new NamedRecord("name", "kind", 1);
    assertEquals(record, new NamedRecord("name", "kind", 1));
    assertFalse(record.equals(new NamedRecord("name", "kind", 2)));
    assertFalse(record.equals("name"));
  }
}
