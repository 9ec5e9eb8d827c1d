/*
 * Abstract block base that declares one enum property over Axis; the one-argument constructor
 * takes its map colour from the material.
 */
package unnamed;

public abstract class AbstractGenericBlock extends Block {

	public static final PropertyEnum<Axis> TILE_ENTITY_TYPE = PropertyEnum.createAll(MessageKeys.strings[0x23d & 0x4a39], Axis.class);

	protected AbstractGenericBlock(Material material) {
		super(material, material.getMapColor());
	}

	protected AbstractGenericBlock(Material material, MapColor mapColor) {
		super(material, mapColor);
	}
}
