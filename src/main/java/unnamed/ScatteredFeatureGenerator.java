package unnamed;

import java.util.Map;
import java.util.Random;

/**
 * Places lone buildings: at most one in each square of 32x32 chunks, at a spot drawn from the
 * square's own seed and kept 8 chunks away from its far edges.
 */
public class ScatteredFeatureGenerator extends StructureFeature {
    private final int spacing = 32;
    private final int separation = 8;

    /**
     * The options come from the world preset; no option is read, so the spacing stays.
     */
    public ScatteredFeatureGenerator(Map<String, String> options) {
    }

    @Override
    protected boolean shouldStart(int chunkX, int chunkZ) {
        // Negative coordinates are shifted so the division rounds down.
        int squareX = (chunkX < 0 ? chunkX - this.spacing + 1 : chunkX) / this.spacing;
        int squareZ = (chunkZ < 0 ? chunkZ - this.spacing + 1 : chunkZ) / this.spacing;
        Random random = this.world.setRandomSeed(squareX, squareZ, 24681357);
        int startX = squareX * this.spacing + random.nextInt(this.spacing - this.separation);
        int startZ = squareZ * this.spacing + random.nextInt(this.spacing - this.separation);
        return chunkX == startX && chunkZ == startZ;
    }

    @Override
    protected StructureStart2 createStart(int chunkX, int chunkZ) {
        return new ScatteredStart(this.world, this.random, chunkX, chunkZ);
    }

    @Override
    public String getSaveKey() {
        return MessageKeys.strings[0x43e6 & ~0x7c18];
    }
}
