/*
 * Callable whose call returns the entry of Tag.TYPE_NAMES at the index given at construction,
 * looked up only when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class LazyStringSupplier implements Callable {
   final CompoundTag owner;
   final int index;

   public String getString() {
      return Tag.TYPE_NAMES[this.index];
   }

   @Override
   public Object call() {
      return this.getString();
   }

   LazyStringSupplier(CompoundTag compoundTag, int i) {
      this.owner = compoundTag;
      this.index = i;
   }
}
