// Stand-in for the outside library lib.core, which cannot be had here: only what this project calls.
package lib.core.params.config;

public interface ParamsFactory {
  PairConfig getPair();
  TimeoutConfig getTimeout();
}
