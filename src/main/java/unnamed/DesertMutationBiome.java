/*
 * Delegating biome that decorates with its own decorator, set to two trees, two flowers and five
 * grass per chunk. For each column it picks top and filler blocks from the surface noise, then
 * runs terrain generation.
 */
package unnamed;

import java.util.Random;

public class DesertMutationBiome extends DelegatingBiome {
    @Override
    public void decorate(World world, Random random, BlockPos pos) {
        this.decorator.decorateChunk(world, random, this, pos);
    }

    public DesertMutationBiome(int id, Biome biome) {
        super(id, biome);
        this.decorator.treesPerChunk = 2;
        this.decorator.flowersPerChunk = 2;
        this.decorator.grassPerChunk = 5;
    }

    @Override
    public void buildSurfaceBlocks(World world, Random random, BlockStateStorage storage, int x, int z, double noise) {
        this.fillerBlock = Blocks.blockRK.getDefaultState();
        this.topBlock = Blocks.blockTk.getDefaultState();

        // Above 1.75 both blocks become blockQK; between -0.5 and 1.75 the filler becomes coarse
        // painted blockTk; otherwise the defaults reset just above stay.
        if (noise > 1.75D) {
            this.topBlock = Blocks.blockQK.getDefaultState();
            this.fillerBlock = Blocks.blockQK.getDefaultState();
        } else if (noise > -0.5D) {
            this.fillerBlock = Blocks.blockTk.getDefaultState().withProperty(PaintedBlock.COLOR, PaintColor.COARSE);
        }

        this.generateTerrain(world, random, storage, x, z, noise);
    }
}
