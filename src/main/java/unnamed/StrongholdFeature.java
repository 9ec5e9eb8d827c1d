package unnamed;

import java.util.Map;
import java.util.Random;

/**
 * Places a few strongholds per world, evenly spread around a ring about the world's origin. The
 * positions follow from the world seed alone and are worked out the first time they are needed.
 */
public class StrongholdFeature extends StructureFeature {
    /**
     * How many strongholds there are and how far from the origin, in chunks, the ring lies.
     */
    private final int count = 3;
    private final int distance = 32;
    private Player[] positions;
    private long positionsSeed;

    /**
     * The options come from the world preset; no stronghold option is read, so the ring keeps its
     * count and distance.
     */
    public StrongholdFeature(Map<String, String> options) {
    }

    @Override
    protected boolean shouldStart(int chunkX, int chunkZ) {
        for (Player position : this.getPositions()) {
            if (position.chunkX == chunkX && position.chunkZ == chunkZ) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected StructureStart2 createStart(int chunkX, int chunkZ) {
        return new UndergroundStart(this.world, this.random, chunkX, chunkZ);
    }

    @Override
    public String getSaveKey() {
        return KeyTable.strings[0x223f & 0x137f];
    }

    /**
     * Lays out the nearest stronghold's pieces first, since the base only finds structures it
     * already knows.
     */
    @Override
    public BlockPos locate(World world, BlockPos pos) {
        this.world = world;
        Player nearest = null;
        long nearestDistance = Long.MAX_VALUE;
        for (Player position : this.getPositions()) {
            long dx = position.getMiddleBlockX() - pos.getX();
            long dz = position.getMiddleBlockZ() - pos.getZ();
            if (dx * dx + dz * dz < nearestDistance) {
                nearestDistance = dx * dx + dz * dz;
                nearest = position;
            }
        }
        return nearest == null ? null : super.locate(world, new BlockPos(nearest.getMiddleBlockX(), pos.getY(), nearest.getMiddleBlockZ()));
    }

    /**
     * The first stronghold sits at a random angle, the others follow at equal angles. Each lies
     * between 1.25 and 2.25 times the distance from the origin.
     */
    private Player[] getPositions() {
        if (this.positions == null || this.positionsSeed != this.world.getSeed()) {
            Random random = new Random(this.world.getSeed());
            double angle = random.nextDouble() * Math.PI * 2.0D;
            this.positions = new Player[this.count];
            for (int i = 0; i < this.count; ++i) {
                double radius = (1.25D + random.nextDouble()) * this.distance;
                int chunkX = (int) Math.round(Math.cos(angle) * radius);
                int chunkZ = (int) Math.round(Math.sin(angle) * radius);
                this.positions[i] = new Player(chunkX, chunkZ);
                angle += Math.PI * 2.0D / this.count;
            }
            this.positionsSeed = this.world.getSeed();
        }
        return this.positions;
    }
}
