package unnamed;

import java.util.Random;

/**
 * A spruce: a trunk of 6 to 9 blocks inside a cone of leaves that starts one or two blocks above
 * the ground, widening downward in steps of one and ending in a single block above the trunk.
 */
public class SpruceTreeGenerator extends TreeGenerator {
    private static final BlockState2 TRUNK = Blocks.LOG.getDefaultState().withProperty(VariantCornerBlock.VARIANT3, PlantType.SPRUCE);
    private static final BlockState2 LEAVES = Blocks.LEAVES.getDefaultState().withProperty(VariantPlantBlock2.VARIANT, PlantType.SPRUCE).withProperty(LeavesBlock.needsDecayCheck, Boolean.FALSE);

    public SpruceTreeGenerator(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos startPos) {
        int height = rand.nextInt(4) + 6;
        int bare = rand.nextInt(2) + 1;

        if (!this.hasRoom(world, startPos, height, 0) || !this.isSoil(world, startPos)) {
            return false;
        }

        this.setDirtAt(world, startPos.offset(Direction.DOWN));
        // The radius grows by one every two layers going down, up to 2 or 3, and restarts at 1
        // once in the middle so the cone is tiered.
        int maxRadius = rand.nextInt(2) + 2;
        int radius = 0;

        for (int y = height; y >= bare; --y) {
            this.placeLeafLayer(world, startPos.add(0, y, 0), radius, LEAVES);

            if ((height - y) % 2 == 1) {
                radius = radius >= maxRadius ? 1 : radius + 1;
            }
        }

        for (int y = 0; y < height; ++y) {
            this.placeIfOpen(world, startPos.add(0, y, 0), TRUNK);
        }

        return true;
    }
}
