/*
 * Builds and tracks one generated structure start. The world constructor seeds a Random from the
 * world seed and chunk coordinates and lays down a MansionEntrance as the first component. A
 * Player set records keys already spawned for: onSpawn adds to it and canSpawn rejects any
 * recorded key, while writeExtra and readExtra save and restore it as a list of chunkX/chunkZ
 * pairs. A start made by the no-arg constructor gets its components later, when removeInvalid
 * rebuilds them.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Random;
import java.util.Set;

public class FeatureStart extends StructureStart2 {
    private boolean generated;
    /**
     * Duplicates are decided by Player equality, so each key is accepted by canSpawn at most once.
     */
    private final Set<Player> placedPositions = Sets.newHashSet();

    @Override
    public void writeExtra(CompoundTag nbt) {
        super.writeExtra(nbt);
        ListTag list = new ListTag();
        for (Player player : this.placedPositions) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.putInt(StringTableQ.strings[0x88d & 0x30ad], player.chunkX);
            playerTag.putInt(StringTableQ.strings[0x1891 & 0x22b1], player.chunkZ);
            list.add(playerTag);
        }
        nbt.put(StringTableU.strings[0x157b & 0x3fb], list);
    }

    @Override
    public void readExtra(CompoundTag nbt) {
        super.readExtra(nbt);
        // The set is restored only when the stored entry passes this type check; otherwise it
        // stays empty and this class rejects no key.
        if (nbt.hasType(StringTableU.strings[0x97b & 0x17f], 9)) {
            ListTag list = nbt.getList(StringTableU.strings[0x31fb & 0x497b], 10);
            for (int i = 0; i < list.size(); ++i) {
                CompoundTag playerTag = list.getCompound(i);
                this.placedPositions.add(new Player(playerTag.getInt(StringTableQ.strings[0x429d & ~0x7730]), playerTag.getInt(StringTableQ.strings[0x2b7 & ~0x2e2e])));
            }
        }
    }

    @Override
    public void onSpawn(Player player) {
        super.onSpawn(player);
        this.placedPositions.add(player);
    }

    /**
     * Mixing chunkX and chunkZ with two longs drawn from the world seed makes the layout depend
     * only on the world seed and the chunk, so the same chunk always rebuilds the same entrance.
     * The origin sits 29 blocks back from the chunk centre: chunkX 2 gives 2 * 16 + 8 - 29 = 11.
     */
    private void initialize(World world, Random rand, int chunkX, int chunkZ) {
        rand.setSeed(world.getSeed());
        long rand1 = rand.nextLong();
        long rand2 = rand.nextLong();
        long randomModded = (long) chunkX * rand1 ^ (long) chunkZ * rand2 ^ world.getSeed();
        rand.setSeed(randomModded);
        int i = chunkX * 16 + 8 - 29;
        int j = chunkZ * 16 + 8 - 29;
        Direction direction = Plane.HORIZONTAL.randomDirection(rand);
        this.components.add(new MansionEntrance(rand, i, j, direction));
        this.computeBoundingBox();
        this.generated = true;
    }

    @Override
    public boolean canSpawn(Player player) {
        return !this.placedPositions.contains(player) && super.canSpawn(player);
    }

    public FeatureStart(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        this.initialize(world, random, chunkX, chunkZ);
    }

    @Override
    public void removeInvalid(World world, Random random, StructureBoundingBox box) {
        // generated is not saved by writeExtra, so a start from the no-arg constructor arrives
        // here with it false and is rebuilt before the parent filters components; getSizeX() and
        // getSizeZ() are passed as the chunk coordinates.
        if (!this.generated) {
            this.components.clear();
            this.initialize(world, random, this.getSizeX(), this.getSizeZ());
        }
        super.removeInvalid(world, random, box);
    }

    public FeatureStart() {
    }
}
