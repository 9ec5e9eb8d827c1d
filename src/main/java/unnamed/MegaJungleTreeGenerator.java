package unnamed;

import java.util.Random;

/**
 * A giant tree on a 2x2 trunk of the given wood, baseHeight plus up to extraHeight blocks tall,
 * under a wide round crown. Two to four branches leave the upper trunk, each ending in a small
 * crown of its own.
 */
public class MegaJungleTreeGenerator extends TreeGenerator {
    private final int baseHeight;
    private final int extraHeight;
    private final BlockState2 wood;
    private final BlockState2 leaves;

    public MegaJungleTreeGenerator(boolean notify, int baseHeight, int extraHeight, BlockState2 wood, BlockState2 leaves) {
        super(notify);
        this.baseHeight = baseHeight;
        this.extraHeight = extraHeight;
        this.wood = wood;
        this.leaves = leaves;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos startPos) {
        int height = this.baseHeight + rand.nextInt(Math.max(1, this.extraHeight));

        if (!this.hasRoom(world, startPos, height, 1)) {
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

        // The crown: two wide layers under a narrower one, centred over the 2x2 trunk.
        for (int y = -1; y <= 1; ++y) {
            this.placeLeafLayer(world, startPos.add(0, height + y, 0), y == 1 ? 3 : 4, this.leaves);
            this.placeLeafLayer(world, startPos.add(1, height + y, 1), y == 1 ? 3 : 4, this.leaves);
        }

        int branches = rand.nextInt(3) + 2;

        for (int i = 0; i < branches; ++i) {
            Direction side = Plane.HORIZONTALS[rand.nextInt(4)];
            BlockPos branch = startPos.add(side == Direction.EAST ? 1 : 0, height / 2 + rand.nextInt(height / 3 + 1), side == Direction.SOUTH ? 1 : 0);

            for (int step = 0; step < 3; ++step) {
                branch = branch.offset(side).offset(Direction.UP);
                this.placeIfOpen(world, branch, this.wood);
            }

            this.placeLeafLayer(world, branch.offset(Direction.UP), 2, this.leaves);
            this.placeLeafLayer(world, branch.add(0, 2, 0), 1, this.leaves);
        }

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x <= 1; ++x) {
                for (int z = 0; z <= 1; ++z) {
                    this.placeIfOpen(world, startPos.add(x, y, z), this.wood);
                }
            }
        }

        return true;
    }
}
