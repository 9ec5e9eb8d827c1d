/*
 * Exposes GlCompat.getSummary as a Callable and returns its result on every call.
 */
package unnamed;

import java.util.concurrent.Callable;

public class StateCallable implements Callable {
   @Override
   public Object call() {
      return GlCompat.getSummary();
   }
}
