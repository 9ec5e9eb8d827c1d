package unnamed;

import java.util.Random;

/**
 * Places something into a world at a position: the base of every feature, tree and plant
 * generator. Used as it is, it scatters two-block plants of the type last set.
 */
public class Decorator {
    /**
     * Whether placed blocks tell their neighbours and clients (flag 3) or only the clients (2).
     */
    private final boolean notify;
    private PlantVariant type;

    public Decorator() {
        this(false);
    }

    public Decorator(boolean notify) {
        this.notify = notify;
    }

    public void setType(PlantVariant type) {
        this.type = type;
    }

    /**
     * Tries 64 spots around the position, within 7 blocks sideways and 3 up or down, and plants
     * on each free spot the plant can stand on. True if any was planted.
     */
    public boolean generate(World world, Random rand, BlockPos pos) {
        boolean placed = false;

        for (int i = 0; i < 64; ++i) {
            BlockPos spot = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (world.isAirBlock(spot) && (!world.provider.getHasNoSky() || spot.getY() < 254) && Blocks.blockQB.canPlaceBlockAt(world, spot)) {
                Blocks.blockQB.setPlant(world, spot, this.type, 2);
                placed = true;
            }
        }

        return placed;
    }

    /**
     * The name the chunk generators call generate by.
     */
    public boolean place(World world, Random rand, BlockPos pos) {
        return this.generate(world, rand, pos);
    }

    protected void setBlock(World world, BlockPos pos, BlockState2 state) {
        world.setBlockStateWithFlags(pos, state, this.notify ? 3 : 2);
    }
}
