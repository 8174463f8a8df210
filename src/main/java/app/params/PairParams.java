package app.params;

import lib.core.bytes.ByteArrayException;
import lib.core.bytes.ByteArrays;
import lib.core.errors.DataException;
import lib.core.params.config.PairConfig;
import lib.core.params.values.PairValue;
import lib.core.params.values.ParamValue;

public class PairParams implements PairConfig {
  public static final int MODE_NONE = 0;
  public static final int MODE_FIRST = 1;
  public static final int MODE_SECOND = 2;
  public static final int MODE_THIRD = 3;
  private static final int DEFAULT_MODE = 4;
  private static final int DEFAULT_LENGTH = 0;

  public PairParams() { this(DEFAULT_MODE); }
  public PairParams(int mode) { this(mode, DEFAULT_LENGTH); }
  public PairParams(int mode, int length) {
    setFirst(mode);
    setSecond(length);
  }

  public int getFirst() { return mode; }
  public void setFirst(int mode) { this.mode = mode; }
  public int getSecond() { return length; }
  public void setSecond(int length) { this.length = length; }
  public boolean equals(Object obj) {
    try {
      if(obj == null) return false;
      PairParams rhs = (PairParams) obj;
      return
        getFirst() == rhs.getFirst() &&
        getSecond() == rhs.getSecond();
    } catch(ClassCastException e) {
      return false;
    }
  }

  public ParamValue pair() { return new PairValue(mode, length); }

  public void setSize(int size) { this.size = size; }
  public int getSize() { return size; }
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

  public Object clone() {
    try { return super.clone(); } catch(CloneNotSupportedException cnse) { return null; }
  }

  private int mode;
  private int length;

  // runtime working buffer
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
        case 0: key = 6; break;
        case 1: key = 16; break;
        case 2: key = 26; break;
        case 3: key = 53; break;
        default: key = 126; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
