/*
 * A Uniform whose setters shown here are all overridden with empty bodies, so any value written
 * through it is dropped rather than sent to a shader.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;

public class NoOpDrawer extends Uniform
{
    public NoOpDrawer()
    {
        // Built with no owning ShaderProgram; the name comes from UniformStringTable, and 4 and 1
        // go to the Uniform constructor.
        super(UniformStringTable.strings[0x1676 & ~0x550b], 4, 1, (ShaderProgram)null);
    }

    @Override
    public void setInts(int x, int y, int z, int w)
    {
    }

    @Override
    public void setVec4Sized(float x, float y, float z, float w)
    {
    }

    @Override
    public void setFloats(float[] floats)
    {
    }

    @Override
    public void setFloat(float value)
    {
    }

    @Override
    public void setVec2(float x, float y)
    {
    }

    @Override
    public void setVec3(float x, float y, float z)
    {
    }

    @Override
    public void setVec4(float x, float y, float z, float w)
    {
    }

    @Override
    public void setMatrix4(float m0, float m1, float m2, float m3, float m4, float m5, float m6, float m7, float m8, float m9, float m10, float m11, float m12, float m13, float m14, float m15)
    {
    }

    @Override
    public void setMatrix(Matrix4f matrix)
    {
    }
}
