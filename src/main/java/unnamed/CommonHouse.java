package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A family house, 7x8x7: the plain house shell under a stepped gable roof, with a crafting
 * table and a torch inside. Two villagers live here.
 */
public class CommonHouse extends BoundedPiece {
    private static final int WIDTH = 7;
    private static final int HEIGHT = 8;
    private static final int DEPTH = 7;

    public CommonHouse() {
    }

    public CommonHouse(StartPiece start, int type, Random random, StructureBoundingBox box, Direction orientation) {
        super(start, type);
        this.orientation = orientation;
        this.boundingBox = box;
    }

    public static CommonHouse createPiece(StartPiece start, List<StructurePiece> list, Random random, int x, int y, int z, Direction facing, int type) {
        StructureBoundingBox box = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, WIDTH, HEIGHT, DEPTH, facing);
        return isLargeEnough(box) && StructurePiece.findIntersecting(list, box) == null ? new CommonHouse(start, type, random, box, facing) : null;
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        if (this.groundLevel < 0) {
            this.groundLevel = this.findGroundLevel(world, box);
            if (this.groundLevel < 0) {
                return true;
            }
            // The floor ends up one block under the average ground.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + HEIGHT - 2, 0);
        }
        this.buildHouse(world, random, box, WIDTH, 3, DEPTH);
        // A gable roof over the flat one: each layer one block narrower on both sides.
        for (int layer = 1; layer <= 2; ++layer) {
            this.placeEdgeBlocks(world, box, 0, 4 + layer, layer, WIDTH - 1, 4 + layer, DEPTH - 1 - layer, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        }
        this.setBlockIfInBounds(world, Blocks.craftingTable.getDefaultState(), 1, 1, DEPTH - 2, box);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), WIDTH - 2, 1, DEPTH - 2, box);
        this.spawnEntities(world, box, 1, 1, 2, 2);
        return true;
    }
}
