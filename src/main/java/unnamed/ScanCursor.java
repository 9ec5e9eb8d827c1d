package unnamed;

/**
 * Walks a box whose first coordinate is the major axis of a line. The major coordinate runs from
 * min to max inclusive; the two minor ones run from min up to but not including max, shifted at
 * each major step by that step's distance times deltaY and deltaZ, rounded, so the box slides
 * along the line.
 */
public class ScanCursor {
	private final BlockPos min;
	private final BlockPos max;
	private final double deltaY;
	private final double deltaZ;
	private int x;
	private int y;
	private int z;

	public ScanCursor(BlockPos min, BlockPos max, double deltaY, double deltaZ) {
		this.min = min;
		this.max = max;
		this.deltaY = deltaY;
		this.deltaZ = deltaZ;
		this.x = min.getX();
		this.y = min.getY();
		this.z = min.getZ();
	}

	public boolean hasNext() {
		return this.x <= this.max.getX() && this.min.getY() < this.max.getY() && this.min.getZ() < this.max.getZ();
	}

	/**
	 * The minor coordinates advance fastest, z before y, then the major one.
	 */
	public BlockPos nextPosition() {
		int step = this.x - this.min.getX();
		// With start equal to end the deltas are 0 / 0; the step is then 0 and no shift is made.
		int shiftY = step == 0 ? 0 : (int) Math.round(step * this.deltaY);
		int shiftZ = step == 0 ? 0 : (int) Math.round(step * this.deltaZ);
		BlockPos pos = new BlockPos(this.x, this.y + shiftY, this.z + shiftZ);
		if (++this.z >= this.max.getZ()) {
			this.z = this.min.getZ();
			if (++this.y >= this.max.getY()) {
				this.y = this.min.getY();
				++this.x;
			}
		}
		return pos;
	}
}
