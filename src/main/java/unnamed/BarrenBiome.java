/*
 * Biome that clears its water-creature spawn list, reports the ocean temperature category, and
 * builds its surface through the base class's buildSurface method.
 */
package unnamed;

import java.util.Random;

public class BarrenBiome extends Biome {
    @Override
    public void buildSurfaceBlocks(World world, Random random, BlockStateStorage storage, int x, int z, double noise) {
        super.buildSurface(world, random, storage, x, z, noise);
    }

    public BarrenBiome(int id) {
        super(id);
        this.waterCreatureSpawns.clear();
    }

    @Override
    public TempCategory getTempCategory() {
        return TempCategory.OCEAN;
    }
}
