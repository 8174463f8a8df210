package app.pig;

import lib.core.bytes.ByteArrayException;
import lib.core.bytes.ByteArrays;
import lib.core.errors.DataException;
import lib.core.io.Record;

/**
 * Named container of blob data of specified version
 */
public class NamedRecord implements Record {
  public NamedRecord(String name, String kind, int version) {
    setName(name); setKind(kind); setVersion(version);
  }
  public void setName(String name) { this.name = name; }
  public String getName() { return name; }
  public void setKind(String kind) { this.kind = kind; }
  public String getKind() { return kind; }
  public void setVersion(int ver) { this.version = ver; }
  public int getVersion() { return version; }
  public boolean equals(Object obj) {
    try {
      if(obj == null) return false;
      NamedRecord trec = (NamedRecord) obj;
      return (
          getName().equals(trec.getName()) &&
          getKind().equals(trec.getKind()) &&
          getVersion() == trec.getVersion()
            );
    } catch(ClassCastException e) {
      return false;
    }
  }

  public int getSize() { return size; }
  public void setSize(int size) { this.size = size; }
  public int readFrom(byte[] array, int offset) throws DataException {
    int i = 0;
    try { 
      data = ByteArrays.copyRange(array, offset + i, size); i += size;
    } catch(ByteArrayException ex) {
      throw new DataException(errorMessages[1] + ex.toString());
    }
    return i;
  }
  public int readFrom(byte[] array) throws DataException { return readFrom(array, 0); }
  public int writeTo(byte[] array, int offset) throws DataException {
    int i = 0;
    try { 
      System.arraycopy(data, 0, array, offset + i, data.length); i += data.length;
    } catch(Exception e) {
      throw new DataException(errorMessages[0] + e.toString());
    }
    return i;
  }
  public int writeTo(byte[] array) throws DataException { return writeTo(array, 0); }
  public byte[] toByteArray() throws DataException {
    int sz = getSize();
    if(sz == 0) return new byte[0];
    byte[] array = new byte[sz];
    int sz2 = writeTo(array, 0);
    if(sz2 < array.length) {
      byte[] array2 = new byte[sz2];
      System.arraycopy(array, 0, array2, 0, sz2);
      array = array2;
    }
    return array;
  }

  private String name;
  private String kind;
  private int version;

  private int size = 0;
  private byte[] data = new byte[0];
  static private String[] errorMessages = new String[] {
    decode(""),
    decode(""),
  };

  // each character is XORed with a repeating five-value key
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for(int i = 0; i < chars.length; i++) {
      int key;
      switch(i % 5) {
        case 0: key = 50; break;
        case 1: key = 106; break;
        case 2: key = 76; break;
        case 3: key = 62; break;
        default: key = 95; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
