/*
 * Builds a wing two cells wide and two storeys high. placeStructure reads its layout node, that
 * node's east neighbor and the nodes above both, then lays perimeter walls, optional ceilings,
 * central pillars and torches. It then calls fillBlocks on wall patches wherever a node reports a
 * connection. The lower storey reads room and east and the upper storey reads upRoom and
 * eastUpRoom; each node covers one half of the x 0 to 15 footprint.
 */
package unnamed;

import java.util.Random;

public class MansionWingLarge extends TemplePieceBase {
    public MansionWingLarge() {
    }

    public MansionWingLarge(Direction direction, TempleRoomNode node, Random random) {
        super(1, direction, node, 2, 2, 1);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        // east, upRoom and eastUpRoom are dereferenced without null checks. The layout must
        // therefore give this node an east and an up neighbor, and give the east node an up
        // neighbor; if any is missing, the code throws NullPointerException.
        TempleRoomNode east = this.layoutRoom.neighbors[Direction.EAST.getIndex()];
        TempleRoomNode room = this.layoutRoom;
        TempleRoomNode upRoom = room.neighbors[Direction.UP.getIndex()];
        TempleRoomNode eastUpRoom = east.neighbors[Direction.UP.getIndex()];
        // Integer division makes this true only for roomIndex 25 or above: 24 / 25 is 0 and is
        // skipped, 25 / 25 is 1 and builds. Each half gets buildHouse at x offset 0 or 8 with its
        // own node's downward connection flag.
        if (this.layoutRoom.roomIndex / 25 > 0) {
            this.buildHouse(world, box, 8, 0, east.connected[Direction.DOWN.getIndex()]);
            this.buildHouse(world, box, 0, 0, room.connected[Direction.DOWN.getIndex()]);
        }

        // A wallBlock layer at y 8 is laid on a half only where its upper node has nothing above
        // it; the west half spans x 1 to 7 and the east half x 8 to 14.
        if (upRoom.neighbors[Direction.UP.getIndex()] == null) {
            this.fillBlock(world, box, 1, 8, 1, 7, 8, 6, this.wallBlock);
        }

        if (eastUpRoom.neighbors[Direction.UP.getIndex()] == null) {
            this.fillBlock(world, box, 8, 8, 1, 14, 8, 6, this.wallBlock);
        }

        // The perimeter runs from height 1 to 7 on x 0, x 15, z 0 and z 7. Rows 2 and 6 use
        // wallBlock and every other row uses stoneBlock.
        for(int i = 1; i <= 7; ++i) {
            BlockState2 block = MansionWingLarge.stoneBlock;
            if (i == 2 || i == 6) {
                block = this.wallBlock;
            }

            this.placeEdgeBlocks(world, box, 0, i, 0, 0, i, 7, block, block, false);
            this.placeEdgeBlocks(world, box, 15, i, 0, 15, i, 7, block, block, false);
            this.placeEdgeBlocks(world, box, 1, i, 0, 15, i, 0, block, block, false);
            this.placeEdgeBlocks(world, box, 1, i, 7, 14, i, 7, block, block, false);
        }

        // Columns near x 2 to 4 and x 11 to 13 rise from y 1 to y 7. Posts at x 5 and x 10 reach y
        // 3, and a y 7 layer over x 5 to 10 joins them, with single blocks at y 6 on x 6 and x 9
        // at the corners.
        this.placeEdgeBlocks(world, box, 2, 1, 3, 2, 7, 4, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 3, 1, 2, 4, 7, 2, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 3, 1, 5, 4, 7, 5, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 13, 1, 3, 13, 7, 4, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 11, 1, 2, 12, 7, 2, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 11, 1, 5, 12, 7, 5, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 5, 1, 3, 5, 3, 4, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 10, 1, 3, 10, 3, 4, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 5, 7, 2, 10, 7, 5, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 5, 5, 2, 5, 7, 2, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 10, 5, 2, 10, 7, 2, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 5, 5, 5, 5, 7, 5, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 10, 5, 5, 10, 7, 5, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.setBlockIfInBounds(world, MansionWingLarge.stoneBlock, 6, 6, 2, box);
        this.setBlockIfInBounds(world, MansionWingLarge.stoneBlock, 9, 6, 2, box);
        this.setBlockIfInBounds(world, MansionWingLarge.stoneBlock, 6, 6, 5, box);
        this.setBlockIfInBounds(world, MansionWingLarge.stoneBlock, 9, 6, 5, box);
        this.placeEdgeBlocks(world, box, 5, 4, 3, 6, 4, 4, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        this.placeEdgeBlocks(world, box, 9, 4, 3, 10, 4, 4, MansionWingLarge.stoneBlock, MansionWingLarge.stoneBlock, false);
        // Torches sit at y 4 on x 5 and x 10 at z 2 and z 5, beside the y 4 blocks just placed
        // over z 3 to 4.
        this.setBlockIfInBounds(world, this.torchBlock, 5, 4, 2, box);
        this.setBlockIfInBounds(world, this.torchBlock, 5, 4, 5, box);
        this.setBlockIfInBounds(world, this.torchBlock, 10, 4, 2, box);
        this.setBlockIfInBounds(world, this.torchBlock, 10, 4, 5, box);
        // These run after the perimeter loop, so each fillBlocks call acts on wall blocks placed
        // above. room's flags use x 3 to 4 on the z 0 and z 7 walls and z 3 to 4 on the x 0 wall;
        // east's flags use x 11 to 12 and the x 15 wall. All of them cover y 1 to 2.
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

        // The same patches repeat at y 5 to 6 for the upper storey: the north, south and west
        // checks read upRoom, and the east-half checks read eastUpRoom.
        if (upRoom.connected[Direction.NORTH.getIndex()]) {
            this.fillBlocks(world, box, 3, 5, 0, 4, 6, 0, false);
        }

        if (upRoom.connected[Direction.SOUTH.getIndex()]) {
            this.fillBlocks(world, box, 3, 5, 7, 4, 6, 7, false);
        }

        if (upRoom.connected[Direction.WEST.getIndex()]) {
            this.fillBlocks(world, box, 0, 5, 3, 0, 6, 4, false);
        }

        if (eastUpRoom.connected[Direction.NORTH.getIndex()]) {
            this.fillBlocks(world, box, 11, 5, 0, 12, 6, 0, false);
        }

        if (eastUpRoom.connected[Direction.SOUTH.getIndex()]) {
            this.fillBlocks(world, box, 11, 5, 7, 12, 6, 7, false);
        }

        if (eastUpRoom.connected[Direction.EAST.getIndex()]) {
            this.fillBlocks(world, box, 15, 5, 3, 15, 6, 4, false);
        }

        return true;
    }
}
