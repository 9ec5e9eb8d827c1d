package unnamed;

import java.util.Random;

/**
 * High rocky ground. Columns whose surface noise runs high lose their grass and show bare stone;
 * the wooded kind also grows a few trees in every chunk.
 */
public class MountainBiome extends Biome {
    private final boolean wooded;

    public MountainBiome(int id, boolean wooded) {
        super(id);
        this.wooded = wooded;

        if (wooded) {
            this.decorator.treesPerChunk = 3;
        }
    }

    /**
     * Noise above 1 gives a stone top and filler for this column only; the biome's own blocks are
     * put back afterwards.
     */
    @Override
    public void buildSurfaceBlocks(World world, Random random, BlockStateStorage storage, int x, int z, double height) {
        BlockState2 top = this.topBlock;
        BlockState2 filler = this.fillerBlock;

        if (height > 1.0D && !this.wooded) {
            this.topBlock = Blocks.stone.getDefaultState();
            this.fillerBlock = Blocks.stone.getDefaultState();
        }

        this.buildSurface(world, random, storage, x, z, height);
        this.topBlock = top;
        this.fillerBlock = filler;
    }
}
