package unnamed;

import java.util.Random;

/**
 * Mutable 2D point. posY holds the world z coordinate, not a height.
 */
class SpreadPoint
{
    double posX;
    double posY;

    SpreadPoint()
    {
    }

    SpreadPoint(double x, double z)
    {
        this.posX = x;
        this.posY = z;
    }

    /**
     * Randomizes position by setting posX and posY to random values within specified range
     */
    public void randomize(Random rand, double minX, double minY, double maxX, double maxY)
    {
        this.posX = MathHelper.randomInRange(rand, minX, maxX);
        this.posY = MathHelper.randomInRange(rand, minY, maxY);
    }

    /**
     * Calculates square root of square of fields posX and posY
     */
    float length()
    {
        return MathHelper.sqrt(this.posX * this.posX + this.posY * this.posY);
    }

    /**
     * Calculates the distance from this point to the point given by the parameter
     */
    double distanceTo(SpreadPoint pos)
    {
        double d0 = this.posX - pos.posX;
        double d1 = this.posY - pos.posY;
        return Math.sqrt(d0 * d0 + d1 * d1);
    }

    /**
     * Normalizes current position by dividing posX and posY by the vectors length.
     */
    void normalize()
    {
        // Callers must rule out zero length first, because dividing by it gives NaN or infinite
        // coordinates.
        float f = this.length();
        this.posX /= (double)f;
        this.posY /= (double)f;
    }

    /**
     * Subtracts the given position from the current position
     */
    public void subtract(SpreadPoint other)
    {
        this.posX -= other.posX;
        this.posY -= other.posY;
    }

    /**
     * clamps current position to the bounds specified
     */
    public boolean clampToBounds(double minX, double minY, double maxX, double maxY)
    {
        // Returns true if either axis was moved, so the caller can tell the point changed.
        boolean flag = false;

        if (this.posX < minX)
        {
            this.posX = minX;
            flag = true;
        }
        else if (this.posX > maxX)
        {
            this.posX = maxX;
            flag = true;
        }

        if (this.posY < minY)
        {
            this.posY = minY;
            flag = true;
        }
        else if (this.posY > maxY)
        {
            this.posY = maxY;
            flag = true;
        }

        return flag;
    }

    /**
     * Scans down from y=256 and returns the y-coordinate just above the first block found, or 257 if none is found
     */
    public int findSurfaceY(World worldIn)
    {
        BlockPos blockpos = new BlockPos(this.posX, 256.0D, this.posY);

        while (blockpos.getY() > 0)
        {
            blockpos = blockpos.down();

            if (worldIn.getBlockState(blockpos).getBlock().getMaterial() != Material.air)
            {
                // The result is one above the block found, so the entity stands on top of it.
                return blockpos.getY() + 1;
            }
        }

        return 257;
    }

    /**
     * Checks that it is safe to spawn an entity at this point
     */
    public boolean isSafeToSpawn(World worldIn)
    {
        BlockPos blockpos = new BlockPos(this.posX, 256.0D, this.posY);

        while (blockpos.getY() > 0)
        {
            blockpos = blockpos.down();
            Material material = worldIn.getBlockState(blockpos).getBlock().getMaterial();

            if (material != Material.air)
            {
                // The point is rejected when the first non-air material is a liquid or
                // fire.
                return !material.isLiquid() && material != Material.fire;
            }
        }

        // A point with no qualifying block above y 0 is treated as unsafe.
        return false;
    }
}
