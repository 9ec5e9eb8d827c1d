package unnamed;

/**
 * Read access to the blocks of a world or of a cached region of one. World and RegionCache2
 * implement it.
 */
public interface IBlockAccess {

    BlockState2 getBlockState(BlockPos pos);

    TileEntity getTileEntity(BlockPos pos);

    boolean isAirBlock(BlockPos pos);

    /**
     * Sky light from bit 20 and block light (at least minBlockLight) from bit 4.
     */
    int getCombinedLight(BlockPos pos, int minBlockLight);

    int getStrongPower(BlockPos pos, Direction side);

    Biome getBiome(BlockPos pos);

    GeneratorType getWorldSettings();
}
