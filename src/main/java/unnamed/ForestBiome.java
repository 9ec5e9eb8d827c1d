/*
 * Biome that sets negative tree, flower and grass counts and one extra tree and water lily per
 * chunk, uses filler blockTS, clears three spawn lists, and adds a single MushroomCow entry.
 */
package unnamed;

public class ForestBiome extends Biome {
    public ForestBiome(int parId) {
        super(parId);
        this.decorator.treesPerChunk = -100;
        this.decorator.flowersPerChunk = -100;
        this.decorator.grassPerChunk = -100;

        this.decorator.extraTreesPerChunk = 1;
        this.decorator.waterlilyPerChunk = 1;

        this.fillerBlock = Blocks.blockTS.getDefaultState();

        this.creatureSpawns.clear();
        this.waterCreatureSpawns.clear();
        this.ambientSpawns.clear();
        this.waterCreatureSpawns.add(new SpawnEntry(MushroomCow.class, 8, 4, 8));
    }
}
