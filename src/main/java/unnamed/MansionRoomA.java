package unnamed;

import java.util.Random;

/**
 * One room of the MansionEntrance grid that no factory claimed: a single 8 by 8 cell with a torch
 * on the floor in its middle.
 */
public class MansionRoomA extends TemplePieceBase {
    public MansionRoomA() {
    }

    public MansionRoomA(Direction direction, TempleRoomNode node, Random random) {
        super(1, direction, node, 1, 1, 1);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        SingleLinkRoomB.buildCells(this, world, box, new TempleRoomNode[][]{{this.layoutRoom}});
        this.setBlockIfInBounds(world, torchBlock, 3, 1, 3, box);
        return true;
    }
}
