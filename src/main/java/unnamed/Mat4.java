/*
 * A 4x4 float matrix with constructors that start either all zero or loaded from sixteen values.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;

public class Mat4 extends Matrix4f
{
	public Mat4()
	{
		// Clears every element, giving a zero matrix instead of the identity that Matrix4f's own
		// constructor sets.
		this.m33 = 0.0F;
		this.m32 = 0.0F;
		this.m31 = 0.0F;
		this.m30 = 0.0F;
		this.m23 = 0.0F;
		this.m22 = 0.0F;
		this.m21 = 0.0F;
		this.m20 = 0.0F;
		this.m13 = 0.0F;
		this.m12 = 0.0F;
		this.m11 = 0.0F;
		this.m10 = 0.0F;
		this.m03 = 0.0F;
		this.m02 = 0.0F;
		this.m01 = 0.0F;
		this.m00 = 0.0F;
	}

	public Mat4(float[] values)
	{
		// Reads values[0..15] in order, four for each mN group, so values[4] lands in m10; a
		// shorter array throws ArrayIndexOutOfBoundsException and extra elements are ignored.
		this.m00 = values[0];
		this.m01 = values[1];
		this.m02 = values[2];
		this.m03 = values[3];
		this.m10 = values[4];
		this.m11 = values[5];
		this.m12 = values[6];
		this.m13 = values[7];
		this.m20 = values[8];
		this.m21 = values[9];
		this.m22 = values[10];
		this.m23 = values[11];
		this.m30 = values[12];
		this.m31 = values[13];
		this.m32 = values[14];
		this.m33 = values[15];
	}
}
