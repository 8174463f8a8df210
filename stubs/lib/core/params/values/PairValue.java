// Stand-in for the outside library lib.core, which cannot be had here: only what this project calls.
package lib.core.params.values;

public class PairValue implements ParamValue {
  public PairValue(int first, int second) { this.first = first; this.second = second; }
  public int getFirst() { return first; }
  public int getSecond() { return second; }
  private final int first;
  private final int second;
}
