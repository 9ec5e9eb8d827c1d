/*
 * Biome that only clears its water-creature spawn list after base construction.
 */
package unnamed;

public class EmptySpawnBiome extends Biome {
    public EmptySpawnBiome(int parId) {
        super(parId);
        this.waterCreatureSpawns.clear();

    }
}
