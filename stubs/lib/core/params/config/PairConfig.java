// Stand-in for the outside library lib.core, which cannot be had here: only what this project calls.
package lib.core.params.config;

import lib.core.params.values.ParamValue;

public interface PairConfig extends Cloneable {
  ParamValue pair();
}
