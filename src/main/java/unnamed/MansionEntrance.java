package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The building a FeatureStart is made of: a 58 x 15 x 58 shell of wallBlock around a grid of 5 by
 * 5 rooms on three storeys, which starts 9 blocks in from the walls and 1 above the floor. The
 * entrance is a gap in the middle of the north wall, before the entrance room (bottom storey, row
 * 0, column 2).
 *
 * The constructor lays out the grid. Every room is linked to its neighbours; passages are opened
 * along a random spanning tree from the entrance room, and each remaining link is opened one time
 * in five. The factories then claim rooms in groups, visiting the rooms in random order; a room
 * left over becomes a MansionStairs when it has a passage up and a MansionRoomA otherwise. The
 * two back rows of the lower two storeys hold, beside the middle column, a TempleRoom wing in each
 * corner instead of rooms, and a TempleRoomPiece stands on the roof. The room pieces are placed
 * together with the shell.
 */
public class MansionEntrance extends TemplePieceBase {
    private static final int WIDTH = 58;
    private static final int HEIGHT = 15;
    private static final int GRID_OFFSET = 9;
    private static final int ROWS = 5;
    private static final int LAYERS = 3;
    private static final int ENTRANCE_ROOM = 2;
    private final List<TemplePieceBase> rooms = Lists.newArrayList();

    public MansionEntrance() {
    }

    public MansionEntrance(Random random, int x, int z, Direction direction) {
        super(0);
        this.orientation = direction;
        this.boundingBox = StructureBoundingBox.getComponentBounds(x, 39, z, 0, 0, 0, WIDTH, HEIGHT, WIDTH, direction);
        TempleRoomNode[] nodes = layoutRooms(random);
        int offsetX = this.getXWithOffset(GRID_OFFSET, GRID_OFFSET);
        int offsetY = this.getYWithOffset(1);
        int offsetZ = this.getZWithOffset(GRID_OFFSET, GRID_OFFSET);

        TempleRoomNode entrance = nodes[ENTRANCE_ROOM];
        entrance.flagged = true;
        this.rooms.add(new StructureRoom(direction, entrance, random));

        List<PieceFactory> factories = Lists.newArrayList(new DoubleLinkAFactory(), new DoubleLinkBFactory(), new SingleLinkAFactory(), new SingleLinkBFactory(), new SingleLinkCFactory());
        List<TempleRoomNode> order = Lists.newArrayList(nodes);
        Collections.shuffle(order, random);
        for (TempleRoomNode node : order) {
            if (node.flagged) {
                continue;
            }
            TemplePieceBase piece = null;
            for (PieceFactory factory : factories) {
                if (factory.canLink(node)) {
                    piece = factory.createPiece(direction, node, random);
                    break;
                }
            }
            if (piece == null) {
                node.flagged = true;
                piece = node.connected[Direction.UP.getIndex()] ? new MansionStairs(direction, node, random) : new MansionRoomA(direction, node, random);
            }
            this.rooms.add(piece);
        }

        for (TemplePieceBase room : this.rooms) {
            room.offset(offsetX, offsetY, offsetZ);
        }
        // A wing in each back corner over the lower two storeys, and the top room on the roof.
        for (int wing = 0; wing < 2; ++wing) {
            this.rooms.add(new TempleRoom(direction, this.localBox(2 + wing * 31, 1, 33, 24 + wing * 31, 8, 54), wing));
        }
        this.rooms.add(new TempleRoomPiece(direction, this.localBox(22, HEIGHT, 25, 35, HEIGHT + 2, 38)));
    }

