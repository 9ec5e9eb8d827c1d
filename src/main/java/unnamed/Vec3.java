package unnamed;

/**
 * Immutable: every operation returns a new Vec3.
 */
public class Vec3
{
    public final double y;
    public final double x;
    public final double z;

    public double distanceTo(Vec3 vec)
    {
        double dx = vec.x - this.x;
        double dy = vec.y - this.y;
        double dz = vec.z - this.z;
        return (double)MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public Vec3(double x, double y, double z)
    {
        // Since -0.0 == 0.0 in Java, both zeros are stored as positive zero. This keeps the sign
        // out of later division and string output.
        if (x == -0.0D)
        {
            x = 0.0D;
        }

        if (y == -0.0D)
        {
            y = 0.0D;
        }

        if (z == -0.0D)
        {
            z = 0.0D;
        }

        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3(Vec3i pos)
    {
        this((double)pos.getX(), (double)pos.getY(), (double)pos.getZ());
    }

    /**
     * Reads the first three entries of a float list, as written by toNbtList.
     */
    public Vec3(ListTag list)
    {
        this((double)list.getFloat(0), (double)list.getFloat(1), (double)list.getFloat(2));
    }

    public ListTag toNbtList()
    {
        ListTag list = new ListTag();
        list.add(new FloatTag((float)this.x));
        list.add(new FloatTag((float)this.y));
        list.add(new FloatTag((float)this.z));
        return list;
    }

    public double getX()
    {
        return this.x;
    }

    public double getY()
    {
        return this.y;
    }

    public double getZ()
    {
        return this.z;
    }

    public Vec3 addVector(double dx, double dy, double dz)
    {
        return this.add(dx, dy, dz);
    }

    public Vec3 addVector(Vec3 vec)
    {
        return this.add(vec.x, vec.y, vec.z);
    }

    public double distanceToSquared(Vec3 vec)
    {
        double dx = vec.x - this.x;
        double dy = vec.y - this.y;
        double dz = vec.z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 subtract(double dx, double dy, double dz)
    {
        // Negates the offsets and adds them.
        return this.add(-dx, -dy, -dz);
    }

    public Vec3 add(double dx, double dy, double dz)
    {
        return new Vec3(this.x + dx, this.y + dy, this.z + dz);
    }

    public Vec3 subtractVector(Vec3 vec)
    {
        return this.subtract(vec.x, vec.y, vec.z);
    }

    /**
     * Returns a new vector with x value equal to the second parameter, along the line between this vector and the
     * passed in vector, or null if not possible.
     */
    public Vec3 getIntermediateWithXValue(Vec3 vec, double x)
    {
        double dx = vec.x - this.x;
        double dy = vec.y - this.y;
        double dz = vec.z - this.z;

        // Segments with almost no travel along x are rejected, avoiding division by a near-zero
        // dx.
        if (dx * dx < 1.0000000116860974E-7D)
        {
            return null;
        }
        else
        {
            // t is the fraction along the segment. From x 0 to 10, target 4 gives t = 0.4, and any
            // t outside 0..1 returns null.
            double t = (x - this.x) / dx;
            return t >= 0.0D && t <= 1.0D ? new Vec3(this.x + dx * t, this.y + dy * t, this.z + dz * t) : null;
        }
    }

    /**
     * Returns a new vector with y value equal to the second parameter, along the line between this vector and the
     * passed in vector, or null if not possible.
     */
    public Vec3 getIntermediateWithYValue(Vec3 vec, double y)
    {
        double dx = vec.x - this.x;
        double dy = vec.y - this.y;
        double dz = vec.z - this.z;

        // Same rule as the x variant, applied along y.
        if (dy * dy < 1.0000000116860974E-7D)
        {
            return null;
        }
        else
        {
            double t = (y - this.y) / dy;
            return t >= 0.0D && t <= 1.0D ? new Vec3(this.x + dx * t, this.y + dy * t, this.z + dz * t) : null;
        }
    }

    /**
     * Returns a new vector with z value equal to the second parameter, along the line between this vector and the
     * passed in vector, or null if not possible.
     */
    public Vec3 getIntermediateWithZValue(Vec3 vec, double z)
    {
        double dx = vec.x - this.x;
        double dy = vec.y - this.y;
        double dz = vec.z - this.z;

        // Same rule as the x variant, applied along z.
        if (dz * dz < 1.0000000116860974E-7D)
        {
            return null;
        }
        else
        {
            double t = (z - this.z) / dz;
            return t >= 0.0D && t <= 1.0D ? new Vec3(this.x + dx * t, this.y + dy * t, this.z + dz * t) : null;
        }
    }

    public String toString()
    {
        return StringTable.strings[0x7d2d & ~0x7c52] + this.x + StringTableQ.strings[0x13cb & 0x2ccb] + this.y + StringTableQ.strings[0x26db & 0xef] + this.z + StringTableQ.strings[0x24b & 0x44f];
    }

    /**
     * Rotates the vector around the x axis by the specified angle.
     */
    public Vec3 rotatePitch(float pitch)
    {
        // Rotates about the x axis: x is kept and y and z are mixed.
        float cos = MathHelper.cos(pitch);
        float sin = MathHelper.sin(pitch);
        double newX = this.x;
        double newY = this.y * (double)cos + this.z * (double)sin;
        double newZ = this.z * (double)cos - this.y * (double)sin;
        return new Vec3(newX, newY, newZ);
    }

    /**
     * Rotates the vector around the y axis by the specified angle.
     */
    public Vec3 rotateYaw(float yaw)
    {
        // Rotates about the y axis: y is kept and x and z are mixed.
        float cos = MathHelper.cos(yaw);
        float sin = MathHelper.sin(yaw);
        double newX = this.x * (double)cos + this.z * (double)sin;
        double newY = this.y;
        double newZ = this.z * (double)cos - this.x * (double)sin;
        return new Vec3(newX, newY, newZ);
    }

    /**
     * Calculates the cross product of this vector and another. The cross product is a vector perpendicular to both
     * original vectors.
     */
    public Vec3 crossProduct(Vec3 vec)
    {
        return new Vec3(this.y * vec.z - this.z * vec.y, this.z * vec.x - this.x * vec.z, this.x * vec.y - this.y * vec.x);
    }

    public double length()
    {
        return (double)MathHelper.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    public Vec3 normalize()
    {
        double length = (double)MathHelper.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
        // Lengths under 0.0001 give the zero vector rather than dividing by near zero.
        return length < 0.0001D ? new Vec3(0.0D, 0.0D, 0.0D) : new Vec3(this.x / length, this.y / length, this.z / length);
    }

    public double dotProduct(Vec3 vec)
    {
        return this.x * vec.x + this.y * vec.y + this.z * vec.z;
    }

    public Vec3 vectorTo(Vec3 vec)
    {
        // Returns vec minus this, the reverse of subtractVector.
        return new Vec3(vec.x - this.x, vec.y - this.y, vec.z - this.z);
    }
}
