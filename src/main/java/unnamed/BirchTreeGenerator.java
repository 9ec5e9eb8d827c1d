package unnamed;

import java.util.Random;

/**
 * A birch: the small tree's shape with birch wood and leaves, its trunk 5 to 7 blocks, or 10 to
 * 12 when tall.
 */
public class BirchTreeGenerator extends TreeGenerator {
    private static final BlockState2 TRUNK = Blocks.LOG.getDefaultState().withProperty(VariantCornerBlock.VARIANT3, PlantType.BIRCH);
    private static final BlockState2 LEAVES = Blocks.LEAVES.getDefaultState().withProperty(VariantPlantBlock2.VARIANT, PlantType.BIRCH).withProperty(LeavesBlock.needsDecayCheck, Boolean.FALSE);
    private final boolean tall;

    public BirchTreeGenerator(boolean notify, boolean tall) {
        super(notify);
        this.tall = tall;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos startPos) {
        int height = rand.nextInt(3) + (this.tall ? 10 : 5);

        if (!this.hasRoom(world, startPos, height, 0) || !this.isSoil(world, startPos)) {
            return false;
        }

        this.setDirtAt(world, startPos.offset(Direction.DOWN));

        // Two wide layers under two narrow ones at the top of the trunk.
        for (int y = height - 3; y <= height; ++y) {
            this.placeLeafLayer(world, startPos.add(0, y, 0), y >= height - 1 ? 1 : 2, LEAVES);
        }

        for (int y = 0; y < height; ++y) {
            this.placeIfOpen(world, startPos.add(0, y, 0), TRUNK);
        }

        return true;
    }
}
