package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A one-room hut, 5x6x5: cobblestone floor, plank walls between log corner posts, a flat plank
 * roof, a door in the front, a window in each other wall and a torch inside. One villager lives
 * here.
 */
public class SmallHut extends BoundedPiece {
    private static final int WIDTH = 5;
    private static final int HEIGHT = 6;
    private static final int DEPTH = 5;

    public SmallHut() {
    }

    public SmallHut(StartPiece start, int type, Random random, StructureBoundingBox box, Direction orientation) {
        super(start, type);
        this.orientation = orientation;
        this.boundingBox = box;
    }

    public static SmallHut createPiece(StartPiece start, List<StructurePiece> list, Random random, int x, int y, int z, Direction facing, int type) {
        StructureBoundingBox box = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, WIDTH, HEIGHT, DEPTH, facing);
        return isLargeEnough(box) && StructurePiece.findIntersecting(list, box) == null ? new SmallHut(start, type, random, box, facing) : null;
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
        this.buildHouse(world, random, box, WIDTH, 4, DEPTH);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 2, 1, 3, box);
        this.spawnEntities(world, box, 1, 1, 2, 1);
        return true;
    }
}
