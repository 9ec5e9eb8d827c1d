package unnamed;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;

/**
 * A 4x4 float matrix for skeletal poses, columns first as OpenGL reads them. The translate, scale
 * and rotate steps multiply on the right, as the GL matrix calls do.
 */
public class Matrix4f2 extends Matrix4f
{
    private static final Vector3f X_AXIS = new Vector3f(1.0F, 0.0F, 0.0F);
    private static final Vector3f Y_AXIS = new Vector3f(0.0F, 1.0F, 0.0F);
    private static final Vector3f Z_AXIS = new Vector3f(0.0F, 0.0F, 1.0F);

    public Matrix4f2()
    {
    }

    public Matrix4f2(Matrix4f2 source)
    {
        this.load(source);
    }

    /**
     * Loads 16 values in the order Matrix4f.load reads a buffer.
     */
    public Matrix4f2 fromArray(float[] values)
    {
        this.load(java.nio.FloatBuffer.wrap(values));
        return this;
    }

    public Matrix4f2 set(Matrix4f2 source)
    {
        this.load(source);
        return this;
    }

    /**
     * This matrix times the other, stored in this one.
     */
    public Matrix4f2 multiply(Matrix4f2 other)
    {
        Matrix4f.mul(this, other, this);
        return this;
    }

    public Matrix4f2 translate(float x, float y, float z)
    {
        this.translate(new Vector3f(x, y, z));
        return this;
    }

    public Matrix4f2 scale(float x, float y, float z)
    {
        this.scale(new Vector3f(x, y, z));
        return this;
    }

    /**
     * The angle is in radians.
     */
    public Matrix4f2 rotateX(float angle)
    {
        this.rotate(angle, X_AXIS);
        return this;
    }

    public Matrix4f2 rotateY(float angle)
    {
        this.rotate(angle, Y_AXIS);
        return this;
    }

    public Matrix4f2 rotateZ(float angle)
    {
        this.rotate(angle, Z_AXIS);
        return this;
    }

    /**
     * Replaces the vector with this matrix times it.
     */
    public Vector4f2 transform(Vector4f2 vector)
    {
        Matrix4f.transform(this, vector, vector);
        return vector;
    }

    /**
     * Fills the first sixteen slots column by column and returns the array.
     */
    public float[] toArray(float[] array)
    {
        array[0] = this.m00;
        array[1] = this.m01;
        array[2] = this.m02;
        array[3] = this.m03;
        array[4] = this.m10;
        array[5] = this.m11;
        array[6] = this.m12;
        array[7] = this.m13;
        array[8] = this.m20;
        array[9] = this.m21;
        array[10] = this.m22;
        array[11] = this.m23;
        array[12] = this.m30;
        array[13] = this.m31;
        array[14] = this.m32;
        array[15] = this.m33;
        return array;
    }
}
