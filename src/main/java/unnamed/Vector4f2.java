package unnamed;

import org.lwjgl.util.vector.Vector4f;

/**
 * A four-component float vector with in-place scaling and adding.
 */
public class Vector4f2 extends Vector4f
{
    public Vector4f2()
    {
    }

    public Vector4f2(float x, float y, float z, float w)
    {
        super(x, y, z, w);
    }

    public Vector4f2 scale(float factor)
    {
        super.scale(factor);
        return this;
    }

    public Vector4f2 add(Vector4f2 other)
    {
        Vector4f.add(this, other, this);
        return this;
    }
}
