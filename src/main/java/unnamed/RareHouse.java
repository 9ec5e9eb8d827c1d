package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A narrow tower house, 5x12x7, three storeys high: the plain house shell with two plank floors
 * inside, joined by a ladder on the back wall, and windows on every storey. One villager lives
 * here.
 */
public class RareHouse extends BoundedPiece {
    private static final int WIDTH = 5;
    private static final int HEIGHT = 12;
    private static final int DEPTH = 7;

    public RareHouse() {
    }

    public RareHouse(StartPiece start, int type, Random random, StructureBoundingBox box, Direction orientation) {
        super(start, type);
        this.orientation = orientation;
        this.boundingBox = box;
    }

    public static RareHouse createPiece(StartPiece start, List<StructurePiece> list, Random random, int x, int y, int z, Direction facing, int type) {
        StructureBoundingBox box = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, WIDTH, HEIGHT, DEPTH, facing);
        return isLargeEnough(box) && StructurePiece.findIntersecting(list, box) == null ? new RareHouse(start, type, random, box, facing) : null;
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
        this.buildHouse(world, random, box, WIDTH, 9, DEPTH);
        // Two upper floors of planks, each with a hole by the back wall that a ladder climbs through.
        for (int floor = 4; floor <= 7; floor += 3) {
            this.placeEdgeBlocks(world, box, 1, floor, 1, WIDTH - 2, floor, DEPTH - 2, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            this.setBlockIfInBounds(world, Blocks.air.getDefaultState(), 2, floor, DEPTH - 2, box);
            this.setBlockIfInBounds(world, Blocks.glassPane.getDefaultState(), 0, floor + 1, 3, box);
            this.setBlockIfInBounds(world, Blocks.glassPane.getDefaultState(), WIDTH - 1, floor + 1, 3, box);
        }
        for (int y = 1; y <= 8; ++y) {
            this.setBlockIfInBounds(world, Blocks.ladder.getStateFromMeta(this.getRotatedMeta(Blocks.ladder, Direction.SOUTH.getIndex())), 2, y, DEPTH - 2, box);
        }
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 1, 8, 1, box);
        this.spawnEntities(world, box, 1, 1, 2, 1);
        return true;
    }
}
