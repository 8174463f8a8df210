// Stand-in for the outside library lib.core, which cannot be had here: only what this project calls.
package lib.core.params.values;

public class TimeoutValue implements ParamValue {
  public TimeoutValue(long timeout) { this.timeout = timeout; }
  public long getTimeout() { return timeout; }
  private final long timeout;
}
