/*
 * Follows one entity's eye position and light level, and flags the surrounding render chunks for
 * rebuilding when either changes. update skips most calls: those within 500 ms of the last one in
 * translucent mode, and those where the entity moved 0.1 or less on every axis with an unchanged
 * level. Otherwise it records the new position, level and inSpecialBlock flag, which
 * TrackerManager.getLevelAt reads. While the level is above zero it flags the 2x2x2 group of
 * chunks nearest the eye and remembers their positions. Chunks remembered from the previous pass
 * that are no longer in the group are flagged once more and then forgotten.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class PositionTracker {
    private Entity entity = null;

    /**
     * Starting these at Integer.MIN_VALUE gives the first update a huge delta, so it passes the
     * movement check.
     */
    private double lastX = Integer.MIN_VALUE;
    private double lastY = Integer.MIN_VALUE;
    private double lastZ = Integer.MIN_VALUE;

    private int level = 0;

    /**
     * The eye height is read once, in the constructor; later changes to it are not seen.
     */
    private double eyeHeight = 0;

    private boolean inSpecialBlock = false;

    private long lastUpdate = 0;

    /**
     * Holds the positions of the chunks flagged on the last accepted update; clearChunks flags
     * them again.
     */
    private Set<BlockPos> trackedBlocks = new HashSet<BlockPos>();

    private final MutableVec3i mutablePos = new MutableVec3i();

    public double getLastX() {
        return lastX;
    }

    public double getLastZ() {
        return lastZ;
    }

    public double getLastY() {
        return lastY;
    }

    public PositionTracker(Entity entity) {
        this.entity = entity;
        eyeHeight = entity.getEyeHeight();
    }

    public void update(WorldRenderer worldRenderer) {
        // lastUpdate starts at 0, so the first call always passes this throttle.
        if (GameDisplay.isTranslucentMode()) {
            long now = System.currentTimeMillis();
            if (now >= lastUpdate + 500) {
                lastUpdate = now;
            } else {
                return;
            }
        }

        // The 0.5 offset lines the stored position up with integer block coordinates. Worked
        // example: posX 10.5 stores 10.0, so getLevelAt sees dx = 0 for blocks at x = 10.
        double x = entity.posX - 0.5;
        double y = entity.posY - 0.5 + eyeHeight;
        double z = entity.posZ - 0.5;

        int newLevel = TrackerManager.getTrackingLevel(entity);

        double dx = x - lastX;
        double dy = y - lastY;
        double dz = z - lastZ;
        double treshold = 0.1;

        // All three axes must stay within 0.1 and the level must be unchanged for the update to be
        // skipped; a level change alone forces a refresh.
        if (   Math.abs(dx) <= treshold && Math.abs(dy) <= treshold
            && Math.abs(dz) <= treshold && level == newLevel)
        {
            return;
        }

        lastX = x;
        lastY = y;
        lastZ = z;
        level = newLevel;

        // The flag is cleared before the lookup, so it stays false when there is no world.
        inSpecialBlock = false;
        World world = worldRenderer.getWorld();
        if (world != null) {
            mutablePos.setPos(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
            inSpecialBlock = world.getBlockState(mutablePos).getBlock() == Blocks.aTo;
        }

        Set<BlockPos> oldBlocks = trackedBlocks;
        Set<BlockPos> newBlocks = new HashSet<BlockPos>();

        // mark new cubes for update and remove processed ones from old list
        if (newLevel > 0) {
            // Each axis picks the neighbouring chunk on the nearer side. Worked example: x floor
            // 37 gives 37 & 15 = 5, so WEST; x floor 45 gives 13, so EAST.
            Direction dirX = (MathHelper.floor(x) & 15) >= 8 ? Direction.EAST   : Direction.WEST;
            Direction dirY = (MathHelper.floor(y) & 15) >= 8 ? Direction.UP  : Direction.DOWN;
            Direction dirZ = (MathHelper.floor(z) & 15) >= 8 ? Direction.SOUTH : Direction.NORTH;

            RenderChunk renderChunk = worldRenderer.getChunkAt(new BlockPos(x, y, z));
            // These eight chunks form a 2x2x2 cube: the base chunk, its X, Z and XZ neighbours,
            // and the same four offset along dirY.
            RenderChunk renderChunk2 = worldRenderer.getRenderChunk(renderChunk, dirX);
            RenderChunk renderChunk3 = worldRenderer.getRenderChunk(renderChunk, dirZ);
            RenderChunk renderChunk4 = worldRenderer.getRenderChunk(renderChunk2, dirZ);
            RenderChunk renderChunk5 = worldRenderer.getRenderChunk(renderChunk, dirY);
            RenderChunk renderChunk6 = worldRenderer.getRenderChunk(renderChunk5, dirX);
            RenderChunk renderChunk7 = worldRenderer.getRenderChunk(renderChunk5, dirZ);
            RenderChunk renderChunk8 = worldRenderer.getRenderChunk(renderChunk6, dirZ);

            // Each call removes that chunk's position from oldBlocks, so afterwards oldBlocks
            // holds only the chunks the entity has moved away from.
            updateChunk(renderChunk, oldBlocks, newBlocks);
            updateChunk(renderChunk2, oldBlocks, newBlocks);
            updateChunk(renderChunk3, oldBlocks, newBlocks);
            updateChunk(renderChunk4, oldBlocks, newBlocks);
            updateChunk(renderChunk5, oldBlocks, newBlocks);
            updateChunk(renderChunk6, oldBlocks, newBlocks);
            updateChunk(renderChunk7, oldBlocks, newBlocks);
            updateChunk(renderChunk8, oldBlocks, newBlocks);
        }

        // mark cubes that are no longer tracked for update
        clearChunks(worldRenderer);

        // The swap happens only after clearChunks, which walks trackedBlocks, the same set as
        // oldBlocks. At level 0 nothing was removed from that set, so every previously tracked
        // chunk is flagged and the new set stays empty.
        trackedBlocks = newBlocks;
    }

    /**
     * TrackerManager calls this on removal to flag every chunk still tracked; it does not empty
     * trackedBlocks.
     */
    public void clearChunks(WorldRenderer worldRenderer) {
        for (BlockPos pos : trackedBlocks) {
            updateChunk(worldRenderer.getChunkAt(pos), null, null);
        }
    }

    /**
     * Passing null sets, as clearChunks does, only flags the chunk. A null chunk is skipped. Only
     * chunks whose render info is present and not empty get flagged, but the position bookkeeping
     * runs either way.
     */
    private void updateChunk(RenderChunk chunk, Set<BlockPos> oldBlocks, Set<BlockPos> newBlocks) {
        if (chunk != null) {
            ChunkRenderState chunkRenderState = chunk.getRenderInfo();
            BlockPos pos;
            if (chunkRenderState != null && !chunkRenderState.isEmpty()) {
                chunk.setNeedsUpdate(true);
            }

            pos = chunk.getPosition();
            if (oldBlocks != null) {
                oldBlocks.remove(pos);
            }
            if (newBlocks != null) {
                newBlocks.add(pos);
            }
        }
    }


    public int getLevel() {
        return level;
    }

    public boolean isInSpecialBlock() {
        return inSpecialBlock;
    }

    @Override
    public String toString() {
        return ItemKeys.strings[~0x6ca0 & 0x347] + entity + ItemKeys.strings[0x43e8 & 0xb4f] + eyeHeight;
    }

    public Entity getEntity() {
        return entity;
    }
}
