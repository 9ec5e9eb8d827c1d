/*
 * Builds one fixed 14 by 14 room in local piece coordinates. It lays a floor at y -1 with a
 * two-block wall border and a stone ring at y 0 with torches on three sides. Then come interior
 * stone and pillar strips, three-high columns, a refilled patch in the floor and one spawned
 * SwarmMonster. Later placements overwrite earlier ones, so the order of the calls decides the
 * final layout.
 */
package unnamed;

import java.util.Random;

public class TempleRoomPiece extends TemplePieceBase {

    public TempleRoomPiece() {
    }

    public TempleRoomPiece(Direction orientation, StructureBoundingBox boundingBox) {
        super(orientation, boundingBox);
    }

    @Override
    public boolean placeStructure(World world, Random random, final StructureBoundingBox boundingBox) {
        this.placeEdgeBlocks(world, boundingBox, 2, -1, 2, 11, -1, 11, stoneBlock, stoneBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 0, -1, 0, 1, -1, 11, wallBlock, wallBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 12, -1, 0, 13, -1, 11, wallBlock, wallBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 2, -1, 0, 11, -1, 1, wallBlock, wallBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 2, -1, 12, 11, -1, 13, wallBlock, wallBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 0, 0, 0, 0, 0, 13, stoneBlock, stoneBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 13, 0, 0, 13, 0, 13, stoneBlock, stoneBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 1, 0, 0, 12, 0, 0, stoneBlock, stoneBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 1, 0, 13, 12, 0, 13, stoneBlock, stoneBlock, false);

        // i takes 2, 5, 8 and 11; torches go on the x = 0, x = 13 and z = 0 edges but not on z =
        // 13.
        for (int i = 2; i <= 11; i+=3) {
            this.setBlockIfInBounds(world, torchBlock, 0, 0, i, boundingBox);
            this.setBlockIfInBounds(world, torchBlock, 13, 0, i, boundingBox);
            this.setBlockIfInBounds(world, torchBlock, i, 0, 0, boundingBox);
        }

        this.placeEdgeBlocks(world, boundingBox, 2, 0, 3, 4, 0, 9, stoneBlock, stoneBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 9, 0, 3, 11, 0, 9, stoneBlock, stoneBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 4, 0, 9, 9, 0, 11, stoneBlock, stoneBlock, false);
        this.setBlockIfInBounds(world, stoneBlock, 5, 0, 8, boundingBox);
        this.setBlockIfInBounds(world, stoneBlock, 8, 0, 8, boundingBox);
        this.setBlockIfInBounds(world, stoneBlock, 10, 0, 10, boundingBox);
        this.setBlockIfInBounds(world, stoneBlock, 3, 0, 10, boundingBox);
        this.placeEdgeBlocks(world, boundingBox, 3, 0, 3, 3, 0, 7, pillarBlock, pillarBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 10, 0, 3, 10, 0, 7, pillarBlock, pillarBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 6, 0, 10, 7, 0, 10, pillarBlock, pillarBlock, false);

        // Runs twice, for x = 3 and x = 10, raising columns over y 0..2 at z = 2, 5 and 8; at z =
        // 5 they replace the pillar blocks placed just above.
        for (int pillarIndex = 3, pillarIndex2 = 0; pillarIndex2 < 2; pillarIndex += 7, pillarIndex2++) {
            for (int pillarIndex3 = 2; pillarIndex3 <= 8; pillarIndex3 += 3) {
                this.placeEdgeBlocks(world, boundingBox, pillarIndex, 0, pillarIndex3, pillarIndex, 2, pillarIndex3, stoneBlock, stoneBlock, false);
            }
        }

        this.placeEdgeBlocks(world, boundingBox, 5, 0, 10, 5, 2, 10, stoneBlock, stoneBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 8, 0, 10, 8, 2, 10, stoneBlock, stoneBlock, false);
        this.placeEdgeBlocks(world, boundingBox, 6, -1, 7, 7, -1, 8, pillarBlock, pillarBlock, false);
        // Runs after the y -1 floor is laid, so it replaces floor cells x 6..7, z 3..4 with
        // surface or filler block depending on sea level.
        this.fillBlocks(world, boundingBox, 6, -1, 3, 7, -1, 4, false);
        // The result is ignored, and no mob appears if (6, 1, 6) falls outside the box; the method
        // returns true either way.
        this.spawnMob(world, boundingBox, 6, 1, 6);

        return true;
    }

}
