/*
 * Builds a wing two cells wide and one storey high from its layout node and that node's east
 * neighbor. placeStructure lays a three-row perimeter, an optional ceiling per half and a central
 * stone block with two torches. It then calls fillBlocks on wall patches where either node reports
 * a connection. The x split is the same as in MansionWingLarge: 0 to 7 for the node and 8 to 15
 * for its east neighbor.
 */
package unnamed;

import java.util.Random;

public class MansionWingSmall extends TemplePieceBase {
    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        // east is used without a null check, so the layout node must have an east neighbor.
        TempleRoomNode east = this.layoutRoom.neighbors[Direction.EAST.getIndex()];
        TempleRoomNode room = this.layoutRoom;
        // Only roomIndex 25 and above passes, because integer division gives 0 for every index
        // from 0 to 24.
        if (this.layoutRoom.roomIndex / 25 > 0) {
            this.buildHouse(world, box, 8, 0, east.connected[Direction.DOWN.getIndex()]);
            this.buildHouse(world, box, 0, 0, room.connected[Direction.DOWN.getIndex()]);
        }

        // The ceiling at y 4 goes on a half only when its node has no neighbor above.
        if (room.neighbors[Direction.UP.getIndex()] == null) {
            this.fillBlock(world, box, 1, 4, 1, 7, 4, 6, this.wallBlock);
        }

        if (east.neighbors[Direction.UP.getIndex()] == null) {
            this.fillBlock(world, box, 8, 4, 1, 14, 4, 6, this.wallBlock);
        }

        // The perimeter rows are stoneBlock at y 1 and y 3 with wallBlock at y 2 between them,
        // each on x 0, x 15, z 0 and z 7.
        this.placeEdgeBlocks(world, box, 0, 3, 0, 0, 3, 7, this.stoneBlock, this.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 15, 3, 0, 15, 3, 7, this.stoneBlock, this.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 1, 3, 0, 15, 3, 0, this.stoneBlock, this.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 1, 3, 7, 14, 3, 7, this.stoneBlock, this.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 0, 2, 0, 0, 2, 7, this.wallBlock, this.wallBlock, false);
        this.placeEdgeBlocks(world, box, 15, 2, 0, 15, 2, 7, this.wallBlock, this.wallBlock, false);
        this.placeEdgeBlocks(world, box, 1, 2, 0, 15, 2, 0, this.wallBlock, this.wallBlock, false);
        this.placeEdgeBlocks(world, box, 1, 2, 7, 14, 2, 7, this.wallBlock, this.wallBlock, false);
        this.placeEdgeBlocks(world, box, 0, 1, 0, 0, 1, 7, this.stoneBlock, this.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 15, 1, 0, 15, 1, 7, this.stoneBlock, this.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 1, 1, 0, 15, 1, 0, this.stoneBlock, this.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 1, 1, 7, 14, 1, 7, this.stoneBlock, this.stoneBlock, false);
        // Against the z 0 wall, stone fills x 5 to 10 by z 0 to 4 at y 1 and y 3. wallBlock fills
        // the narrower x 6 to 9 by z 0 to 3 at y 2, and torches go at (6, 2, 3) and (9, 2, 3).
        this.placeEdgeBlocks(world, box, 5, 1, 0, 10, 1, 4, this.stoneBlock, this.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 6, 2, 0, 9, 2, 3, this.wallBlock, this.wallBlock, false);
        this.placeEdgeBlocks(world, box, 5, 3, 0, 10, 3, 4, this.stoneBlock, this.stoneBlock, false);
        this.setBlockIfInBounds(world, this.torchBlock, 6, 2, 3, box);
        this.setBlockIfInBounds(world, this.torchBlock, 9, 2, 3, box);
        // These run after the perimeter, so the patches land in the y 1 to 2 rows just placed.
        // With no upper storey, no up-node flags are read, unlike MansionWingLarge.
        if (room.connected[Direction.NORTH.getIndex()]) {
            this.fillBlocks(world, box, 3, 1, 0, 4, 2, 0, false);
        }

        if (room.connected[Direction.SOUTH.getIndex()]) {
            this.fillBlocks(world, box, 3, 1, 7, 4, 2, 7, false);
        }

        if (room.connected[Direction.WEST.getIndex()]) {
            this.fillBlocks(world, box, 0, 1, 3, 0, 2, 4, false);
        }

        if (east.connected[Direction.NORTH.getIndex()]) {
            this.fillBlocks(world, box, 11, 1, 0, 12, 2, 0, false);
        }

        if (east.connected[Direction.SOUTH.getIndex()]) {
            this.fillBlocks(world, box, 11, 1, 7, 12, 2, 7, false);
        }

        if (east.connected[Direction.EAST.getIndex()]) {
            this.fillBlocks(world, box, 15, 1, 3, 15, 2, 4, false);
        }

        return true;
    }

    public MansionWingSmall(Direction direction, TempleRoomNode node, Random random) {
        super(1, direction, node, 2, 1, 1);
    }

    public MansionWingSmall() {
    }
}
