/*
 * Immutable face of a model element: direction, tint index (-1 when the JSON gives none),
 * cull-face name and UV mapping.
 */
package unnamed;

public class BlockFace {

	public static final Direction none = null;
	public final Direction facing;
	public final int tintIndex;
	public final String cullFace;
	public final BlockFaceUv uv;

	public BlockFace(Direction facing, int tintIndex, String cullFace, BlockFaceUv uv) {
		this.facing = facing;
		this.tintIndex = tintIndex;
		this.cullFace = cullFace;
		this.uv = uv;
	}
}
