/*
 * Declares a per-face transform: it remaps a direction, maps an int per direction and exposes its
 * matrix.
 */
package unnamed;

import javax.vecmath.Matrix4f;

public interface ModelTransform {
    public int evaluate(Direction direction, int value);

    public Direction transform(Direction direction);

    public Matrix4f getTransform();
}
