package unnamed;

import java.util.Random;

/**
 * One lone building two blocks into the start chunk: a pyramid where the biome at the chunk's
 * middle is hot, a hut anywhere else.
 */
public class ScatteredStart extends StructureStart2 {

    /**
     * Used when EntityRegistry recreates a start by reflection.
     */
    public ScatteredStart() {
    }

    public ScatteredStart(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        Biome biome = world.getBiomeAt(new BlockPos(chunkX * 16 + 8, 0, chunkZ * 16 + 8));
        int x = (chunkX << 4) + 2;
        int z = (chunkZ << 4) + 2;
        this.components.add(biome != null && biome.isHot() ? new ScatteredPieces.Pyramid(random, x, z) : new ScatteredPieces.Hut(random, x, z));
        this.computeBoundingBox();
    }
}
