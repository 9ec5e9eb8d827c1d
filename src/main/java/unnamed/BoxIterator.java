/*
 * Walks a box of positions in order, with x changing fastest, then y, then z.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

class BoxIterator extends AbstractIterator {

  final BoxIterable box;
  private MutableVec3i cursor;

  protected Object computeNext() {
    return this.advance();
  }

  /**
   * Needs from to be no greater than to on each axis. From (0,0,0) to (1,1,0) it yields (0,0,0),
   * (1,0,0), (0,1,0), (1,1,0), then ends. Every call returns the same cursor, so copy any position
   * you need to keep.
   */
  MutableVec3i advance() {
    if (this.cursor == null) {
      this.cursor = new MutableVec3i(this.box.from.getX(), this.box.from.getY(), this.box.from.getZ(), 3);
      return this.cursor;
    } else if (this.cursor.equals(this.box.to)) {
      return (MutableVec3i)this.endOfData();
    } else {
      int i = this.cursor.getX();
      int j = this.cursor.getY();
      int k = this.cursor.getZ();
      if (i < this.box.to.getX()) {
        ++i;
      } else if (j < this.box.to.getY()) {
        i = this.box.from.getX();
        ++j;
      } else if (k < this.box.to.getZ()) {
        i = this.box.from.getX();
        j = this.box.from.getY();
        ++k;
      }

      this.cursor.set(i, j, k);
      return this.cursor;
    }
  }

  BoxIterator(BoxIterable box) {
    this.cursor = null;
    this.box = box;
  }
}
