package unnamed;

import java.util.Random;

/**
 * Covers layoutRoom and its south neighbour, one behind the other at z 0..7 and 8..15. Also holds
 * buildCells, which the other linked rooms share: it builds a one-storey hall over a grid of
 * rooms, cells[x][z] being the room whose 8 by 8 cell starts at local x * 8, z * 8.
 */
public class SingleLinkRoomB extends TemplePieceBase {
    public SingleLinkRoomB() {
    }

    public SingleLinkRoomB(Direction direction, TempleRoomNode node, Random random) {
        super(1, direction, node, 1, 1, 2);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        TempleRoomNode room = this.layoutRoom;
        TempleRoomNode south = room.neighbors[Direction.SOUTH.getIndex()];
        buildCells(this, world, box, new TempleRoomNode[][]{{room, south}});
        // A stone column stands in the middle of the hall, with a torch on the floor at its front
        // and back.
        this.placeEdgeBlocks(world, box, 3, 1, 7, 4, 3, 8, stoneBlock, stoneBlock, false);
        this.setBlockIfInBounds(world, torchBlock, 3, 1, 6, box);
        this.setBlockIfInBounds(world, torchBlock, 4, 1, 9, box);
        return true;
    }

    /**
     * For rooms in layer 1 or above each cell gets buildHouse with its own DOWN link, and a
     * ceiling at y 4 when no room lies above it. The outer wall has stone at y 1 and 3 and
     * wallBlock at y 2; each outer link of a cell opens the wall at y 1..2 in the middle of that
     * cell's side through fillBlocks. Local x grows to the east and z to the south.
     */
    static void buildCells(TemplePieceBase piece, World world, StructureBoundingBox box, TempleRoomNode[][] cells) {
        int maxX = cells.length * 8 - 1;
        int maxZ = cells[0].length * 8 - 1;
        for (int cx = 0; cx < cells.length; ++cx) {
            for (int cz = 0; cz < cells[cx].length; ++cz) {
                TempleRoomNode node = cells[cx][cz];
                if (node.roomIndex / 25 > 0) {
                    piece.buildHouse(world, box, cx * 8, cz * 8, node.connected[Direction.DOWN.getIndex()]);
                }
                if (node.neighbors[Direction.UP.getIndex()] == null) {
                    piece.fillBlock(world, box, Math.max(cx * 8, 1), 4, Math.max(cz * 8, 1), Math.min(cx * 8 + 7, maxX - 1), 4, Math.min(cz * 8 + 7, maxZ - 1), wallBlock);
                }
            }
        }

        piece.fillBlock(world, box, 0, 1, 0, maxX, 1, 0, stoneBlock);
        piece.fillBlock(world, box, 0, 1, maxZ, maxX, 1, maxZ, stoneBlock);
        piece.fillBlock(world, box, 0, 1, 0, 0, 1, maxZ, stoneBlock);
        piece.fillBlock(world, box, maxX, 1, 0, maxX, 1, maxZ, stoneBlock);
        piece.fillBlock(world, box, 0, 2, 0, maxX, 2, 0, wallBlock);
        piece.fillBlock(world, box, 0, 2, maxZ, maxX, 2, maxZ, wallBlock);
        piece.fillBlock(world, box, 0, 2, 0, 0, 2, maxZ, wallBlock);
        piece.fillBlock(world, box, maxX, 2, 0, maxX, 2, maxZ, wallBlock);
        piece.fillBlock(world, box, 0, 3, 0, maxX, 3, 0, stoneBlock);
        piece.fillBlock(world, box, 0, 3, maxZ, maxX, 3, maxZ, stoneBlock);
        piece.fillBlock(world, box, 0, 3, 0, 0, 3, maxZ, stoneBlock);
        piece.fillBlock(world, box, maxX, 3, 0, maxX, 3, maxZ, stoneBlock);

        for (int cx = 0; cx < cells.length; ++cx) {
            for (int cz = 0; cz < cells[cx].length; ++cz) {
                TempleRoomNode node = cells[cx][cz];
                int x = cx * 8;
                int z = cz * 8;
                if (cz == 0 && node.connected[Direction.NORTH.getIndex()]) {
                    piece.fillBlocks(world, box, x + 3, 1, 0, x + 4, 2, 0, false);
                }
                if (cz == cells[cx].length - 1 && node.connected[Direction.SOUTH.getIndex()]) {
                    piece.fillBlocks(world, box, x + 3, 1, maxZ, x + 4, 2, maxZ, false);
                }
                if (cx == 0 && node.connected[Direction.WEST.getIndex()]) {
                    piece.fillBlocks(world, box, 0, 1, z + 3, 0, 2, z + 4, false);
                }
                if (cx == cells.length - 1 && node.connected[Direction.EAST.getIndex()]) {
                    piece.fillBlocks(world, box, maxX, 1, z + 3, maxX, 2, z + 4, false);
                }
            }
        }
    }
}
