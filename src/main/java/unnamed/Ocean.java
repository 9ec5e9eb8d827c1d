/*
 * Defines a biome with every spawn list emptied and refilled with just an Enderman creature entry,
 * blockRl as top and filler, a SkyDecorator, and sky colour 0 at every temperature.
 */
package unnamed;

public class Ocean extends Biome {

    @Override
    public int getSkyColorByTemp(float temperature) {
        return 0;
    }

    public Ocean(int id) {
        super(id);
        creatureSpawns.clear();
        waterCreatureSpawns.clear();
        ambientSpawns.clear();
        waterAmbientSpawns.clear();
        creatureSpawns.add(new SpawnEntry(Enderman.class, 10, 4, 4));
        fillerBlock = Blocks.blockRl.getDefaultState();
        topBlock = Blocks.blockRl.getDefaultState();
        decorator = new SkyDecorator();
    }

}
