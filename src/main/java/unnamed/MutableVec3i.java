/*
 * A block position whose coordinates can change in place. They are kept in its own fields while
 * the base BlockPos is built at 0, 0, 0, and the getters read the own fields. With a depth above
 * zero, offset hands out cached neighbour objects, one per direction, that follow this position as
 * it moves, each with one less depth.
 */
package unnamed;

public class MutableVec3i extends BlockPos {
  private int x;
  private int y;
  private int z;

  private boolean dirty;

  private final int depth;
  private MutableVec3i[] children;

  public MutableVec3i() {
    this(0, 0, 0);
  }

  public MutableVec3i(int x, int y, int z) {
    this(x, y, z, 0);
  }

  public MutableVec3i(int x, int y, int z, int depth) {
    super(0, 0, 0);
    this.x = x;
    this.y = y;
    this.z = z;
    this.depth = depth;
  }

  /**
   * Sorts the corners per axis so that BoxIterator only ever counts up. For example, (5,0,2) and
   * (3,1,4) give a box from (3,0,2) to (5,1,4).
   */
  public static Iterable<MutableVec3i> getAllInBoxMutable(BlockPos from, BlockPos to) {
    BlockPos minPos = new BlockPos(Math.min(from.getX(), to.getX()), Math.min(from.getY(), to.getY()), Math.min(from.getZ(), to.getZ()));
    BlockPos maxPos = new BlockPos(Math.max(from.getX(), to.getX()), Math.max(from.getY(), to.getY()), Math.max(from.getZ(), to.getZ()));
    return new BoxIterable(minPos, maxPos);
  }

  @Override
  public int getX() {
    return this.x;
  }

  @Override
  public int getY() {
    return this.y;
  }

  @Override
  public int getZ() {
    return this.z;
  }

  /**
   * Marking dirty tells offset to move the cached neighbours before it hands out the next one.
   */
  public MutableVec3i set(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.dirty = true;
    return this;
  }

  public MutableVec3i setPos(int x, int y, int z) {
    return this.set(x, y, z);
  }

  public MutableVec3i set(double x, double y, double z) {
    this.setPrecise(x, y, z);
    return this;
  }

  public void setPrecise(double x, double y, double z) {
    this.set(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
  }

  public MutableVec3i(double x, double y, double z) {
    this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
  }

  @Override
  public BlockPos offset(Direction facing) {
    // At depth 0 nothing is cached, and the base offsetTimes does the work.
    if (this.depth <= 0) {
      return super.offsetTimes(facing, 1);
    } else {
      if (this.children == null) {
        this.children = new MutableVec3i[Direction.VALUES.length];
      }

      if (this.dirty) {
        this.updateChildren();
      }

      // A neighbour is made on first request and then reused. Two calls in the same direction
      // return the same object, which later moves with this one.
      int i = facing.getIndex();
      MutableVec3i middle = this.children[i];
      if (middle == null) {
        int newX = this.x + facing.getOffsetX();
        int newY = this.y + facing.getOffsetY();
        int newZ = this.z + facing.getOffsetZ();
        middle = new MutableVec3i(newX, newY, newZ, this.depth - 1);
        this.children[i] = middle;
      }
      return middle;
    }
  }

  @Override
  public BlockPos offsetTimes(Direction direction, int times) {
    // Only single steps use the cache.
    return times == 1 ? this.offset(direction) : super.offsetTimes(direction, times);
  }

  private void updateChildren() {
    for(int index = 0; index < 6; ++index) {
      MutableVec3i vec = this.children[index];
      if (vec != null) {
        Direction direction = Direction.VALUES[index];
        vec.set(this.x + direction.getOffsetX(), this.y + direction.getOffsetY(), this.z + direction.getOffsetZ());
      }
    }
    this.dirty = false;
  }

}
