/*
 * An axis-aligned block box whose min and max corners are inclusive on each axis, used to place
 * and test structure pieces. A box can be built from explicit corners, from two points, from a
 * six-int array or from a layout that depends on facing. It changes in place through offset and
 * expandTo. contains and the intersect checks count both corners as inside, and the size getters
 * count blocks inclusively. toArray and the int-array constructor use the same min-then-max order,
 * so a box survives a round trip.
 */
package unnamed;

import com.google.common.base.Objects;

public class StructureBoundingBox {
    /**
     * Public and mutable. The size and center math assume each min is at most its max;
     * createEmptyBounds breaks this until another box is expanded into it.
     */
    public int maxZ;
    public int minZ;
    public int maxX;
    public int minY;
    public int minX;
    public int maxY;

    public boolean contains(final Vec3i pos) {
        return pos.getX() >= this.minX && pos.getX() <= this.maxX && pos.getZ() >= this.minZ && pos.getZ() <= this.maxZ && pos.getY() >= this.minY && pos.getY() <= this.maxY;
    }

    public void offset(final int n, final int n2, final int n3) {
        this.minX += n;
        this.minY += n2;
        this.minZ += n3;
        this.maxX += n;
        this.maxY += n2;
        this.maxZ += n3;
    }

    /**
     * The arguments are another area's minX, minZ, maxX and maxZ, in that order. Y is ignored.
     */
    public boolean intersectsXZ(final int n, final int n2, final int n3, final int n4) {
        return this.maxX >= n && this.minX <= n3 && this.maxZ >= n2 && this.minZ <= n4;
    }

    public IntArrayTag toArray() {
        return new IntArrayTag(new int[] { this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ });
    }

    public boolean intersects(final StructureBoundingBox other) {
        return this.maxX >= other.minX && this.minX <= other.maxX && this.maxZ >= other.minZ && this.minZ <= other.maxZ && this.maxY >= other.minY && this.minY <= other.maxY;
    }

    /**
     * Turns a piece's local offsets, width, height and depth into world bounds. NORTH grows depth
     * toward lower z. WEST and EAST swap the axes: width runs along z and depth along x, with
     * offsetX added to z and offsetZ added to x. Example: NORTH at x 0, z 0 with no offsets, width
     * 5 and depth 3 spans x 0..4 and z -2..0.
     */
    public static StructureBoundingBox getComponentBounds(final int x, final int y, final int z, final int offsetX, final int offsetY, final int offsetZ, final int width, final int height, final int depth, final Direction facing) {
        switch (facing) {
            case NORTH: {
                return new StructureBoundingBox(x + offsetX, y + offsetY, z - depth + 1 + offsetZ, x + width - 1 + offsetX, y + height - 1 + offsetY, z + offsetZ);
            }
            case SOUTH: {
                return new StructureBoundingBox(x + offsetX, y + offsetY, z + offsetZ, x + width - 1 + offsetX, y + height - 1 + offsetY, z + depth - 1 + offsetZ);
            }
            case WEST: {
                return new StructureBoundingBox(x - depth + 1 + offsetZ, y + offsetY, z + offsetX, x + offsetZ, y + height - 1 + offsetY, z + width - 1 + offsetX);
            }
            case EAST: {
                return new StructureBoundingBox(x + offsetZ, y + offsetY, z + offsetX, x + depth - 1 + offsetZ, y + height - 1 + offsetY, z + width - 1 + offsetX);
            }
            default: {
                return new StructureBoundingBox(x + offsetX, y + offsetY, z + offsetZ, x + width - 1 + offsetX, y + height - 1 + offsetY, z + depth - 1 + offsetZ);
            }
        }
    }

    public StructureBoundingBox(final StructureBoundingBox other) {
        this.minX = other.minX;
        this.minY = other.minY;
        this.minZ = other.minZ;
        this.maxX = other.maxX;
        this.maxY = other.maxY;
        this.maxZ = other.maxZ;
    }

