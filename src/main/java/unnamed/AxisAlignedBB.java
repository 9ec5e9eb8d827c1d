package unnamed;

/**
 * Immutable box aligned to the world axes. Every operation returns a new box.
 */
public class AxisAlignedBB
{
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    /**
     * The corners may come in either order; each axis keeps its smaller value as the minimum.
     */
    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public AxisAlignedBB(BlockPos pos1, BlockPos pos2)
    {
        this((double)pos1.getX(), (double)pos1.getY(), (double)pos1.getZ(), (double)pos2.getX(), (double)pos2.getY(), (double)pos2.getZ());
    }

    public static AxisAlignedBB fromCorners(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    /**
     * Extends the box toward the sign of each amount, on that side only.
     */
    public AxisAlignedBB addCoord(double x, double y, double z)
    {
        double x1 = this.minX;
        double y1 = this.minY;
        double z1 = this.minZ;
        double x2 = this.maxX;
        double y2 = this.maxY;
        double z2 = this.maxZ;

        if (x < 0.0D)
        {
            x1 += x;
        }
        else if (x > 0.0D)
        {
            x2 += x;
        }

        if (y < 0.0D)
        {
            y1 += y;
        }
        else if (y > 0.0D)
        {
            y2 += y;
        }

        if (z < 0.0D)
        {
            z1 += z;
        }
        else if (z > 0.0D)
        {
            z2 += z;
        }

        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    public AxisAlignedBB stretch(double x, double y, double z)
    {
        return this.addCoord(x, y, z);
    }

    /**
     * Grows the box by the amounts on both sides of each axis; negative amounts shrink it.
     */
    public AxisAlignedBB expand(double x, double y, double z)
    {
        return new AxisAlignedBB(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    public AxisAlignedBB inflate(double x, double y, double z)
    {
        return this.expand(x, y, z);
    }

    /**
     * Shrinks the box by the amounts on both sides of each axis.
     */
    public AxisAlignedBB deflate(double x, double y, double z)
    {
        return this.expand(-x, -y, -z);
    }

    public AxisAlignedBB offset(double x, double y, double z)
    {
        return new AxisAlignedBB(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    /**
     * How far along x the other box may move, at most offsetX, before it touches this one. Boxes
     * that do not overlap on y and z never touch and keep the full offset.
     */
    public double calculateXOffset(AxisAlignedBB other, double offsetX)
    {
        if (other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ)
        {
            if (offsetX > 0.0D && other.maxX <= this.minX)
            {
                double d = this.minX - other.maxX;

                if (d < offsetX)
                {
                    offsetX = d;
                }
            }
            else if (offsetX < 0.0D && other.minX >= this.maxX)
            {
                double d = this.maxX - other.minX;

                if (d > offsetX)
                {
                    offsetX = d;
                }
            }
        }

        return offsetX;
    }

    /**
     * The y counterpart of calculateXOffset.
     */
    public double calculateYOffset(AxisAlignedBB other, double offsetY)
    {
        if (other.maxX > this.minX && other.minX < this.maxX && other.maxZ > this.minZ && other.minZ < this.maxZ)
        {
            if (offsetY > 0.0D && other.maxY <= this.minY)
            {
                double d = this.minY - other.maxY;

                if (d < offsetY)
                {
                    offsetY = d;
                }
            }
            else if (offsetY < 0.0D && other.minY >= this.maxY)
            {
                double d = this.maxY - other.minY;

                if (d > offsetY)
                {
                    offsetY = d;
                }
            }
        }

        return offsetY;
    }

    /**
     * The z counterpart of calculateXOffset.
     */
    public double calculateZOffset(AxisAlignedBB other, double offsetZ)
    {
        if (other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY)
        {
            if (offsetZ > 0.0D && other.maxZ <= this.minZ)
            {
                double d = this.minZ - other.maxZ;

                if (d < offsetZ)
                {
                    offsetZ = d;
                }
            }
            else if (offsetZ < 0.0D && other.minZ >= this.maxZ)
            {
                double d = this.maxZ - other.minZ;

                if (d > offsetZ)
                {
                    offsetZ = d;
                }
            }
        }

        return offsetZ;
    }

    /**
     * True when the boxes overlap with some volume; touching faces do not count.
     */
    public boolean intersects(AxisAlignedBB other)
    {
        return other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ;
    }

    /**
     * Strictly inside: a point on a face is outside.
     */
    public boolean isVecInside(Vec3 vec)
    {
        return vec.x > this.minX && vec.x < this.maxX && vec.y > this.minY && vec.y < this.maxY && vec.z > this.minZ && vec.z < this.maxZ;
    }

    public boolean containsExclusive(Vec3 vec)
    {
        return this.isVecInside(vec);
    }

    public double getAverageEdgeLength()
    {
        return (this.maxX - this.minX + this.maxY - this.minY + this.maxZ - this.minZ) / 3.0D;
    }

    public boolean hasNaN()
    {
        return Double.isNaN(this.minX) || Double.isNaN(this.minY) || Double.isNaN(this.minZ) || Double.isNaN(this.maxX) || Double.isNaN(this.maxY) || Double.isNaN(this.maxZ);
    }

    /**
     * Where the segment from start to end first meets the box, with the face it enters through;
     * null when it misses.
     */
    public Placement calculateIntercept(Vec3 start, Vec3 end)
    {
        Vec3 hit = null;
        Direction face = null;
        Vec3[] candidates = new Vec3[] {
            start.getIntermediateWithXValue(end, this.minX), start.getIntermediateWithXValue(end, this.maxX),
            start.getIntermediateWithYValue(end, this.minY), start.getIntermediateWithYValue(end, this.maxY),
            start.getIntermediateWithZValue(end, this.minZ), start.getIntermediateWithZValue(end, this.maxZ)};
        Direction[] faces = new Direction[] {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};

        for (int i = 0; i < candidates.length; ++i)
        {
            Vec3 vec = candidates[i];
            boolean onFace = vec != null && (i < 2 ? this.isWithinYZ(vec) : (i < 4 ? this.isWithinXZ(vec) : this.isWithinXY(vec)));

            if (onFace && (hit == null || start.distanceToSquared(vec) < start.distanceToSquared(hit)))
            {
                hit = vec;
                face = faces[i];
            }
        }

        return hit == null ? null : new Placement(hit, face);
    }

    private boolean isWithinYZ(Vec3 vec)
    {
        return vec.y >= this.minY && vec.y <= this.maxY && vec.z >= this.minZ && vec.z <= this.maxZ;
    }

    private boolean isWithinXZ(Vec3 vec)
    {
        return vec.x >= this.minX && vec.x <= this.maxX && vec.z >= this.minZ && vec.z <= this.maxZ;
    }

    private boolean isWithinXY(Vec3 vec)
    {
        return vec.x >= this.minX && vec.x <= this.maxX && vec.y >= this.minY && vec.y <= this.maxY;
    }
}
