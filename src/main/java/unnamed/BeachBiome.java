/*
 * Biome whose top and filler blocks are both blockQK, with water-creature spawns cleared and the
 * decorator's tree, dead bush, mushroom and reed counts overridden.
 */
package unnamed;

public class BeachBiome extends Biome {
    public BeachBiome(int id) {
        super(id);
        this.waterCreatureSpawns.clear();
        this.fillerBlock = Blocks.blockQK.getDefaultState();
        this.topBlock = Blocks.blockQK.getDefaultState();

        this.decorator.treesPerChunk = -999;
        this.decorator.deadBushPerChunk = 0;
        this.decorator.mushroomsPerChunk = 0;
        this.decorator.reedsPerChunk = 0;
    }
}
