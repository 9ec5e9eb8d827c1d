package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

/**
 * Base of the structure generators (villages, strongholds and the like). While chunks are made it
 * looks at every chunk within range, asks the subclass whether a structure starts there and lays
 * out its pieces; when a chunk is decorated it builds the parts of every known structure that
 * fall into it.
 */
public abstract class StructureFeature {
    /**
     * How many chunks around the generated one are looked at for starts.
     */
    protected int range = 8;
    protected Random random = new Random();
    protected World world;
    /**
     * Laid-out structures by the chunk they start in.
     */
    protected Map<Long, StructureStart2> structureMap = Maps.newHashMap();

    public abstract String getSaveKey();

    protected abstract boolean shouldStart(int chunkX, int chunkZ);

    protected abstract StructureStart2 createStart(int chunkX, int chunkZ);

    /**
     * Looks for starts in every chunk within range of the given one. Each chunk reseeds the
     * random from the world seed and its own coordinates, so a structure is laid out the same
     * way whichever chunk first reaches it. The source and storage are not needed here.
     */
    public void generate(ChunkSource source, World world, int chunkX, int chunkZ, BlockStateStorage storage) {
        this.world = world;
        this.random.setSeed(world.getSeed());
        long xSeed = this.random.nextLong();
        long zSeed = this.random.nextLong();

        for (int x = chunkX - this.range; x <= chunkX + this.range; ++x) {
            for (int z = chunkZ - this.range; z <= chunkZ + this.range; ++z) {
                long key = Player.toLong(x, z);

                if (!this.structureMap.containsKey(key)) {
                    this.random.setSeed((long) x * xSeed ^ (long) z * zSeed ^ world.getSeed());

                    if (this.shouldStart(x, z)) {
                        this.structureMap.put(key, this.createStart(x, z));
                    }
                }
            }
        }
    }

    /**
     * Builds, within the 16x16 area that decorating the given chunk fills (offset by 8 blocks),
     * the pieces of every structure that reaches into it. True if any structure was touched.
     */
    public boolean generateInChunk(World world, Random rand, Player chunkPos) {
        this.world = world;
        int x = (chunkPos.chunkX << 4) + 8;
        int z = (chunkPos.chunkZ << 4) + 8;
        StructureBoundingBox area = new StructureBoundingBox(x, z, x + 15, z + 15);
        boolean generated = false;

        for (StructureStart2 start : this.structureMap.values()) {
            if (start.canGenerate() && start.getBoundingBox().intersects(area)) {
                start.removeInvalid(world, rand, area);
                generated = true;
            }
        }

        return generated;
    }

    /**
     * True when a piece of some structure holds the position.
     */
    public boolean isInsideVillage(BlockPos pos) {
        for (StructureStart2 start : this.structureMap.values()) {
            if (start.canGenerate() && start.getBoundingBox().contains(pos)) {
                for (StructurePiece piece : start.getComponents()) {
                    if (piece.getBoundingBox().contains(pos)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True when the position lies in the overall bounds of some structure, piece or not.
     */
    public boolean isVillageSpawnSite(World world, BlockPos pos) {
        this.world = world;

        for (StructureStart2 start : this.structureMap.values()) {
            if (start.canGenerate() && start.getBoundingBox().contains(pos)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The centre of the first piece of the structure nearest to the position, after laying out
     * the starts within range of it; null when there is none.
     */
    public BlockPos locate(World world, BlockPos pos) {
        this.generate(null, world, pos.getX() >> 4, pos.getZ() >> 4, null);
        BlockPos nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        for (StructureStart2 start : this.structureMap.values()) {
            if (!start.canGenerate() || start.getComponents().isEmpty()) {
                continue;
            }

            BlockPos center = start.getComponents().getFirst().getCenter();
            double dx = center.getX() - pos.getX();
            double dz = center.getZ() - pos.getZ();
            double distance = dx * dx + dz * dz;

            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = center;
            }
        }

        return nearest;
    }
}
