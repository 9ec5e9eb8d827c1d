package unnamed;

import java.util.Random;

/**
 * A thin pine: a bare trunk of 7 to 11 blocks with a short crown of leaves only near its top,
 * one block wide at the tip and at most two lower down.
 */
public class ShrubGenerator extends TreeGenerator {
    private static final BlockState2 TRUNK = Blocks.LOG.getDefaultState().withProperty(VariantCornerBlock.VARIANT3, PlantType.SPRUCE);
    private static final BlockState2 LEAVES = Blocks.LEAVES.getDefaultState().withProperty(VariantPlantBlock2.VARIANT, PlantType.SPRUCE).withProperty(LeavesBlock.needsDecayCheck, Boolean.FALSE);

    public ShrubGenerator() {
        super(false);
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos startPos) {
        int height = rand.nextInt(5) + 7;
        int crown = rand.nextInt(2) + 3;

        if (!this.hasRoom(world, startPos, height, 0) || !this.isSoil(world, startPos)) {
            return false;
        }

        this.setDirtAt(world, startPos.offset(Direction.DOWN));

        for (int y = 0; y <= crown; ++y) {
            // Radius 0 at the tip, 1 just below it and at the bottom, 2 in between.
            int radius = y == 0 ? 0 : (y == 1 || y == crown ? 1 : 2);
            this.placeLeafLayer(world, startPos.add(0, height - y, 0), radius, LEAVES);
        }

        for (int y = 0; y < height; ++y) {
            this.placeIfOpen(world, startPos.add(0, y, 0), TRUNK);
        }

        return true;
    }
}
