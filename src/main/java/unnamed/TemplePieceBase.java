/*
 * Base for temple structure pieces, with fixed block states, packed room indices, and helpers that
 * place walls, floors, filler and a mob in a piece's local coordinates. The room-node constructor
 * decodes the node's roomIndex into three grid coordinates, five per axis, and turns them into a
 * bounding box of 8 by 4 by 8 blocks per unit of size, rotated and shifted by facing. The
 * packState constants use the same layout, so a stored index and a roomIndex decode alike.
 * readAdditional and writeAdditional store nothing extra.
 */
package unnamed;

public abstract class TemplePieceBase extends StructurePiece {

    protected static final BlockState2 wallBlock = Blocks.variantBlock.withMeta(PlantBlock.NORMAL_META);

    protected static final BlockState2 torchBlock = Blocks.torchType.getDefaultState();

    protected static final BlockState2 stoneBlock = Blocks.variantBlock.withMeta(PlantBlock.SECOND_META);

    /**
     * The same state object as stoneBlock, so an identity check cannot tell them apart.
     */
    protected static final BlockState2 floorBlock = stoneBlock;

    /**
     * packState(2, 0, 0) = 2; as a roomIndex this decodes to horizontal 2, vertical 0, layer 0.
     */
    protected static final int doorState = packState(2, 0, 0);

    /**
     * 4 + 0 * 5 + 1 * 25 = 29.
     */
    protected static final int windowState = packState(4, 1, 0);

    protected static final BlockState2 pillarBlock = Blocks.variantBlock.withMeta(PlantBlock.THIRD_META);

    protected static final BlockState2 fillerBlock = Blocks.fillerType.getDefaultState();
    
    /**
     * 2 + 0 * 5 + 2 * 25 = 52.
     */
    protected static final int stairState = packState(2, 2, 0);
    
    /**
     * 0 + 0 * 5 + 1 * 25 = 25.
     */
    protected static final int ladderState = packState(0, 1, 0);

    /**
     * Set only by the room-node constructor; the other constructors leave it null.
     */
    protected TempleRoomNode layoutRoom;

    public TemplePieceBase(int componentType) {
        super(componentType);
    }

    /**
     * Decodes roomIndex as horizontal + 5 * vertical + 25 * layer. The box measures xSize * 8 by
     * ySize * 4 by zSize * 8, with x and z swapped for east and west, and is then shifted by
     * facing. Example: roomIndex 37 facing NORTH with zSize 1 gives horizontal 2, vertical 2 and
     * layer 1, so the offset is (16, 4, -(2 + 1) * 8 + 1 = -23).
     */
    protected TemplePieceBase(int componentType, Direction direction, TempleRoomNode roomNode, int xSize, int ySize, int zSize) {
        super(componentType);
        this.orientation = direction;
        this.layoutRoom = roomNode;

        int roomIndex = roomNode.roomIndex;
        int horizontalRoomIndex = roomIndex % 5;
        int verticalRoomIndex = roomIndex / 5 % 5;
        int tallRoomIndex = roomIndex / 25;

        if(direction == Direction.NORTH || direction == Direction.SOUTH) {
            this.boundingBox = new StructureBoundingBox(0, 0, 0, xSize * 8 - 1, ySize * 4 - 1, zSize * 8 - 1);
        } else {
            this.boundingBox = new StructureBoundingBox(0, 0, 0, zSize * 8 - 1, ySize * 4 - 1, xSize * 8 - 1);
        }

        // NORTH and WEST run toward negative coordinates by subtracting the room's own depth, and
        // the +1 makes each the mirror of SOUTH and EAST: vertical 2 with zSize 1 spans z 16..23
        // facing SOUTH and -23..-16 facing NORTH.
        switch(direction) {
            case NORTH:
                boundingBox.offset(horizontalRoomIndex * 8, tallRoomIndex * 4, -(verticalRoomIndex + zSize) * 8 + 1);
                break;
            case SOUTH:
                boundingBox.offset(horizontalRoomIndex * 8, tallRoomIndex * 4, verticalRoomIndex * 8);
                break;
            case WEST:
                boundingBox.offset(-(verticalRoomIndex + zSize) * 8 + 1, tallRoomIndex * 4, horizontalRoomIndex * 8);
                break;
            default:
                boundingBox.offset(verticalRoomIndex * 8, tallRoomIndex * 4, horizontalRoomIndex * 8);
                break;
        }

    }

