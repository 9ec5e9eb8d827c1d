/*
 * Biome with noise-based grass color, blue orchids as its only flower, and swampTreeGen for tree
 * picks. Before terrain generation it may turn the surface at y 62 into blockTo and place blockRC
 * above it. It also raises many decorator counts and adds a SlimeBase spawn entry.
 */
package unnamed;

import java.util.Random;

public class RiverBiome extends Biome {
    @Override
    public int getGrassColor(BlockPos pos) {
        return 0x6A7039;
    }

    protected RiverBiome(int id) {
        super(id);

        this.decorator.treesPerChunk = 2;
        this.decorator.flowersPerChunk = 1;
        this.decorator.deadBushPerChunk = 1;
        this.decorator.extraTreesPerChunk = 8;
        this.decorator.mushroomsPerChunk = 10;
        this.decorator.cactiPerChunk = 1;
        this.decorator.sandPerChunk = 4;
        this.decorator.sandstonePerChunk = 0;
        this.decorator.gravelPerChunk = 0;
        this.decorator.grassPerChunk = 5;
        this.grassColorBase = 0xE0FFAE;
        this.creatureSpawns.add(new SpawnEntry(SlimeBase.class, 1, 1, 1));
    }

    @Override
    public FlowerType getRandomFlowerEntry(Random random, BlockPos pos) {
        return FlowerType.BLUE_ORCHID;
    }

    @Override
    public int getGrassColorAt(BlockPos pos) {
        // Noise at a 0.0225 scale splits the color into two shades: below -0.1 it gives 0x4C763C,
        // otherwise 0x6A7039.
        double colorNoise = biomeNoise.generateNoise((double) pos.getX() * 0.0225D, (double) pos.getZ() * 0.0225D);
        return colorNoise < -0.1D ? 0x4C763C : 0x6A7039;
    }


    @Override
    public void buildSurfaceBlocks(World world, Random random, BlockStateStorage storage, int x, int z, double noise) {
        // Only columns with positive noise, sampled at quarter scale, are touched; for example, x
        // 40 samples at 10.
        double waterNoise = biomeNoise.generateNoise((double) x * 0.25D, (double) z * 0.25D);

        if (waterNoise > 0.0D) {
            int localX = x & 15;
            int localZ = z & 15;

            for (int y = 255; y >= 0; --y) {
                // Only the first non-air block from the top is checked. The break ends the scan
                // whether or not it is replaced.
                if (storage.getState(localZ, y, localX).getBlock().getMaterial() != Material.air) {
                    // Only a topmost block at exactly y 62 that is not already blockTo is
                    // replaced. blockRC goes above it where the noise is under 0.12, which means
                    // between 0 and 0.12.
                    if (y == 62 && storage.getState(localZ, y, localX).getBlock() != Blocks.blockTo) {
                        storage.setState(localZ, y, localX, Blocks.blockTo.getDefaultState());

                        if (waterNoise < 0.12D) {
                            storage.setState(localZ, y + 1, localX, Blocks.blockRC.getDefaultState());
                        }
                    }

                    break;
                }
            }
        }

        this.generateTerrain(world, random, storage, x, z, noise);
    }

    @Override
    public TreeGenerator pickSpawnTable(Random random) {
        return this.swampTreeGen;
    }
}
