package unnamed;

import java.util.Random;

/**
 * A single room of the MansionEntrance grid linked to the room above: two stone steps at x 5..6
 * lead up beside the opening that the upper room's floor leaves at x 3..4, z 3..4.
 */
public class MansionStairs extends TemplePieceBase {
    public MansionStairs() {
    }

    public MansionStairs(Direction direction, TempleRoomNode node, Random random) {
        super(1, direction, node, 1, 1, 1);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        SingleLinkRoomB.buildCells(this, world, box, new TempleRoomNode[][]{{this.layoutRoom}});
        this.placeEdgeBlocks(world, box, 6, 1, 3, 6, 1, 4, stoneBlock, stoneBlock, false);
        this.placeEdgeBlocks(world, box, 5, 1, 3, 5, 2, 4, stoneBlock, stoneBlock, false);
        return true;
    }
}
