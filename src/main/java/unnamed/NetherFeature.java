package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * Places one NetherStart in each square region of spacing by spacing chunks, at a chunk drawn
 * from the region's seed and kept separation chunks away from the region's far edges. Monsters
 * spawning inside one are drawn from getSpawnEntries.
 */
public class NetherFeature extends StructureFeature {
    private final int spacing = 16;
    private final int separation = 4;
    private final List<SpawnEntry> spawnEntries = Lists.newArrayList();

    public NetherFeature() {
        this.spawnEntries.add(new SpawnEntry(Blaze.class, 10, 2, 3));
    }

    @Override
    protected boolean shouldStart(int chunkX, int chunkZ) {
        int regionX = Math.floorDiv(chunkX, this.spacing);
        int regionZ = Math.floorDiv(chunkZ, this.spacing);
        Random random = this.world.setRandomSeed(regionX, regionZ, 10387314);
        int startX = regionX * this.spacing + random.nextInt(this.spacing - this.separation);
        int startZ = regionZ * this.spacing + random.nextInt(this.spacing - this.separation);
        return chunkX == startX && chunkZ == startZ;
    }

    @Override
    protected StructureStart2 createStart(int chunkX, int chunkZ) {
        return new NetherStart(this.world, this.random, chunkX, chunkZ);
    }

    public List<SpawnEntry> getSpawnEntries() {
        return this.spawnEntries;
    }

    /**
     * The same name the start class is registered under.
     */
    @Override
    public String getSaveKey() {
        return NameTable.strings[0x32b & 0x5329];
    }
}
