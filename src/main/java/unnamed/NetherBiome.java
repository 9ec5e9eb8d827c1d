package unnamed;

/**
 * Netherrack through and through, where only ghasts spawn.
 */
public class NetherBiome extends Biome {
    public NetherBiome(int id) {
        super(id);
        this.creatureSpawns.clear();
        this.waterCreatureSpawns.clear();
        this.ambientSpawns.clear();
        this.waterAmbientSpawns.clear();
        this.creatureSpawns.add(new SpawnEntry(Ghast.class, 50, 4, 4));
        this.topBlock = Blocks.netherrack.getDefaultState();
        this.fillerBlock = Blocks.netherrack.getDefaultState();
    }
}
