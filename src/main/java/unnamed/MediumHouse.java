package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A wide house of two rooms, 9x6x7: the plain house shell split by a plank wall with a doorway,
 * a torch in each room. Two villagers live here.
 */
public class MediumHouse extends BoundedPiece {
    private static final int WIDTH = 9;
    private static final int HEIGHT = 6;
    private static final int DEPTH = 7;

    public MediumHouse() {
    }

    public MediumHouse(StartPiece start, int type, Random random, StructureBoundingBox box, Direction orientation) {
        super(start, type);
        this.orientation = orientation;
        this.boundingBox = box;
    }

    public static MediumHouse createPiece(StartPiece start, List<StructurePiece> list, Random random, int x, int y, int z, Direction facing, int type) {
        StructureBoundingBox box = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, WIDTH, HEIGHT, DEPTH, facing);
        return isLargeEnough(box) && StructurePiece.findIntersecting(list, box) == null ? new MediumHouse(start, type, random, box, facing) : null;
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
        // A plank wall splits the house in two rooms, with a doorway in its middle.
        this.placeEdgeBlocks(world, box, 4, 1, 1, 4, 3, DEPTH - 2, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 4, 1, 3, 4, 2, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 2, 1, DEPTH - 2, box);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), WIDTH - 2, 1, DEPTH - 2, box);
        this.spawnEntities(world, box, 1, 1, 2, 2);
        return true;
    }
}