    public TemplePieceBase() {
        super(0);
    }

    @Override
    protected void writeAdditional(CompoundTag n) {
    }

    /**
     * Passes the same state as both states of placeEdgeBlocks.
     */
    protected void fillBlock(World world, StructureBoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState2 state) {
        this.placeEdgeBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, state, state, false);
    }

    /**
     * All ranges are inclusive, and if a minimum exceeds its maximum nothing is placed. With
     * skipAir set, cells that already hold air are left alone.
     */
    protected void fillBlocks(World world, StructureBoundingBox boundingBox, int minX, int minY,
            int minZ, int maxX, int maxY, int maxZ, boolean skipAir) {

        for (int currY = minY; currY <= maxY; ++currY) {
            for (int currX = minX; currX <= maxX; ++currX) {
                for (int currZ = minZ; currZ <= maxZ; ++currZ) {

                    if (skipAir
                            && getBlockIfInBounds(world, currX, currY, currZ, boundingBox)
                            .getBlock().getMaterial() == Material.air) {
                        continue;
                    }

                    // Chooses by height after the piece's y offset: the surface block at or above
                    // sea level, fillerBlock below it.
                    if (getYWithOffset(currY) >= world.getSeaLevel()) {
                        setBlockIfInBounds(world, Blocks.surfaceBlock.getDefaultState(), currX, currY, currZ,
                                boundingBox);
                    } else {
                        setBlockIfInBounds(world, fillerBlock, currX, currY, currZ, boundingBox);
                    }
                }
            }
        }

    }

    // Packs a room position into an index: 25 per layer, 5 per row.
    protected static int packState(int facing, int shape, int upsideDown) {
        return shape * 25 + upsideDown * 5 + facing;
    }

    /**
     * Converts both corners to world coordinates; the min and max calls put them back in order,
     * since after rotation the first corner need not be the smaller one.
     */
    protected boolean isInside(StructureBoundingBox boundingBox, int x1, int z1, int x2, int z2) {
        int translateX1 = getXWithOffset(x1, z1);
        int translateZ1 = getZWithOffset(x1, z1);
        int translateX2 = getXWithOffset(x2, z2);
        int translateZ2 = getZWithOffset(x2, z2);
        return boundingBox.intersectsXZ(Math.min(translateX1, translateX2),
                Math.min(translateZ1, translateZ2),
                Math.max(translateX1, translateX2),
                Math.max(translateZ1, translateZ2));
    }

    /**
     * Spawns only when the translated position lies inside boundingBox, and reports whether it
     * did. The mob is enraged, healed to full health, placed at the block's center through the
     * +0.5 offsets, and set up with the local difficulty before it is added to the world.
     */
    protected boolean spawnMob(World world, StructureBoundingBox boundingBox, int x, int y, int z) {

        int translateX = getXWithOffset(x, z);
        int translateY = getYWithOffset(y);
        int translateZ = getZWithOffset(x, z);

        if (boundingBox.contains(new BlockPos(translateX, translateY, translateZ))) {
            SwarmMonster monster = new SwarmMonster(world);
            monster.setEnraged(true);
            monster.heal(monster.getMaxHealth());
            monster.setLocationAndAngles(translateX + 0.5D, translateY, translateZ + 0.5D, 0.0F, 0.0F);
            monster.onInitialSpawn(world.getLocalDifficulty(new BlockPos(monster)), null);
            world.spawnEntity(monster);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lays one 8 by 8 floor cell at y 0 from corner (x1, z1). When accessible, wall covers x 0..2
     * and 5..7, plus x 3..4 at z 0..2 and 5..7. Stone then overwrites the rows z 2 and 5 on x 3..4
     * and the columns x 2 and 5 on z 3..4, leaving x 3..4, z 3..4 untouched. Otherwise the whole
     * cell is wall.
     */
    protected void buildHouse(World world, StructureBoundingBox boundingBox, int x1, int z1, boolean accessible) {

        if (accessible) {

            this.placeEdgeBlocks(world, boundingBox,
                    x1 + 0,
                    0,
                    z1 + 0,
                    x1 + 2,
                    0,
                    z1 + 8 - 1,
                    wallBlock, wallBlock, false);

            this.placeEdgeBlocks(world, boundingBox,
                    x1 + 5,
                    0,
                    z1 + 0,
                    x1 + 8 - 1,
                    0,
                    z1 + 8 - 1,
                    wallBlock, wallBlock, false);

            this.placeEdgeBlocks(world, boundingBox,
                    x1 + 3,
                    0,
                    z1 + 0,
                    x1 + 4,
                    0,
                    z1 + 2,
                    wallBlock, wallBlock, false);

            this.placeEdgeBlocks(world, boundingBox,
                    x1 + 3,
                    0,
                    z1 + 5,
                    x1 + 4,
                    0,
                    z1 + 8 - 1,
                    wallBlock, wallBlock, false);

            this.placeEdgeBlocks(world, boundingBox,
                    x1 + 3,
                    0,
                    z1 + 2,
                    x1 + 4,
                    0,
                    z1 + 2,
                    stoneBlock, stoneBlock, false);

            this.placeEdgeBlocks(world, boundingBox,
                    x1 + 3,
                    0,
                    z1 + 5,
                    x1 + 4,
                    0,
                    z1 + 5,
                    stoneBlock, stoneBlock, false);

            this.placeEdgeBlocks(world, boundingBox,
                    x1 + 2,
                    0,
                    z1 + 3,
                    x1 + 2,
                    0,
                    z1 + 4,
                    stoneBlock, stoneBlock, false);

            this.placeEdgeBlocks(world, boundingBox,
                    x1 + 5,
                    0,
                    z1 + 3,
                    x1 + 5,
                    0,
                    z1 + 4,
                    stoneBlock, stoneBlock, false);

        } else {
            this.placeEdgeBlocks(world, boundingBox,
                    x1 + 0,
                    0,
                    z1 + 0,
                    x1 + 8 - 1,
                    0,
                    z1 + 8 - 1,
                    wallBlock, wallBlock, false);

        }

    }

    protected void fillWithBlock(World world, StructureBoundingBox boundingBox,
            int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState2 state) {
        this.replaceFillerBlocks(world, boundingBox, minX, minY, minZ, maxX, maxY, maxZ, state);
    }

    /**
     * Replaces only cells whose current state is the fillerBlock object itself, compared with ==;
     * every other cell keeps its state.
     */
    protected void replaceFillerBlocks(World world, StructureBoundingBox boundingBox,
            int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState2 fillWithBlock) {

        for (int currY = minY; currY <= maxY; ++currY) {
            for (int currX = minX; currX <= maxX; ++currX) {
                for (int currZ = minZ; currZ <= maxZ; ++currZ) {

                    if (this.getBlockIfInBounds(world, currX, currY, currZ, boundingBox) == fillerBlock) {
                        this.setBlockIfInBounds(world, fillWithBlock, currX, currY, currZ, boundingBox);
                    }

                }
            }
        }
    }

    /**
     * Takes a ready-made box and facing with component type 1; layoutRoom stays null.
     */
    public TemplePieceBase(Direction direction, StructureBoundingBox structureBoundingBox) {
        super(1);
        this.orientation = direction;
        this.boundingBox = structureBoundingBox;
    }

    @Override
    protected void readAdditional(CompoundTag n) {
    }
}
