package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Where mine tunnels cross: a 5x5 room, 3 high or, one time in four, 7 high with a second level
 * of tunnels leaving from a plank floor halfway up. Tunnels may leave on every side but the one
 * it was entered from.
 */
public class MineshaftCrossing extends StructurePiece {

    public MineshaftCrossing() {
    }

    public MineshaftCrossing(int type, Random r, StructureBoundingBox box, Direction orientation) {
        super(type);
        this.orientation = orientation;
        this.boundingBox = box;
    }

    public static StructureBoundingBox findCrossing(List<StructurePiece> pieceList, Random r, int x, int y, int z, Direction orientation) {
        int height = r.nextInt(4) == 0 ? 7 : 3;
        StructureBoundingBox box = StructureBoundingBox.getComponentBounds(x, y, z, -2, 0, 0, 5, height, 5, orientation);
        return StructurePiece.findIntersecting(pieceList, box) == null ? box : null;
    }

    @Override
    protected void writeAdditional(CompoundTag nbt) {
    }

    @Override
    protected void readAdditional(CompoundTag nbt) {
    }

    private boolean isTwoLevels() {
        return this.boundingBox.getYSize() > 3;
    }

    @Override
    public void addAdditionalStructures(StructurePiece parent, List<StructurePiece> pieceList, Random random) {
        StructurePieces.childForward(this, pieceList, random, 2, 0);
        StructurePieces.childLeft(this, pieceList, random, 0, 2);
        StructurePieces.childRight(this, pieceList, random, 0, 2);
        if (this.isTwoLevels()) {
            StructurePieces.childForward(this, pieceList, random, 2, 4);
            StructurePieces.childLeft(this, pieceList, random, 4, 2);
            StructurePieces.childRight(this, pieceList, random, 4, 2);
        }
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        if (this.isNearFluid(world, box)) {
            return false;
        }
        int top = this.boundingBox.getYSize() - 1;
        // A cross of two 3-wide halls, leaving a pillar of rock in each corner.
        this.placeEdgeBlocks(world, box, 1, 0, 0, 3, top, 4, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 0, 1, 4, top, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        if (this.isTwoLevels()) {
            this.placeEdgeBlocks(world, box, 1, 3, 1, 3, 3, 3, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        }
        for (int x = 0; x <= 4; ++x) {
            for (int z = 0; z <= 4; ++z) {
                boolean open = x >= 1 && x <= 3 || z >= 1 && z <= 3;
                if (open && this.getBlockIfInBounds(world, x, -1, z, box).getBlock() == Blocks.air) {
                    this.setBlockIfInBounds(world, Blocks.planks.getDefaultState(), x, -1, z, box);
                }
            }
        }
        return true;
    }
}
