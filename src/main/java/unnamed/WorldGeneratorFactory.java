/*
 * Single-method factory that builds a TileEntity from a world and a metadata value.
 */
package unnamed;

public interface WorldGeneratorFactory {
   TileEntity createWorldGenerator(World world, int meta);
}
