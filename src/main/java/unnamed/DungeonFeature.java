package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * Without a block, builds a dungeon: a cobblestone room cut into solid ground with a mob spawner
 * in the middle and up to two chests along the walls. With a block, places one source of that
 * liquid where it is walled in on three sides and may flow out of the fourth.
 */
public class DungeonFeature extends Decorator {
    private static final List<LootEntry2> chestLoot = Lists.newArrayList(new LootEntry2(Items.saddle, 0, 1, 1, 10), new LootEntry2(Items.ironIngot, 0, 1, 4, 10), new LootEntry2(Items.bread, 0, 1, 1, 10), new LootEntry2(Items.redstone, 0, 1, 4, 10), new LootEntry2(Items.goldIngot, 0, 1, 4, 5), new LootEntry2(Items.melonSeeds, 0, 2, 4, 10), new LootEntry2(Items.pumpkinSeeds, 0, 2, 4, 10), new LootEntry2(Items.diamond, 0, 1, 2, 2));
    /**
     * The spawner's mob is drawn from these; Zombie twice, so it comes up half the time.
     */
    private static final Class<?>[] spawnerMobs = {Skeleton.class, Zombie.class, Zombie.class, Spider.class};
    private final Block liquid;

    public DungeonFeature() {
        this.liquid = null;
    }

    public DungeonFeature(Block liquid) {
        this.liquid = liquid;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        return this.liquid != null ? this.placeSpring(world, pos) : this.placeDungeon(world, rand, pos);
    }

    /**
     * The liquid goes only into stone with stone above and below, exactly three stone sides and
     * one open side.
     */
    private boolean placeSpring(World world, BlockPos pos) {
        if (world.getBlockState(pos.offset(Direction.UP)).getBlock() != Blocks.stone || world.getBlockState(pos.offset(Direction.DOWN)).getBlock() != Blocks.stone) {
            return false;
        }

        Block here = world.getBlockState(pos).getBlock();

        if (here != Blocks.stone && !world.isAirBlock(pos)) {
            return false;
        }

        int stoneSides = 0;
        int openSides = 0;

        for (Direction side : Plane.HORIZONTAL) {
            BlockPos next = pos.offset(side);

            if (world.getBlockState(next).getBlock() == Blocks.stone) {
                ++stoneSides;
            } else if (world.isAirBlock(next)) {
                ++openSides;
            }
        }

        if (stoneSides != 3 || openSides != 1) {
            return false;
        }

        world.setBlockState(pos, this.liquid.getDefaultState(), 2);
        return true;
    }

    /**
     * The room is 7 or 9 blocks wide each way and 5 tall, walls included. Floor and ceiling must be
     * solid all over, and the walls may open to the outside in one to five places, so the room
     * lies in a cave without being swallowed by one.
     */
    private boolean placeDungeon(World world, Random rand, BlockPos pos) {
        int radiusX = rand.nextInt(2) + 2;
        int radiusZ = rand.nextInt(2) + 2;
        int openings = 0;

        for (int x = -radiusX - 1; x <= radiusX + 1; ++x) {
            for (int y = -1; y <= 4; ++y) {
                for (int z = -radiusZ - 1; z <= radiusZ + 1; ++z) {
                    BlockPos at = pos.add(x, y, z);
                    boolean solid = world.getBlockState(at).getBlock().getMaterial().isSolidShape();

                    if ((y == -1 || y == 4) && !solid) {
                        return false;
                    }

                    boolean wall = x == -radiusX - 1 || x == radiusX + 1 || z == -radiusZ - 1 || z == radiusZ + 1;

                    if (wall && y == 0 && world.isAirBlock(at) && world.isAirBlock(at.offset(Direction.UP))) {
                        ++openings;
                    }
                }
            }
        }

        if (openings < 1 || openings > 5) {
            return false;
        }

        for (int x = -radiusX - 1; x <= radiusX + 1; ++x) {
            for (int y = 3; y >= -1; --y) {
                for (int z = -radiusZ - 1; z <= radiusZ + 1; ++z) {
                    BlockPos at = pos.add(x, y, z);
                    boolean wall = x == -radiusX - 1 || x == radiusX + 1 || y == -1 || z == -radiusZ - 1 || z == radiusZ + 1;

                    if (!wall) {
                        world.setBlockToAir(at);
                    } else if (at.getY() >= 0 && !world.getBlockState(at.offset(Direction.DOWN)).getBlock().getMaterial().isSolidShape()) {
                        // Walls over open space are left out, so the room stays open to caves.
                        world.setBlockToAir(at);
                    } else if (world.getBlockState(at).getBlock().getMaterial().isSolidShape()) {
                        // The floor is mossy in three cells of four; every other wall is plain.
                        Block wallBlock = y == -1 && rand.nextInt(4) != 0 ? Blocks.mossyCobblestone : Blocks.cobblestone;
                        world.setBlockState(at, wallBlock.getDefaultState(), 2);
                    }
                }
            }
        }

        this.placeChests(world, rand, pos, radiusX, radiusZ);
        world.setBlockState(pos, Blocks.mobSpawner.getDefaultState(), 2);
        TileEntity tileEntity = world.getTileEntity(pos);

        if (tileEntity instanceof StorageTileEntity) {
            ((StorageTileEntity) tileEntity).getInventory().setEntityId(mobName(spawnerMobs[rand.nextInt(spawnerMobs.length)]));
        }

        return true;
    }

    /**
     * Two chests, each given three tries at a free floor cell that touches exactly one wall.
     */
    private void placeChests(World world, Random rand, BlockPos pos, int radiusX, int radiusZ) {
        for (int chest = 0; chest < 2; ++chest) {
            for (int attempt = 0; attempt < 3; ++attempt) {
                BlockPos at = pos.add(rand.nextInt(radiusX * 2 + 1) - radiusX, 0, rand.nextInt(radiusZ * 2 + 1) - radiusZ);

                if (!world.isAirBlock(at)) {
                    continue;
                }

                int walls = 0;

                for (Direction side : Plane.HORIZONTAL) {
                    if (world.getBlockState(at.offset(side)).getBlock().getMaterial().isSolidShape()) {
                        ++walls;
                    }
                }

                if (walls == 1) {
                    world.setBlockState(at, Blocks.chest.correctFacing(world, at, Blocks.chest.getDefaultState()), 2);
                    TileEntity tileEntity = world.getTileEntity(at);

                    if (tileEntity instanceof IInventory) {
                        LootEntry2.distributeLoot(rand, chestLoot, (IInventory) tileEntity, 8);
                    }

                    break;
                }
            }
        }
    }

    /**
     * The registered name of a mob class, looked up through its id; null if it has none.
     */
    private static String mobName(Class<?> mobClass) {
        for (int id = 0; id < 256; ++id) {
            if (EntityRegistry2.getClassById(id) == mobClass) {
                return EntityRegistry2.getNameById(id);
            }
        }

        return null;
    }
}
