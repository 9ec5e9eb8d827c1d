package unnamed;

import java.util.List;
import java.util.Random;

/**
 * What a street end gets when no house fits: a lamp post of three fence blocks with a torch on
 * top.
 */
public class FallbackPiece extends BoundedPiece {

    public FallbackPiece() {
    }

    public FallbackPiece(StartPiece start, int type, Random random, StructureBoundingBox box, Direction orientation) {
        super(start, type);
        this.orientation = orientation;
        this.boundingBox = box;
    }

    /**
     * A 3x4x2 box at the given cell if it overlaps nothing, else null.
     */
    public static StructureBoundingBox findBounds(StartPiece start, List<StructurePiece> list, Random random, int x, int y, int z, Direction facing) {
        StructureBoundingBox box = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, 3, 4, 2, facing);
        return StructurePiece.findIntersecting(list, box) == null ? box : null;
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        if (this.groundLevel < 0) {
            this.groundLevel = this.findGroundLevel(world, box);
            if (this.groundLevel < 0) {
                return true;
            }
            // The post's foot stands on the average ground.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 3, 0);
        }
        this.placeEdgeBlocks(world, box, 0, 0, 0, 2, 3, 1, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        for (int y = 0; y <= 2; ++y) {
            this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 1, y, 0, box);
        }
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 1, 3, 0, box);
        this.fillDownUntilSolid(world, Blocks.cobblestone.getDefaultState(), 1, -1, 0, box);
        return true;
    }
}
