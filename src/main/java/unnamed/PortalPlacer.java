package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

/**
 * Puts entities arriving in a world into a portal there: the nearest one within 128 blocks, or a
 * new obsidian portal built next to the arrival point when there is none. In the end they get an
 * obsidian floor instead. Portals found are
 * remembered by column, and forgotten once unused for a while.
 */
public class PortalPlacer {
    private static final int SEARCH_RADIUS = 128;
    /**
     * Ticks an unused remembered portal is kept.
     */
    private static final long KEEP_TICKS = 300L;
    private final ServerWorld world;
    /**
     * Portal block position and the world time of its last use, by the arrival column.
     */
    private final Map<Long, long[]> knownPortals = Maps.newHashMap();

    public PortalPlacer(ServerWorld world) {
        this.world = world;
    }

    /**
     * Moves the entity into a portal near where it stands, building one first if none is found.
     */
    public void refreshEntityChunk(Entity entity, float yaw) {
        // The end has no portal to arrive in: a 5x5 obsidian floor is laid under the arrival
        // point, three blocks of air are cleared above it, and the entity stands on it.
        if (this.world.provider.getDimensionId() == 1) {
            int x = MathHelper.floor(entity.posX);
            int y = MathHelper.floor(entity.posY) - 1;
            int z = MathHelper.floor(entity.posZ);
            for (int dx = -2; dx <= 2; ++dx) {
                for (int dz = -2; dz <= 2; ++dz) {
                    for (int dy = -1; dy < 3; ++dy) {
                        this.world.setBlockState(new BlockPos(x + dx, y + dy, z + dz), dy < 0 ? Blocks.obsidian.getDefaultState() : Blocks.air.getDefaultState());
                    }
                }
            }
            entity.setLocationAndAngles(x, y, z, entity.rotationYaw, 0.0F);
            entity.motionX = entity.motionY = entity.motionZ = 0.0D;
            return;
        }
        if (!this.placeInExistingPortal(entity, yaw)) {
            this.makePortal(entity);
            this.placeInExistingPortal(entity, yaw);
        }
    }

    /**
     * Every 100 ticks, forgets the portals unused for more than KEEP_TICKS.
     */
    public void tick(long worldTime) {
        if (worldTime % 100L == 0L) {
            Iterator<long[]> it = this.knownPortals.values().iterator();
            while (it.hasNext()) {
                if (it.next()[1] < worldTime - KEEP_TICKS) {
                    it.remove();
                }
            }
        }
    }

    private boolean placeInExistingPortal(Entity entity, float yaw) {
        int x = MathHelper.floor(entity.posX);
        int z = MathHelper.floor(entity.posZ);
        long column = Player.toLong(x, z);
        BlockPos portal = null;
        long[] known = this.knownPortals.get(column);
        if (known != null) {
            portal = BlockPos.fromLong(known[0]);
            known[1] = this.world.getTotalWorldTime();
        } else {
            double nearest = -1.0D;
            for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; ++dx) {
                for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; ++dz) {
                    for (int y = this.world.getHeight() - 1; y >= 0; --y) {
                        BlockPos pos = new BlockPos(x + dx, y, z + dz);
                        if (this.world.getBlockState(pos).getBlock() != Blocks.portal) {
                            continue;
                        }
                        // The lowest block of a portal column stands for the whole column.
                        while (this.world.getBlockState(pos.offset(Direction.DOWN)).getBlock() == Blocks.portal) {
                            pos = pos.offset(Direction.DOWN);
                        }
                        double distance = pos.distanceSq(entity.posX, entity.posY, entity.posZ);
                        if (nearest < 0.0D || distance < nearest) {
                            nearest = distance;
                            portal = pos;
                        }
                        y = pos.getY();
                    }
                }
            }
            if (portal != null) {
                this.knownPortals.put(column, new long[] {portal.toLong(), this.world.getTotalWorldTime()});
            }
        }
        if (portal == null) {
            return false;
        }
        entity.motionX = 0.0D;
        entity.motionY = 0.0D;
        entity.motionZ = 0.0D;
        entity.setLocationAndAngles(portal.getX() + 0.5D, portal.getY(), portal.getZ() + 0.5D, yaw, entity.rotationPitch);
        return true;
    }

    /**
     * Builds a portal along the x axis: an obsidian frame 4 wide and 5 high around 2x3 portal
     * blocks, standing on an obsidian ledge with air cleared on both sides. It goes on the first
     * ground within 16 blocks that has room for it, or else floats at the arrival point, kept
     * between height 70 and 10 below the top.
     */
    private void makePortal(Entity entity) {
        int x = MathHelper.floor(entity.posX);
        int y = MathHelper.floor(entity.posY);
        int z = MathHelper.floor(entity.posZ);
        BlockPos base = null;
        search:
        for (int radius = 0; radius <= 16; ++radius) {
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    if (Math.abs(dx) != radius && Math.abs(dz) != radius) {
                        continue;
                    }
                    for (int by = this.world.getHeight() - 8; by > 0; --by) {
                        BlockPos pos = new BlockPos(x + dx, by, z + dz);
                        if (this.hasRoom(pos)) {
                            base = pos;
                            break search;
                        }
                    }
                }
            }
        }
        if (base == null) {
            base = new BlockPos(x, MathHelper.clampInt(y, 70, this.world.getHeight() - 10), z);
        }
        for (int dx = -1; dx <= 2; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                // The ledge the frame stands on, with three free blocks above it.
                this.world.setBlockState(base.add(dx, -1, dz), Blocks.obsidian.getDefaultState());
                for (int dy = 0; dy < 3; ++dy) {
                    this.world.setBlockState(base.add(dx, dy, dz), Blocks.air.getDefaultState());
                }
            }
        }
        BlockState2 portalState = Blocks.portal.getDefaultState().withProperty(BlockPortal.AXIS, Axis.X);
        for (int dx = -1; dx <= 2; ++dx) {
            for (int dy = -1; dy <= 3; ++dy) {
                boolean frame = dx == -1 || dx == 2 || dy == -1 || dy == 3;
                // Frame first, with neighbour updates off, so no portal block breaks while built.
                this.world.setBlockState(base.add(dx, dy, 0), frame ? Blocks.obsidian.getDefaultState() : portalState, 2);
            }
        }
    }

    /**
     * Solid ground under a 4x3 footprint with 4 free blocks above each cell.
     */
    private boolean hasRoom(BlockPos pos) {
        for (int dx = -1; dx <= 2; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                if (!this.world.getBlockState(pos.add(dx, -1, dz)).getBlock().getMaterial().isSolidShape()) {
                    return false;
                }
                for (int dy = 0; dy < 4; ++dy) {
                    if (!this.world.isAirBlock(pos.add(dx, dy, dz))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
