package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A mine tunnel that drops 5 blocks: 3 wide, a landing of 2 blocks at the top, five steps down,
 * then 2 more blocks at the bottom, where the way goes on.
 */
public class MineshaftStairs extends StructurePiece {

    public MineshaftStairs() {
    }

    public MineshaftStairs(int type, Random r, StructureBoundingBox box, Direction orientation) {
        super(type);
        this.orientation = orientation;
        this.boundingBox = box;
    }

    public static StructureBoundingBox findStairs(List<StructurePiece> pieceList, Random r, int x, int y, int z, Direction orientation) {
        StructureBoundingBox box = StructureBoundingBox.getComponentBounds(x, y, z, -1, -5, 0, 3, 8, 9, orientation);
        return StructurePiece.findIntersecting(pieceList, box) == null ? box : null;
    }

    @Override
    protected void writeAdditional(CompoundTag nbt) {
    }

    @Override
    protected void readAdditional(CompoundTag nbt) {
    }

    @Override
    public void addAdditionalStructures(StructurePiece parent, List<StructurePiece> pieceList, Random random) {
        StructurePieces.childForward(this, pieceList, random, 1, 0);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        if (this.isNearFluid(world, box)) {
            return false;
        }
        // The floor of depth z sits at 5 on the landing and one lower per step, down to 0.
        for (int z = 0; z <= 8; ++z) {
            int floor = Math.max(0, Math.min(5, 6 - z));
            this.placeEdgeBlocks(world, box, 0, floor, z, 2, floor + 2, z, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        }
        return true;
    }
}
