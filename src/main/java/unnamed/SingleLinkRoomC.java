package unnamed;

import java.util.Random;

/**
 * Covers a room and its west neighbour side by side. The box starts at the west neighbour, which
 * becomes layoutRoom, so the given room holds x 8..15. Two stone benches with torches run along
 * the north and south walls.
 */
public class SingleLinkRoomC extends TemplePieceBase {
    public SingleLinkRoomC() {
    }

    public SingleLinkRoomC(Direction direction, TempleRoomNode node, Random random) {
        super(1, direction, node.neighbors[Direction.WEST.getIndex()], 2, 1, 1);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        TempleRoomNode west = this.layoutRoom;
        TempleRoomNode east = west.neighbors[Direction.EAST.getIndex()];
        SingleLinkRoomB.buildCells(this, world, box, new TempleRoomNode[][]{{west}, {east}});
        this.placeEdgeBlocks(world, box, 5, 1, 1, 10, 1, 1, stoneBlock, stoneBlock, false);
        this.placeEdgeBlocks(world, box, 5, 1, 6, 10, 1, 6, stoneBlock, stoneBlock, false);
        this.setBlockIfInBounds(world, torchBlock, 7, 2, 1, box);
        this.setBlockIfInBounds(world, torchBlock, 8, 2, 6, box);
        return true;
    }
}
