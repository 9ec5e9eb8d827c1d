package unnamed;

import javax.vecmath.Matrix4f;

/**
 * Maps directions and values under a transform and exposes its matrix.
 */
public interface ModelTransform {
    public int evaluate(Direction2 direction, int value);

    public Direction2 transform(Direction2 direction);

    public Matrix4f getTransform();
}
