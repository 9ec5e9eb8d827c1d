/*
 * Callable that, when run, returns a description of one entity, joining its registered name and
 * its canonical class name with strings from a shared table.
 */
package unnamed;

import java.util.concurrent.Callable;

class DescribeTask implements Callable {
  final Entity target;

  @Override
  public Object call() {
    return describe();
  }

  DescribeTask(Entity target) {
    this.target = target;
  }

  public String describe() {
    return EntityRegistry2.getEntityName(target) + StringTableQ.strings[0x180f & ~0x7fd8] + target.getClass().getCanonicalName() + StringTableQ.strings[0x40eb & 0x54b];
  }
}
