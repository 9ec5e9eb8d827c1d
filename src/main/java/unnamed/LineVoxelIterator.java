package unnamed;

import java.util.Iterator;

/**
 * Iterator over the voxels along the line between two block positions.
 * It works by sweeping a box along the major axis of the line.
 */
public class LineVoxelIterator implements Iterator
{
	/** Walks the swept box in coordinates that put the major axis first */
	private final ScanCursor source;
	
	/** Multiplier coefficients for the "negative" coordinate axes reported by the sub scanner */
	private final int signX, signY, signZ;
	
	/** The major axis, 0 for x, 1 for y, 2 for z */
	private final int majorAxis;
	
	/** The stored vector to return from {@link #nextVoxel()} */
	private final MutableVec3i result = new MutableVec3i(0, 0, 0);
	
	/**
	 * Flip all of the axes of the input vector by the
	 * parameters given to the function
	 */
	private BlockPos flipAxes(BlockPos vec, boolean x, boolean y, boolean z)
	{
		// Negating a coordinate mirrors it. The signX/signY/signZ multipliers in nextVoxel map
		// results back.
		if(x)
			vec = new BlockPos(-vec.getX(), vec.getY(), vec.getZ());
		if(y)
			vec = new BlockPos(vec.getX(), -vec.getY(), vec.getZ());
		if(z)
			vec = new BlockPos(vec.getX(), vec.getY(), -vec.getZ());
		return vec;
	}
	
	@Override
	public boolean hasNext()
	{
		return this.source.hasNext();
	}
	
	@Override
	public void remove()
	{
		throw new RuntimeException(StringTableQ.strings[0x1FC]);
	}
	
	@Override
	public Object next()
	{
		return this.nextVoxel();
	}
	
	/**
	 * Returns the next voxel in the line going from the first voxel to the second.
	 * The returned BlockPos instance is reusable, so make sure to store the contents
	 * in a separate variable before calling {@link #nextVoxel()} again.
	 */
	public BlockPos nextVoxel() 
	{
		// The cursor reports positions in the permuted, mirrored space. Each case undoes the swap
		// made in the constructor, then the sign multipliers undo the mirroring.
		BlockPos next = this.source.nextPosition();
		switch(this.majorAxis)
		{
			case 0: // x
				this.result.set(next.getX() * this.signX, next.getY() * this.signY, next.getZ() * this.signZ);
				break;
			case 1: // y
				this.result.set(next.getY() * this.signX, next.getX() * this.signY, next.getZ() * this.signZ);
				break;
			case 2: // z
				this.result.set(next.getZ() * this.signX, next.getY() * this.signY, next.getX() * this.signZ);
				break;
		}
		// The same instance is returned on every call.
		return result;
	}
	
	/**
	 * @param start the first point to sample the line from
	 * @param end the second point to sample the line to
	 * @param radius1 extent of the voxel box along the first minor axis
	 * @param radius2 extent of the voxel box along the second minor axis
	 */
	public LineVoxelIterator(BlockPos start, BlockPos end, int radius1, int radius2)
	{
		// Mirror the axes on which start lies beyond end, so that start <= end on every axis
		boolean swapX = start.getX() > end.getX(), swapY = start.getY() > end.getY(), swapZ = start.getZ() > end.getZ();
		
		BlockPos min = this.flipAxes(start, swapX, swapY, swapZ);
		BlockPos max = this.flipAxes(end, swapX, swapY, swapZ);
		
		this.signX = swapX ? -1 : 1;
		this.signY = swapY ? -1 : 1;
		this.signZ = swapZ ? -1 : 1;
		
		// After the mirroring every component of the difference is zero or positive, so the line
		// runs toward +x, +y and +z in the mirrored space.
		Vec3 dir = new Vec3(max.getX() - min.getX(), max.getY() - min.getY(), max.getZ() - min.getZ()).normalize();
		
		// The largest absolute component picks the major axis. Ties go to z first, then y, then x.
		double xMatch = Math.abs(dir.dotProduct(new Vec3(1, 0, 0)));
		double yMatch = Math.abs(dir.dotProduct(new Vec3(0, 1, 0)));
		double zMatch = Math.abs(dir.dotProduct(new Vec3(0, 0, 1)));
		
		if(zMatch >= yMatch && zMatch >= xMatch)
		{
			this.majorAxis = 2;
			// The scanner's first coordinate is the major axis, so z and x swap places here. The
			// minor extents are centred on the start point.
			BlockPos boxMin = new BlockPos(min.getZ(), min.getY() - radius1, min.getX() - radius2);
			BlockPos boxMax = new BlockPos(max.getZ(), min.getY() + radius1 + 1, min.getX() + radius2 + 1);
			// The major axis has the largest component, so each delta lies between 0 and 1.
			// Example: start (0,0,0), end (10,3,-2) mirrors z to max (10,3,2), picks x, and gives
			// deltaY 0.3 and deltaZ 0.2.
			int dist = max.getZ() - min.getZ();
			double deltaY = (max.getY() - min.getY()) / (1D * dist);
			double deltaX = (max.getX() - min.getX()) / (1D * dist); 
			this.source = new ScanCursor(boxMin, boxMax, deltaY, deltaX);
		}
		else if(yMatch >= xMatch && yMatch >= zMatch)
		{
			this.majorAxis = 1;
			// For a y-major line, x and y swap places so that y comes first.
			BlockPos boxMin = new BlockPos(min.getY(), min.getX() - radius1, min.getZ() - radius2);
			BlockPos boxMax = new BlockPos(max.getY(), min.getX() + radius1 + 1, min.getZ() + radius2 + 1);
			int dist = max.getY() - min.getY();
			double deltaY = (max.getX() - min.getX()) / (1D * dist);
			double deltaZ = (max.getZ() - min.getZ()) / (1D * dist);
			this.source = new ScanCursor(boxMin, boxMax, deltaY, deltaZ);
		}
		else
		{
			this.majorAxis = 0;
			BlockPos boxMin = new BlockPos(min.getX(), min.getY() - radius1, min.getZ() - radius2);
			BlockPos boxMax = new BlockPos(max.getX(), min.getY() + radius1 + 1, min.getZ() + radius2 + 1);
			int dist = max.getX() - min.getX();
			double deltaY = (max.getY() - min.getY()) / (1D * dist);
			double deltaZ = (max.getZ() - min.getZ()) / (1D * dist);
			this.source = new ScanCursor(boxMin, boxMax, deltaY, deltaZ);
		}
	}
}
