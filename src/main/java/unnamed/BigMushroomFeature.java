package unnamed;

import java.util.Random;

/**
 * Grows a huge mushroom: a stem of 4 to 6 blocks under a cap. The brown kind has a flat cap of
 * radius 3 with cut corners; the red kind a small top of radius 1 over a hanging rim of radius 2.
 * Without a given block each mushroom picks one of the two kinds.
 */
public class BigMushroomFeature extends Decorator {
    private final Block mushroomType;

    public BigMushroomFeature() {
        super(false);
        this.mushroomType = null;
    }

    public BigMushroomFeature(Block mushroomType) {
        super(true);
        this.mushroomType = mushroomType;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        Block block = this.mushroomType != null ? this.mushroomType : (rand.nextInt(2) == 0 ? Blocks.BROWN_MUSHROOM_BLOCK : Blocks.RED_MUSHROOM_BLOCK);
        boolean flat = block == Blocks.BROWN_MUSHROOM_BLOCK;
        int height = rand.nextInt(3) + 4;

        if (pos.getY() < 1 || pos.getY() + height + 1 >= 256) {
            return false;
        }

        Block ground = world.getBlockState(pos.offset(Direction.DOWN)).getBlock();

        if (ground != Blocks.DIRT && ground != Blocks.GRASS && ground != Blocks.mycelium) {
            return false;
        }

        // The stem column and the space of the cap must be free.
        int capRadius = flat ? 3 : 2;

        for (int y = 0; y <= height; ++y) {
            int radius = y < height - 3 ? 0 : capRadius;

            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; ++z) {
                    if (!this.isOpen(world, pos.add(x, y, z))) {
                        return false;
                    }
                }
            }
        }

        if (flat) {
            this.placeLayer(world, pos.add(0, height, 0), block, 3, true);
        } else {
            this.placeLayer(world, pos.add(0, height, 0), block, 1, false);

            // The rim hangs three blocks below the top, one ring of radius 2 without its corners.
            for (int y = height - 3; y < height; ++y) {
                this.placeRing(world, pos.add(0, y, 0), block, 2);
            }
        }

        for (int y = 0; y < height; ++y) {
            BlockPos stemPos = pos.add(0, y, 0);

            if (this.isOpen(world, stemPos)) {
                this.setBlock(world, stemPos, block.getDefaultState().withProperty(GrowingBlock.AGE, GrowthStage.WHITE));
            }
        }

        return true;
    }

    private boolean isOpen(World world, BlockPos pos) {
        Material material = world.getBlockState(pos).getBlock().getMaterial();
        return world.isAirBlock(pos) || material == Material.air;
    }

    /**
     * A square layer around center; corners are skipped when cutCorners is set.
     */
    private void placeLayer(World world, BlockPos center, Block block, int radius, boolean cutCorners) {
        for (int x = -radius; x <= radius; ++x) {
            for (int z = -radius; z <= radius; ++z) {
                if (cutCorners && Math.abs(x) == radius && Math.abs(z) == radius) {
                    continue;
                }

                BlockPos capPos = center.add(x, 0, z);

                if (this.isOpen(world, capPos)) {
                    this.setBlock(world, capPos, block.getDefaultState().withProperty(GrowingBlock.AGE, faceOf(x, z, radius)));
                }
            }
        }
    }

    /**
     * The outer ring of a square of the given radius, corners left out.
     */
    private void placeRing(World world, BlockPos center, Block block, int radius) {
        for (int x = -radius; x <= radius; ++x) {
            for (int z = -radius; z <= radius; ++z) {
                boolean edge = Math.abs(x) == radius || Math.abs(z) == radius;

                if (!edge || Math.abs(x) == radius && Math.abs(z) == radius) {
                    continue;
                }

                BlockPos capPos = center.add(x, 0, z);

                if (this.isOpen(world, capPos)) {
                    this.setBlock(world, capPos, block.getDefaultState().withProperty(GrowingBlock.AGE, faceOf(x, z, radius)));
                }
            }
        }
    }

    /**
     * Which sides of a cap block show cap, from its offset to the stem: -z is north, -x west.
     */
    private static GrowthStage faceOf(int x, int z, int radius) {
        boolean west = x <= -radius || x < 0 && Math.abs(z) == radius;
        boolean east = x >= radius || x > 0 && Math.abs(z) == radius;
        boolean north = z <= -radius || z < 0 && Math.abs(x) == radius;
        boolean south = z >= radius || z > 0 && Math.abs(x) == radius;

        if (north) {
            return west ? GrowthStage.NORTH_WEST : (east ? GrowthStage.NORTH_EAST : GrowthStage.NORTH);
        }

        if (south) {
            return west ? GrowthStage.SOUTH_WEST : (east ? GrowthStage.SOUTH_EAST : GrowthStage.SOUTH);
        }

        return west ? GrowthStage.WEST : (east ? GrowthStage.EAST : GrowthStage.CENTER);
    }
}
