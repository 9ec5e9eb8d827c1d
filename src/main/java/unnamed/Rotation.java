package unnamed;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

/**
 * A block model turned in quarter turns, first about x, then about y, as block state variants
 * name them in degrees. Positive angles turn clockwise looking down the axis toward the origin.
 */
public enum Rotation implements ModelTransform
{
    X0_Y0(0, 0),
    X0_Y90(0, 90),
    X0_Y180(0, 180),
    X0_Y270(0, 270),
    X90_Y0(90, 0),
    X90_Y90(90, 90),
    X90_Y180(90, 180),
    X90_Y270(90, 270),
    X180_Y0(180, 0),
    X180_Y90(180, 90),
    X180_Y180(180, 180),
    X180_Y270(180, 270),
    X270_Y0(270, 0),
    X270_Y90(270, 90),
    X270_Y180(270, 180),
    X270_Y270(270, 270);

    public static final Rotation IDENTITY = X0_Y0;
    public static final Rotation NONE = X0_Y0;

    private final int quarterTurnsX;
    private final int quarterTurnsY;
    private final Matrix4f matrix;

    private Rotation(int x, int y)
    {
        this.quarterTurnsX = x / 90;
        this.quarterTurnsY = y / 90;
        this.matrix = new Matrix4f();
        Matrix4f rotateX = new Matrix4f();
        Matrix4f.rotate((float)(-x) * (float)Math.PI / 180.0F, new Vector3f(1.0F, 0.0F, 0.0F), rotateX, rotateX);
        Matrix4f rotateY = new Matrix4f();
        Matrix4f.rotate((float)(-y) * (float)Math.PI / 180.0F, new Vector3f(0.0F, 1.0F, 0.0F), rotateY, rotateY);
        Matrix4f.mul(rotateY, rotateX, this.matrix);
    }

    /**
     * Null unless both angles are 0, 90, 180 or 270.
     */
    public static Rotation byAngles(int x, int y)
    {
        if (x % 90 != 0 || y % 90 != 0 || x < 0 || y < 0 || x >= 360 || y >= 360)
        {
            return null;
        }

        return values()[x / 90 * 4 + y / 90];
    }

    public Matrix4f getMatrix()
    {
        return this.matrix;
    }

    public javax.vecmath.Matrix4f getTransform()
    {
        Matrix4f m = this.matrix;
        return new javax.vecmath.Matrix4f(m.m00, m.m10, m.m20, m.m30, m.m01, m.m11, m.m21, m.m31, m.m02, m.m12, m.m22, m.m32, m.m03, m.m13, m.m23, m.m33);
    }

    /**
     * The face a face of the unturned model ends up as.
     */
    public Direction transform(Direction facing)
    {
        Vec3i vec = facing.getVector();
        Vector4f turned = new Vector4f((float)vec.getX(), (float)vec.getY(), (float)vec.getZ(), 0.0F);
        Matrix4f.transform(this.matrix, turned, turned);
        return Direction.getFacingFromVector((float)Math.round(turned.x), (float)Math.round(turned.y), (float)Math.round(turned.z));
    }

    public Direction rotate(Direction facing)
    {
        return this.transform(facing);
    }

    public Direction rotateFacing(Direction facing)
    {
        return this.transform(facing);
    }

    /**
     * The slot a corner of a face is stored in once turned: a face spun about its own axis moves
     * its corners round by the same number of quarter turns.
     */
    public int evaluate(Direction facing, int vertex)
    {
        int turns = 0;

        if (facing.getAxis() == Axis.X)
        {
            turns = this.quarterTurnsX;
        }

        if (this.transform(facing).getAxis() == Axis.Y)
        {
            turns += this.quarterTurnsY;
        }

        return (vertex + turns) % 4;
    }
}
