package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The first piece of a MansionStart: a 7x8x7 stone-brick landing, placed two blocks into the
 * chunk at y 64 and facing a random horizontal way. Its side walls run up to y 4 and its front
 * stays open for the first room.
 */
public class StructureStart extends MansionPiece {
    public StructureStart() {
    }

    public StructureStart(Random random, int chunkX, int chunkZ) {
        super(0);
        this.orientation = Plane.HORIZONTAL.randomDirection(random);
        int x = (chunkX << 4) + 2;
        int z = (chunkZ << 4) + 2;
        this.boundingBox = StructureBoundingBox.getComponentBounds(x, 64, z, 0, 0, 0, 7, 8, 7, this.orientation);
    }

    @Override
    public void addAdditionalStructures(StructurePiece piece, List<StructurePiece> list, Random random) {
        addRooms((MansionStart) piece, list, random, 1, 0, false);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        this.placeEdgeBlocks(world, box, 0, 0, 0, 6, 1, 6, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 2, 0, 6, 7, 6, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 2, 0, 0, 4, 6, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 6, 2, 0, 6, 4, 6, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 1, 2, 0, 5, 4, 0, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        for (int x = 0; x <= 6; ++x) {
            for (int z = 0; z <= 6; ++z) {
                this.fillDownUntilSolid(world, Blocks.stoneBricks.getDefaultState(), x, -1, z, box);
            }
        }
        return true;
    }
}