    /**
     * The box between two corners given in this building's own coordinates.
     */
    private StructureBoundingBox localBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return StructureBoundingBox.fromPoints(this.getXWithOffset(minX, minZ), this.getYWithOffset(minY), this.getZWithOffset(minX, minZ), this.getXWithOffset(maxX, maxZ), this.getYWithOffset(maxY), this.getZWithOffset(maxX, maxZ));
    }

    /**
     * roomIndex is layer * 25 + row * 5 + column, as TemplePieceBase reads it: columns run east,
     * rows south and layers up.
     */
    private static TempleRoomNode[] layoutRooms(Random random) {
        TempleRoomNode[] nodes = new TempleRoomNode[ROWS * ROWS * LAYERS];
        for (int i = 0; i < nodes.length; ++i) {
            nodes[i] = new TempleRoomNode(i);
            // The cells under the wings (the back two rows beside the middle column, lower two
            // storeys) hold no room of their own.
            nodes[i].flagged = i < 2 * ROWS * ROWS && i / ROWS % ROWS >= 3 && i % ROWS != ROWS / 2;
        }
        for (int i = 0; i < nodes.length; ++i) {
            if (i % ROWS + 1 < ROWS) {
                nodes[i].connect(Direction.EAST, nodes[i + 1]);
            }
            if (i / ROWS % ROWS + 1 < ROWS) {
                nodes[i].connect(Direction.SOUTH, nodes[i + ROWS]);
            }
            if (i / (ROWS * ROWS) + 1 < LAYERS) {
                nodes[i].connect(Direction.UP, nodes[i + ROWS * ROWS]);
            }
        }

        List<TempleRoomNode> stack = Lists.newArrayList(nodes[ENTRANCE_ROOM]);
        nodes[ENTRANCE_ROOM].reachable = true;
        while (!stack.isEmpty()) {
            TempleRoomNode node = stack.get(stack.size() - 1);
            List<Direction> open = Lists.newArrayList();
            for (Direction side : Direction.values()) {
                TempleRoomNode next = node.neighbors[side.getIndex()];
                if (next != null && !next.reachable && !next.flagged) {
                    open.add(side);
                }
            }
            if (open.isEmpty()) {
                stack.remove(stack.size() - 1);
                continue;
            }
            Direction side = open.get(random.nextInt(open.size()));
            TempleRoomNode next = node.neighbors[side.getIndex()];
            node.connected[side.getIndex()] = true;
            next.connected[side.getOpposite().getIndex()] = true;
            next.reachable = true;
            stack.add(next);
        }

        for (TempleRoomNode node : nodes) {
            for (Direction side : Direction.values()) {
                TempleRoomNode next = node.neighbors[side.getIndex()];
                if (next != null && next.roomIndex > node.roomIndex && !node.connected[side.getIndex()] && random.nextInt(5) == 0) {
                    node.connected[side.getIndex()] = true;
                    next.connected[side.getOpposite().getIndex()] = true;
                }
            }
        }
        return nodes;
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        int max = WIDTH - 1;
        int top = HEIGHT - 1;
        this.fillBlock(world, box, 0, 0, 0, max, 0, max, wallBlock);
        this.fillBlock(world, box, 0, 1, 0, max, top - 1, 0, wallBlock);
        this.fillBlock(world, box, 0, 1, max, max, top - 1, max, wallBlock);
        this.fillBlock(world, box, 0, 1, 1, 0, top - 1, max - 1, wallBlock);
        this.fillBlock(world, box, max, 1, 1, max, top - 1, max - 1, wallBlock);
        this.fillBlock(world, box, 0, top, 0, max, top, max, stoneBlock);
        this.fillBlocks(world, box, 1, 1, 1, max - 1, top - 1, max - 1, false);
        // The entrance: a 4 wide, 4 high gap in the north wall with a torch on each side.
        this.fillBlocks(world, box, 27, 1, 0, 30, 4, 0, false);
        this.setBlockIfInBounds(world, torchBlock, 26, 1, 1, box);
        this.setBlockIfInBounds(world, torchBlock, 31, 1, 1, box);
        for (TemplePieceBase room : this.rooms) {
            if (room.getBoundingBox().intersects(box)) {
                room.placeStructure(world, random, box);
            }
        }
        return true;
    }
}
