package app.params;

import lib.core.bytes.ByteArrayException;
import lib.core.bytes.ByteArrays;
import lib.core.errors.DataException;
import lib.core.params.config.TimeoutConfig;
import lib.core.params.values.ParamValue;
import lib.core.params.values.TimeoutValue;

public class TimeoutParams implements TimeoutConfig {
  public TimeoutParams() { this(DEFAULT_TIMEOUT); }
  public TimeoutParams(long timeout) { setTimeout(timeout); }

  public long getTimeout() { return timeout; }
  public void setTimeout(long timeout) { 
    if(timeout >= 0) this.timeout = timeout;
    else this.timeout = DEFAULT_TIMEOUT; 
  }
  public boolean equals(Object obj) {
    try {
      if(obj == null) return false;
      TimeoutParams rhs = (TimeoutParams) obj;
      return getTimeout() == rhs.getTimeout();
    } catch(ClassCastException e) {
      return false;
    }
  }

  public ParamValue timeout() { return new TimeoutValue(timeout); }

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

  private long timeout;

  private static final long DEFAULT_TIMEOUT = 4000;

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
        case 0: key = 56; break;
        case 1: key = 11; break;
        case 2: key = 45; break;
        case 3: key = 47; break;
        default: key = 82; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
