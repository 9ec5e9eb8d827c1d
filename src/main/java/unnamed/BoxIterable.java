/*
 * Holds two box corners and hands a new BoxIterator to each for-each loop over them.
 */
package unnamed;

import java.util.Iterator;

final class BoxIterable implements Iterable {

  final BlockPos from;
  final BlockPos to;

  @Override
  public Iterator iterator() {
    return new BoxIterator(this);
  }

  BoxIterable(BlockPos from, BlockPos to) {
    this.from = from;
    this.to = to;
  }
}
