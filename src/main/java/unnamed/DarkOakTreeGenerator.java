package unnamed;

import java.util.Random;

/**
 * A dark oak: a thick 2x2 trunk of 6 to 9 blocks under a broad, low crown three layers deep.
 */
public class DarkOakTreeGenerator extends TreeGenerator {
    private static final BlockState2 TRUNK = Blocks.LOG2.getDefaultState().withProperty(LogBlock.VARIANT2, PlantType.DARK_OAK);
    private static final BlockState2 LEAVES = Blocks.leaves2.getDefaultState().withProperty(LeavesBlock3.VARIANT, PlantType.DARK_OAK).withProperty(LeavesBlock.needsDecayCheck, Boolean.FALSE);

    public DarkOakTreeGenerator(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos startPos) {
        int height = rand.nextInt(4) + 6;

        if (!this.hasRoom(world, startPos, height + 1, 1)) {
            return false;
        }

        for (int x = 0; x <= 1; ++x) {
            for (int z = 0; z <= 1; ++z) {
                if (!this.isSoil(world, startPos.add(x, 0, z))) {
                    return false;
                }
                this.setDirtAt(world, startPos.add(x, -1, z));
            }
        }

        for (int y = -2; y <= 0; ++y) {
            int radius = y == 0 ? 2 : 4;
            this.placeLeafLayer(world, startPos.add(0, height + y, 0), radius, LEAVES);
            this.placeLeafLayer(world, startPos.add(1, height + y, 1), radius, LEAVES);
        }

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x <= 1; ++x) {
                for (int z = 0; z <= 1; ++z) {
                    this.placeIfOpen(world, startPos.add(x, y, z), TRUNK);
                }
            }
        }

        return true;
    }
}
