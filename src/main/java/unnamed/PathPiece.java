package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A village street, 3 wide and 7 to 35 long, laid in gravel on top of the ground (planks over
 * water). Houses are tried along both sides, and the street goes on from its far end: straight
 * ahead, or turning left or right.
 */
public class PathPiece extends BoundedPiece {

    public PathPiece() {
    }

    public PathPiece(StartPiece start, int type, Random random, StructureBoundingBox box, Direction orientation) {
        super(start, type);
        this.orientation = orientation;
        this.boundingBox = box;
    }

    /**
     * The longest free street of 5 down to 1 lengths of 7 starting at the given cell, or null.
     */
    public static StructureBoundingBox findBounds(StartPiece start, List<StructurePiece> list, Random random, int x, int y, int z, Direction facing) {
        for (int length = 7 * (random.nextInt(5) + 1); length >= 7; length -= 7) {
            StructureBoundingBox box = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, 3, 3, length, facing);
            if (StructurePiece.findIntersecting(list, box) == null) {
                return box;
            }
        }
        return null;
    }

    private int length() {
        return this.orientation == Direction.NORTH || this.orientation == Direction.SOUTH ? this.boundingBox.getZSize() : this.boundingBox.getXSize();
    }

    @Override
    public void addAdditionalStructures(StructurePiece parent, List<StructurePiece> list, Random random) {
        StartPiece start = (StartPiece) parent;
        int length = this.length();
        // Houses stand back from the street by their own placement; a try every 5 to 8 blocks.
        for (int along = random.nextInt(5); along < length - 8; along += 5 + random.nextInt(4)) {
            this.createLeftBranch(start, list, random, 0, along);
        }
        for (int along = random.nextInt(5); along < length - 8; along += 5 + random.nextInt(4)) {
            this.createRightBranch(start, list, random, 0, along);
        }
        switch (random.nextInt(3)) {
            case 0:
                this.continueStreet(start, list, random, this.orientation);
                break;
            case 1:
                this.continueStreet(start, list, random, this.orientation.rotateY());
                break;
            default:
                this.continueStreet(start, list, random, this.orientation.rotateYCCW());
                break;
        }
    }

    /**
     * A new street from the far end of this one, heading the given way.
     */
    private void continueStreet(StartPiece start, List<StructurePiece> list, Random random, Direction heading) {
        StructureBoundingBox box = this.boundingBox;
        int x;
        int z;
        switch (heading) {
            case NORTH:
                x = box.minX;
                z = box.minZ - 1;
                break;
            case SOUTH:
                x = box.minX;
                z = box.maxZ + 1;
                break;
            case WEST:
                x = box.minX - 1;
                z = box.minZ;
                break;
            default:
                x = box.maxX + 1;
                z = box.minZ;
                break;
        }
        // A turn leaves from the far end's corner rather than from the middle of a side.
        if (heading != this.orientation) {
            if (this.orientation == Direction.SOUTH) {
                z = box.maxZ - 2;
            } else if (this.orientation == Direction.EAST) {
                x = box.maxX - 2;
            }
        }
        PieceGenerator.generateSideChild(start, list, random, x, box.minY, z, heading, this.getType());
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        BlockState2 gravel = this.adjustBlockState(Blocks.gravel.getDefaultState());
        BlockState2 planks = this.adjustBlockState(Blocks.planks.getDefaultState());
        for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
            for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
                BlockPos column = new BlockPos(x, 64, z);
                if (!box.contains(column)) {
                    continue;
                }
                BlockPos ground = world.getTopSolidOrLiquidBlock(column).offset(Direction.DOWN);
                Material material = world.getBlockState(ground).getBlock().getMaterial();
                world.setBlockState(ground, material == Material.water ? planks : gravel, 2);
            }
        }
        return true;
    }
}
