/*
 * Checks that ParamsHolder hands back copies equal to the pair and timeout params set on it, and
 * defaults when nothing was set. It also checks that a negative timeout falls back to the default,
 * and that the params' values carry the mode and number given.
 */
package app.params;

import static org.junit.Assert.*;

import lib.core.params.values.PairValue;
import lib.core.params.values.TimeoutValue;
import org.junit.Test;

public class ParamsHolderTest {
  @Test
  public void handsOutCopiesOfWhatWasSet() {
    ParamsHolder holder = new ParamsHolder();
    PairParams pair = new PairParams(PairParams.MODE_SECOND, 7);
    TimeoutParams timeout = new TimeoutParams(250);
    holder.setPair(pair);
    holder.setTimeout(timeout);
    assertEquals(pair, holder.getPair());
    // assertNotSame shows the getter returns an object other than the one that was set.
    assertNotSame(pair, holder.getPair());
    assertEquals(timeout, holder.getTimeout());
    assertNotSame(timeout, holder.getTimeout());
  }

  @Test
  public void handsOutDefaultsWhenNothingIsSet() {
    ParamsHolder holder = new ParamsHolder();
    assertEquals(new PairParams(), holder.getPair());
    assertEquals(new TimeoutParams(), holder.getTimeout());
  }

  @Test
  public void negativeTimeoutFallsBackToDefault() {
    assertEquals(new TimeoutParams().getTimeout(), new TimeoutParams(-5).getTimeout());
  }

  @Test
  public void valuesCarryTheParams() {
    // pair() is declared to return a ParamValue, so the cast is needed to read the two numbers.
    PairValue pair = (PairValue) new PairParams(PairParams.MODE_THIRD, 9).pair();
    assertEquals(PairParams.MODE_THIRD, pair.getFirst());
    assertEquals(9, pair.getSecond());
    assertEquals(250, ((TimeoutValue) new TimeoutParams(250).timeout()).getTimeout());
  }
}
