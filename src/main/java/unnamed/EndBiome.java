package unnamed;

/**
 * End stone islands, where only endermen spawn.
 */
public class EndBiome extends Biome {
    public EndBiome(int id) {
        super(id);
        this.creatureSpawns.clear();
        this.waterCreatureSpawns.clear();
        this.ambientSpawns.clear();
        this.waterAmbientSpawns.clear();
        this.creatureSpawns.add(new SpawnEntry(Enderman.class, 10, 4, 4));
        this.topBlock = Blocks.endStone.getDefaultState();
        this.fillerBlock = Blocks.endStone.getDefaultState();
    }
}
