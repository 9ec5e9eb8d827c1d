/*
 * Sets up a biome using blockQV for top and filler, with water-creature spawns cleared, a tree
 * count of -999 and no flowers, grass or cacti.
 */
package unnamed;

public class Desert extends Biome {

    public Desert(int id) {
        super(id);
        waterCreatureSpawns.clear();
        fillerBlock = Blocks.blockQV.getDefaultState();
        topBlock = Blocks.blockQV.getDefaultState();
        decorator.treesPerChunk = -999;
        decorator.flowersPerChunk = 0;
        decorator.grassPerChunk = 0;
        decorator.cactiPerChunk = 0;
    }

}
