package unnamed;

import java.util.Random;

/**
 * An acacia: a trunk of 5 to 7 blocks that leans out to one side for its upper part and carries a
 * flat crown, two layers thick, where it ends. Half the time a second, shorter bough leans the
 * other way with its own crown.
 */
public class AcaciaTreeGenerator extends TreeGenerator {
    private static final BlockState2 TRUNK = Blocks.LOG2.getDefaultState().withProperty(LogBlock.VARIANT2, PlantType.ACACIA);
    private static final BlockState2 LEAVES = Blocks.leaves2.getDefaultState().withProperty(LeavesBlock3.VARIANT, PlantType.ACACIA).withProperty(LeavesBlock.needsDecayCheck, Boolean.FALSE);

    public AcaciaTreeGenerator(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos startPos) {
        int height = rand.nextInt(3) + 5;

        if (!this.hasRoom(world, startPos, height + 1, 0) || !this.isSoil(world, startPos)) {
            return false;
        }

        this.setDirtAt(world, startPos.offset(Direction.DOWN));
        Direction lean = Plane.HORIZONTALS[rand.nextInt(4)];
        // The trunk goes straight up to bendAt, then moves one block sideways on each layer.
        int bendAt = height - rand.nextInt(3) - 1;
        BlockPos top = this.growBough(world, startPos, height, bendAt, lean);
        this.placeCrown(world, top);

        if (rand.nextBoolean()) {
            Direction other = Plane.HORIZONTALS[rand.nextInt(4)];

            if (other != lean) {
                BlockPos fork = startPos.add(0, bendAt - 1, 0);
                BlockPos end = this.growBough(world, fork, rand.nextInt(2) + 2, 0, other);
                this.placeCrown(world, end);
            }
        }

        return true;
    }

    /**
     * Places length blocks of wood upward from start, leaning toward side from bendAt on; returns
     * the last one.
     */
    private BlockPos growBough(World world, BlockPos start, int length, int bendAt, Direction side) {
        BlockPos pos = start;

        for (int y = 0; y < length; ++y) {
            if (y > 0) {
                pos = pos.offset(Direction.UP);
            }

            if (y >= bendAt && y > 0) {
                pos = pos.offset(side);
            }

            this.placeIfOpen(world, pos, TRUNK);
        }

        return pos;
    }

    /**
     * A wide layer of radius 3 level with the top wood and a layer of radius 2 above it.
     */
    private void placeCrown(World world, BlockPos top) {
        this.placeLeafLayer(world, top, 3, LEAVES);
        this.placeLeafLayer(world, top.offset(Direction.UP), 2, LEAVES);
    }
}
