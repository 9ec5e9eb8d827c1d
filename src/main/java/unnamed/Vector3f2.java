package unnamed;

import org.lwjgl.util.vector.Vector3f;

/**
 * A three-component float vector.
 */
public class Vector3f2 extends Vector3f
{
    public Vector3f2(float x, float y, float z)
    {
        super(x, y, z);
    }
}
