/*
 * Immutable rotation of a model element: origin in 0..1 units, axis, angle as parsed, and whether
 * to rescale.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class BlockPartRotation {

	public final Vector3f origin;
	public final Axis axis;
	public final float angle;
	public final boolean rescale;

	public BlockPartRotation(Vector3f origin, Axis axis, float angle, boolean rescale) {
		this.origin = origin;
		this.axis = axis;
		this.angle = angle;
		this.rescale = rescale;
	}
}
