/*
 * Gives the type name of one compound entry as a crash-report detail, reading CompoundTag's map
 * only when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class TagTypeNameSupplier implements Callable {

  final String key;

  final CompoundTag outer;

  public String getTypeName() {
    return Tag.TYPE_NAMES[this.outer.tags.get(this.key).getType()];
  }

  TagTypeNameSupplier(CompoundTag outer, String key) {
    this.outer = outer;
    this.key = key;
  }

  @Override
  public Object call() {
    return this.getTypeName();
  }
}
