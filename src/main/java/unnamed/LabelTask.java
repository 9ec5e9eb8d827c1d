/*
 * Callable that, when run, returns the wrapped entity's own name, read at call time rather than at
 * construction.
 */
package unnamed;

import java.util.concurrent.Callable;

class LabelTask implements Callable {
  final Entity target;

  LabelTask(Entity target) {
    this.target = target;
  }

  @Override
  public Object call() {
    return getLabel();
  }

  public String getLabel() {
    return target.getName();
  }
}
