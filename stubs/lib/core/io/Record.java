// Stand-in for the outside library lib.core, which cannot be had here: only what this project calls.
package lib.core.io;

import lib.core.errors.DataException;

public interface Record {
  int getSize();
  void setSize(int size);
  int readFrom(byte[] array, int offset) throws DataException;
  int writeTo(byte[] array, int offset) throws DataException;
  byte[] toByteArray() throws DataException;
}
