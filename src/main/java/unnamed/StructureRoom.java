package unnamed;

import java.util.Random;

/**
 * The room of the MansionEntrance grid that the building's entrance leads into. Besides its own
 * links it is always open at the middle of its north wall, and two torches stand beside that
 * opening.
 */
public class StructureRoom extends TemplePieceBase {
    public StructureRoom() {
    }

    public StructureRoom(Direction direction, TempleRoomNode node, Random random) {
        super(1, direction, node, 1, 1, 1);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        SingleLinkRoomB.buildCells(this, world, box, new TempleRoomNode[][]{{this.layoutRoom}});
        this.fillBlocks(world, box, 3, 1, 0, 4, 2, 0, false);
        this.setBlockIfInBounds(world, torchBlock, 2, 1, 1, box);
        this.setBlockIfInBounds(world, torchBlock, 5, 1, 1, box);
        return true;
    }
}
