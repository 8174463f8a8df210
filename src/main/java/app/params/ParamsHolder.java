package app.params;

import lib.core.params.config.PairConfig;
import lib.core.params.config.ParamsFactory;
import lib.core.params.config.TimeoutConfig;

public class ParamsHolder implements ParamsFactory {
  public void setPair(PairParams value) { pair = value; }
  public PairConfig getPair() { return pair != null ? (PairParams) pair.clone() : new PairParams(); }
  public void setTimeout(TimeoutParams value) { timeout = value; }
  public TimeoutConfig getTimeout() { return timeout != null ? (TimeoutParams) timeout.clone() : new TimeoutParams(); }
  private static ParamsHolder instance = new ParamsHolder();
  public static ParamsHolder getInstance() { return instance; }

  private PairParams pair;
  private TimeoutParams timeout;
}
