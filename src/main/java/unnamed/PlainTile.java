/*
 * A block entity that adds nothing to TileEntity.
 */
package unnamed;

public class PlainTile extends TileEntity {
}
