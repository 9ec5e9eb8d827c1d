package unnamed;

import com.google.common.base.Objects;

/**
 * Immutable integer position. Its natural order is y, then z, then x.
 */
public class Vec3i implements Comparable
{
    public static final Vec3i ORIGIN = new Vec3i(0, 0, 0);
    private final int z;
    private final int y;
    private final int x;

    public Vec3i crossProduct(Vec3i vector)
    {
        return new Vec3i(this.getY() * vector.getZ() - this.getZ() * vector.getY(), this.getZ() * vector.getX() - this.getX() * vector.getZ(), this.getX() * vector.getY() - this.getY() * vector.getX());
    }

    public Vec3i(double x, double y, double z)
    {
        // Floors rather than truncating, so -0.5 maps to -1, not 0.
        this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    public double distanceSq(double toX, double toY, double toZ)
    {
        double dx = (double)this.getX() - toX;
        double dy = (double)this.getY() - toY;
        double dz = (double)this.getZ() - toZ;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Calculate squared distance from the center of this Vec3i to the given point
     */
    public double distanceSqToCenter(double xIn, double yIn, double zIn)
    {
        // Measures from the block centre, offset by 0.5 on every axis.
        double dx = (double)this.getX() + 0.5D - xIn;
        double dy = (double)this.getY() + 0.5D - yIn;
        double dz = (double)this.getZ() + 0.5D - zIn;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Calculate squared distance from this Vec3i to the given position
     */
    public double distanceSqTo(Vec3i to)
    {
        return this.distanceSq((double)to.getX(), (double)to.getY(), (double)to.getZ());
    }

    public double distanceSq(Vec3i to)
    {
        return this.distanceSqTo(to);
    }

    /**
     * Compares by Y, then Z, then X
     */
    public int compareCoords(Vec3i pos)
    {
        return this.getY() == pos.getY() ? (this.getZ() == pos.getZ() ? this.getX() - pos.getX() : this.getZ() - pos.getZ()) : this.getY() - pos.getY();
    }

    public int hashCode()
    {
        // Example: (1, 2, 3) hashes to (2 + 93) * 31 + 1 = 2946. Equal positions always hash
        // equally.
        return (this.getY() + this.getZ() * 31) * 31 + this.getX();
    }

    /**
     * Defines a natural ordering for Vec3i
     */
    public int compareTo(Object object)
    {
        // A non-Vec3i argument throws ClassCastException.
        return this.compareCoords((Vec3i) object);
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof Vec3i))
        {
            return false;
        }
        else
        {
            Vec3i pos = (Vec3i)other;
            // Equal only if all three coordinates match.
            return this.getX() != pos.getX() ? false : (this.getY() != pos.getY() ? false : this.getZ() == pos.getZ());
        }
    }

    public Vec3i(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Get the X coordinate
     */
    public int getX()
    {
        return this.x;
    }

    /**
     * Get the Y coordinate
     */
    public int getY()
    {
        return this.y;
    }

    /**
     * Get the Z coordinate
     */
    public int getZ()
    {
        return this.z;
    }

    public String toString()
    {
        return Objects.toStringHelper(this).add(StringTableQ.strings[0xee & 0x8e], this.getX()).add(StringTableQ.strings[0xba & 0x48d5], this.getY()).add(StringTableQ.strings[0x449a & 0xf2], this.getZ()).toString();
    }
}
