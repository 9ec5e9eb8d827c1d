package unnamed;

import java.util.Random;

/**
 * A village field, 7x4x9: two beds of farmland with wheat on either side of a water channel,
 * framed by logs.
 */
public class FixedPiece extends BoundedPiece {

    public FixedPiece() {
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        if (this.groundLevel < 0) {
            this.groundLevel = this.findGroundLevel(world, box);
            if (this.groundLevel < 0) {
                return true;
            }
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 3, 0);
        }
        this.placeEdgeBlocks(world, box, 0, 1, 0, 6, 3, 8, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 0, 0, 6, 0, 8, Blocks.log.getDefaultState(), Blocks.farmland.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 3, 0, 1, 3, 0, 7, Blocks.water.getDefaultState(), Blocks.water.getDefaultState(), false);
        for (int z = 1; z <= 7; ++z) {
            for (int x = 1; x <= 5; ++x) {
                if (x != 3) {
                    this.setBlockIfInBounds(world, Blocks.wheat.getDefaultState(), x, 1, z, box);
                }
            }
        }
        for (int z = 0; z <= 8; ++z) {
            for (int x = 0; x <= 6; ++x) {
                this.fillDownUntilSolid(world, Blocks.dirt.getDefaultState(), x, -1, z, box);
            }
        }
        return true;
    }
}
