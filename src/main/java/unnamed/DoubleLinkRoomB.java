package unnamed;

import java.util.Random;

/**
 * Covers a square of four rooms: the given room, its west neighbour and the south neighbour of
 * each. The box starts at the west neighbour, which becomes layoutRoom. Four stone columns with
 * torches stand around the middle of the hall.
 */
public class DoubleLinkRoomB extends TemplePieceBase {
    public DoubleLinkRoomB() {
    }

    public DoubleLinkRoomB(Direction direction, TempleRoomNode node, Random random) {
        super(1, direction, node.neighbors[Direction.WEST.getIndex()], 2, 1, 2);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        TempleRoomNode west = this.layoutRoom;
        TempleRoomNode east = west.neighbors[Direction.EAST.getIndex()];
        TempleRoomNode westSouth = west.neighbors[Direction.SOUTH.getIndex()];
        TempleRoomNode eastSouth = east.neighbors[Direction.SOUTH.getIndex()];
        SingleLinkRoomB.buildCells(this, world, box, new TempleRoomNode[][]{{west, westSouth}, {east, eastSouth}});
        for (int x = 5; x <= 10; x += 5) {
            for (int z = 5; z <= 10; z += 5) {
                this.placeEdgeBlocks(world, box, x, 1, z, x, 3, z, stoneBlock, stoneBlock, false);
                this.setBlockIfInBounds(world, torchBlock, x, 4, z, box);
            }
        }
        return true;
    }
}
