/*
 * Builds a long stone-brick corridor piece. create checks a candidate bounding box against the
 * pieces already placed and constructs the piece only if it fits. placeStructure then lays walls,
 * partial floors, end supports and wooden posts inside the clip box it is given, all in local
 * coordinates resolved through the orientation and box set by the constructor.
 * addAdditionalStructures hands the owning MansionStart to addRooms to attach further rooms.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class LobbyPiece extends MansionPiece {
    public static LobbyPiece create(List<StructurePiece> list, Random random, int x, int y, int z, Direction d, int genDepth) {
        // The fills below span local x 0 to 4 and z 0 to 18. Returns null when the box fails
        // isValidBox or overlaps any piece in list, so callers must handle null.
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(x, y, z, -1, -3, 0, 5, 10, 19, d);
        return isValidBox(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new LobbyPiece(genDepth, random, boundingBox, d) : null;
    }

    public LobbyPiece() {
    }

    public LobbyPiece(int genDepth, Random random, StructureBoundingBox boundingBox, Direction orientation) {
        super(genDepth);
        this.orientation = orientation;
        this.boundingBox = boundingBox;
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        // The stone band at y 3 to 4 covers the full width; the air at y 5 to 7 covers only x 1 to
        // 3, leaving room for the side rails at x 0 and x 4 placed next.
        this.placeEdgeBlocks(world, box, 0, 3, 0, 4, 4, 18, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 1, 5, 0, 3, 7, 18, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 5, 0, 0, 5, 18, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 4, 5, 0, 4, 5, 18, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        // The floor at y 2 covers only z 0 to 5 and z 13 to 18, and the base at y 0 to 1 only z 0
        // to 3 and z 15 to 18, so the middle span gets nothing below y 3.
        this.placeEdgeBlocks(world, box, 0, 2, 0, 4, 2, 5, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 2, 13, 4, 2, 18, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 0, 0, 4, 1, 3, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 0, 15, 4, 1, 18, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);

        // Mirrored pass: z runs 0 to 2 and 18 - z gives 18 to 16, so both ends get columns
        // extended down from y -1 under every x from 0 to 4, while rows 3 to 15 get none.
        for(int x = 0; x <= 4; ++x) {
            for (int z = 0; z <= 2; ++z) {
                this.fillDownUntilSolid(world, Blocks.stoneBricks.getDefaultState(), x, -1, z, box);
                this.fillDownUntilSolid(world, Blocks.stoneBricks.getDefaultState(), x, -1, 18 - z, box);
            }
        }

        // Wooden posts stand on both side walls at z 1, 4, 14 and 17; the outer pair at z 1 and 17
        // spans y 1 to 4, and the inner pair at z 4 and 14 spans only y 3 to 4.
        this.placeEdgeBlocks(world, box, 0, 1, 1, 0, 4, 1, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 3, 4, 0, 4, 4, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 3, 14, 0, 4, 14, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 1, 17, 0, 4, 17, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 4, 1, 1, 4, 4, 1, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 4, 3, 4, 4, 4, 4, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 4, 3, 14, 4, 4, 14, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 4, 1, 17, 4, 4, 17, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        return true;
    }

    @Override
    public void addAdditionalStructures(StructurePiece piece, List<StructurePiece> list, Random random) {
        // The cast assumes the piece passed in is a MansionStart; any other type throws
        // ClassCastException.
        addRooms((MansionStart) piece, list, random, 1, 3, false);
    }
}