    /**
     * Counts blocks inclusively: minX 0 and maxX 15 give 16.
     */
    public int getXSize() {
        return this.maxX - this.minX + " ".length();
    }

    public int getZSize() {
        return this.maxZ - this.minZ + " ".length();
    }

    /**
     * Any other array length leaves every field at 0.
     */
    public StructureBoundingBox(final int[] array) {
        if (array.length == 6) {
            this.minX = array[0];
            this.minY = array[" ".length()];
            this.minZ = array["  ".length()];
            this.maxX = array["   ".length()];
            this.maxY = array[4];
            this.maxZ = array[5];
        }
    }

    /**
     * Spans Y from 1 to 512 whatever the X and Z inputs are.
     */
    public StructureBoundingBox(final int minX, final int minZ, final int maxX, final int maxZ) {
        this.minX = minX;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxZ = maxZ;
        this.minY = " ".length();
        this.maxY = 478 + 34;
    }

    /**
     * Grows this box in place to the union of both boxes. Starting from a box made by
     * createEmptyBounds, this gives exactly the other box.
     */
    public void expandTo(final StructureBoundingBox other) {
        this.minX = Math.min(this.minX, other.minX);
        this.minY = Math.min(this.minY, other.minY);
        this.minZ = Math.min(this.minZ, other.minZ);
        this.maxX = Math.max(this.maxX, other.maxX);
        this.maxY = Math.max(this.maxY, other.maxY);
        this.maxZ = Math.max(this.maxZ, other.maxZ);
    }

    public StructureBoundingBox() {
    }

    public StructureBoundingBox(final int minX, final int minY, final int minZ, final int maxX, final int maxY, final int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /**
     * Sorts each axis, so the corners may be given in any order.
     */
    public static StructureBoundingBox fromPoints(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        return new StructureBoundingBox(Math.min(n, n4), Math.min(n2, n5), Math.min(n3, n6), Math.max(n4, n), Math.max(n5, n2), Math.max(n6, n3));
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add(LabelTable.strings[0x43dd & ~0x700e], this.minX).add(LabelTable.strings[~0x5425 & 0x13d3], this.minY).add(LabelTable.strings[0x17f7 & ~0x3c2c], this.minZ).add(LabelTable.strings[~0x6c0b & 0x3d4], this.maxX).add(LabelTable.strings[0x3f5 & ~0x5822], this.maxY).add(LabelTable.strings[0x3f6 & 0x4bd6], this.maxZ).toString();
    }

    /**
     * Unlike the size getters, these are plain max minus min, so a one-block box gives 0 on each
     * axis.
     */
    public Vec3i getDimensions() {
        return new Vec3i(this.maxX - this.minX, this.maxY - this.minY, this.maxZ - this.minZ);
    }

    public int getYSize() {
        return this.maxY - this.minY + " ".length();
    }

    /**
     * Uses integer division of the inclusive size: minX 0 and maxX 4 give a size of 5 and a center
     * of 2.
     */
    public Vec3i getCenter() {
        return new BlockPos(this.minX + (this.maxX - this.minX + " ".length()) / "  ".length(), this.minY + (this.maxY - this.minY + " ".length()) / "  ".length(), this.minZ + (this.maxZ - this.minZ + " ".length()) / "  ".length());
    }

    /**
     * Every min is Integer.MAX_VALUE and every max is Integer.MIN_VALUE, so the first expandTo
     * takes on the other box's bounds.
     */
    public static StructureBoundingBox createEmptyBounds() {
        return new StructureBoundingBox(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public StructureBoundingBox(final Vec3i vec3i, final Vec3i vec3i2) {
        this.minX = Math.min(vec3i.getX(), vec3i2.getX());
        this.minY = Math.min(vec3i.getY(), vec3i2.getY());
        this.minZ = Math.min(vec3i.getZ(), vec3i2.getZ());
        this.maxX = Math.max(vec3i.getX(), vec3i2.getX());
        this.maxY = Math.max(vec3i.getY(), vec3i2.getY());
        this.maxZ = Math.max(vec3i.getZ(), vec3i2.getZ());
    }
}
