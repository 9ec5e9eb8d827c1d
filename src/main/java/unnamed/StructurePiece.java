/*
 * Base class for one piece of a generated structure. Each piece holds a world-space bounding box,
 * an orientation and an integer type. Local (x, y, z) coordinates are mapped to world cells by
 * getXWithOffset, getYWithOffset and getZWithOffset. Every helper that writes first converts its
 * coordinates, then writes only if the cell lies inside the box passed to the call, so that box
 * clips all changes. Subclasses supply placeStructure and the writeAdditional/readAdditional
 * hooks, which writeToNbt and readFromNbt call after handling the shared fields.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class StructurePiece {
    /**
     * Null means local coordinates pass through unchanged as world coordinates. Otherwise it picks
     * how local x and z map onto the box's edges.
     */
    protected Direction orientation;
    /**
     * The world-space extent of the piece. With a non-null orientation, its min and max faces
     * anchor every local coordinate.
     */
    protected StructureBoundingBox boundingBox;
    /**
     * StructurePieces uses this as a depth counter: each child gets its parent's value plus one.
     */
    protected int type;

    /**
     * Loops over y, then x, then z, so the selector sees cells in that order. With skipAir, cells
     * outside box read as air and are skipped before pickBlock runs. The number of random draws
     * the selector makes can then depend on box.
     */
    protected void fillRandom(World world, StructureBoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean skipAir, Random random, BlockSelector placer) {
        for (int i = minY; i <= maxY; ++i) {
            for (int j = minX; j <= maxX; ++j) {
                for (int k = minZ; k <= maxZ; ++k) {
                    if (skipAir && this.getBlockIfInBounds(world, j, i, k, box).getBlock().getMaterial() == Material.air) continue;
                    // edge is true on any face of the region. In a 3x3x3 region, only the middle
                    // cell gets false.
                    placer.pickBlock(random, j, i, k, i == minY || i == maxY || j == minX || j == maxX || k == minZ || k == maxZ);
                    // Writes whatever state the selector holds after pickBlock; cells outside box
                    // are dropped.
                    this.setBlockIfInBounds(world, placer.getSelected(), j, i, k, box);
                }
            }
        }
    }

    /**
     * x and z are scaled to run from -1 toward +1 across the region, and y from 0 at minY toward
     * 1. A cell is filled when x²+y²+z² is at most 1.05, which gives a dome with a flat base at
     * minY. For minX 0 and maxX 3: xSize is 4 and xOffset is 2, so i = 0 gives x = -1 and i = 3
     * gives x = 0.5.
     */
    protected void fillEllipsoid(World world, StructureBoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState2 fill, boolean skipAir) {
        float xSize = maxX - minX + 1;
        float ySize = maxY - minY + 1;
        float zSize = maxZ - minZ + 1;
        float xOffset = (float)minX + xSize / 2.0f;
        float zOffset = (float)minZ + zSize / 2.0f;
        for (int j = minY; j <= maxY; ++j) {
            float y = (float)(j - minY) / ySize;
            for (int i = minX; i <= maxX; ++i) {
                float x = ((float)i - xOffset) / (xSize * 0.5f);
                for (int k = minZ; k <= maxZ; ++k) {
                    float z = ((float)k - zOffset) / (zSize * 0.5f);
                    // The 1.05 bound, rather than 1, lets cells just outside the unit sphere
                    // through.
                    if (skipAir && this.getBlockIfInBounds(world, i, j, k, box).getBlock().getMaterial() == Material.air || x * x + y * y + z * z > 1.05f) continue;
                    this.setBlockIfInBounds(world, fill, i, j, k, box);
                }
            }
        }
    }

    public StructureBoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    // Checks the blocks on the six faces of the bounding box, grown by one and clipped to the given box.
    protected boolean isNearFluid(World world, StructureBoundingBox box) {
        // If the clipped range is empty (a min above its max), no loop runs and false is returned.
        int minX = Math.max(this.boundingBox.minX - 1, box.minX);
        int minY = Math.max(this.boundingBox.minY - 1, box.minY);
        int minZ = Math.max(this.boundingBox.minZ - 1, box.minZ);
        int maxX = Math.min(this.boundingBox.maxX + 1, box.maxX);
        int maxY = Math.min(this.boundingBox.maxY + 1, box.maxY);
        int maxZ = Math.min(this.boundingBox.maxZ + 1, box.maxZ);
        // One mutable position is reused for every read in the three passes.
        MutableVec3i pos = new MutableVec3i();
        for (int i = minX; i <= maxX; ++i) {
            for (int j = minZ; j <= maxZ; ++j) {
                // Any face cell whose material reports isLiquid ends the search with true.
                // Bottom and top faces are read first, then the z faces, then the x faces. Edge
                // and corner cells are read more than once.
                if (world.getBlockState(pos.setPos(i, minY, j)).getBlock().getMaterial().isLiquid()) {
                    return true;
                }
                if (!world.getBlockState(pos.setPos(i, maxY, j)).getBlock().getMaterial().isLiquid()) continue;
                return true;
            }
        }
        for (int i = minX; i <= maxX; ++i) {
            for (int j = minY; j <= maxY; ++j) {
                if (world.getBlockState(pos.setPos(i, j, minZ)).getBlock().getMaterial().isLiquid()) {
                    return true;
                }
                if (!world.getBlockState(pos.setPos(i, j, maxZ)).getBlock().getMaterial().isLiquid()) continue;
                return true;
            }
        }
        for (int i = minZ; i <= maxZ; ++i) {
            for (int j = minY; j <= maxY; ++j) {
                if (world.getBlockState(pos.setPos(minX, j, i)).getBlock().getMaterial().isLiquid()) {
                    return true;
                }
                if (!world.getBlockState(pos.setPos(maxX, j, i)).getBlock().getMaterial().isLiquid()) continue;
                return true;
            }
        }
        return false;
    }

    /**
     * Writes air to each cell inside box, in y, x, z order, whatever is there now.
     */
    protected void clearArea(World world, StructureBoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (int i = minY; i <= maxY; ++i) {
            for (int j = minX; j <= maxX; ++j) {
                for (int k = minZ; k <= maxZ; ++k) {
                    this.setBlockIfInBounds(world, Blocks.air.getDefaultState(), j, i, k, box);
                }
            }
        }
    }

    /**
     * Does nothing by default. generateChildPiece calls this on each new piece so it can add its
     * own children to pieceList.
     */
    public void addAdditionalStructures(StructurePiece parent, List<StructurePiece> pieceList, Random random) {
    }

    /**
     * A cell that already holds a chest, or lies outside box, returns false and gets no loot.
     * Calling this twice for the same spot therefore does not fill it twice.
     */
    protected boolean placeChestWithLoot(World world, StructureBoundingBox box, Random random, int x, int y, int z, List<LootEntry2> loot, int randomize) {
        BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
        if (box.contains(pos) && world.getBlockState(pos).getBlock() != Blocks.chest) {
            BlockState2 blockState2 = Blocks.chest.getDefaultState();
            // The chest state is passed through correctFacing with the world and position before
            // it is set, using flag 2.
            world.setBlockState(pos, Blocks.chest.correctFacing(world, pos, blockState2), 2);
            TileEntity tileEntity = world.getTileEntity(pos);
            // Loot goes in only if the tile entity at pos is a ChestTile; otherwise true is
            // still returned.
            if (tileEntity instanceof ChestTile) {
                LootEntry2.distributeLoot(random, loot, (ChestTile)tileEntity, randomize);
            }
            return true;
        }
        return false;
    }

    /**
     * Works like placeEdgeBlocks, but each cell first has to pass a random draw.
     */
    protected void placeBlocksWithChance(World world, StructureBoundingBox box, Random random, float chance, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState2 edge, BlockState2 main, boolean skipAir) {
        for (int i = minY; i <= maxY; ++i) {
            for (int j = minX; j <= maxX; ++j) {
                for (int k = minZ; k <= maxZ; ++k) {
                    // nextFloat is drawn for every cell before the air test, so how many draws
                    // are taken, and so everything later drawn from random, does not depend on the
                    // world. The test is <=, so a chance of 0 still places if nextFloat returns
                    // exactly 0.
                    if (!(random.nextFloat() <= chance) || skipAir && this.getBlockIfInBounds(world, j, i, k, box).getBlock().getMaterial() == Material.air) continue;
                    if (i == minY || i == maxY || j == minX || j == maxX || k == minZ || k == maxZ) {
                        this.setBlockIfInBounds(world, edge, j, i, k, box);
                        continue;
                    }
                    this.setBlockIfInBounds(world, main, j, i, k, box);
                }
            }
        }
    }

    /**
     * Example: with an orientation set and boundingBox.minY 40, local y 3 becomes 43. With a null
     * orientation, y is returned as given.
     */
    protected int getYWithOffset(int y) {
        return this.orientation == null ? y : y + this.boundingBox.minY;
    }

    /**
     * Moving the box moves every later local-to-world conversion with it.
     */
    public void offset(int x, int y, int z) {
        this.boundingBox.offset(x, y, z);
    }

    /**
     * Writes state downward from the start while the cell is air or its material reports
     * isLiquid. Only the start is tested against box, so cells below may be written outside it.
     * Starting at wy 5 over air writes 5, 4, 3 and 2; y 1 and below are never written.
     */
    protected void fillDownUntilSolid(World world, BlockState2 state, int x, int y, int z, StructureBoundingBox box) {
        int wx = this.getXWithOffset(x, z);
        int wy = this.getYWithOffset(y);
        int wz = this.getZWithOffset(x, z);
        if (box.contains(new BlockPos(wx, wy, wz))) {
            while ((world.isAirBlock(new BlockPos(wx, wy, wz)) || world.getBlockState(new BlockPos(wx, wy, wz)).getBlock().getMaterial().isLiquid()) && wy > 1) {
                world.setBlockState(new BlockPos(wx, wy, wz), state, 2);
                --wy;
            }
        }
    }

    /**
     * SOUTH counts z up from minZ and NORTH counts it down from maxZ. WEST and EAST take local x
     * along the z axis. Example: NORTH with minZ 10, maxZ 20 and z 3 gives 17. A value outside
     * these four falls through and returns z.
     */
    protected int getZWithOffset(int x, int z) {
        if (this.orientation == null) {
            return z;
        }
        switch (this.orientation) {
            case SOUTH: {
                return this.boundingBox.minZ + z;
            }
            case NORTH: {
                return this.boundingBox.maxZ - z;
            }
            case WEST: 
            case EAST: {
                return this.boundingBox.minZ + x;
            }
        }
        return z;
    }

    /**
     * Places Blocks.dispenser with its meta turned by getRotatedMeta. It returns false, with no
     * loot added, if the cell is outside box or already holds a dispenser.
     */
    protected boolean placeLootChest(World world, StructureBoundingBox box, Random random, int x, int y, int z, int meta, List<LootEntry2> loot, int randomize) {
        BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
        if (box.contains(pos) && world.getBlockState(pos).getBlock() != Blocks.dispenser) {
            world.setBlockState(pos, Blocks.dispenser.getStateFromMeta(this.getRotatedMeta(Blocks.dispenser, meta)), 2);
            TileEntity tileEntity = world.getTileEntity(pos);
            // Loot is added only when the tile entity is a TileEntityLockable; true is returned
            // either way.
            if (tileEntity instanceof TileEntityLockable) {
                LootEntry2.distributeLoot(random, loot, (TileEntityLockable)tileEntity, randomize);
            }
            return true;
        }
        return false;
    }

    /**
     * Clears upward from the start until the first air cell or y 255, which is never cleared. Only
     * the start is tested against box.
     */
    protected void clearColumn(World world, int x, int y, int z, StructureBoundingBox box) {
        BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
        if (box.contains(pos)) {
            while (!world.isAirBlock(pos) && pos.getY() < 255) {
                world.setBlockState(pos, Blocks.air.getDefaultState(), 2);
                pos = pos.up();
            }
        }
    }

    public BlockPos getCenter() {
        return new BlockPos(this.boundingBox.getCenter());
    }

    /**
     * orientation and boundingBox start null. The coordinate helpers then pass local coordinates
     * through, but isNearFluid, offset, getCenter and the child helpers read boundingBox directly
     * and need it set first.
     */
    protected StructurePiece(int type) {
        this.type = type;
    }

    /**
     * The door faces the given direction turned by rotateY, not this piece's orientation. It is
     * placed only if the converted position is inside box.
     */
    protected void placeOrientedBlocks(World world, StructureBoundingBox box, Random random, int x, int y, int z, Direction orientation) {
        BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
        if (box.contains(pos)) {
            ItemDoor.placeDoor(world, pos, orientation.rotateY(), Blocks.oakDoor);
        }
    }

    /**
     * box limits which cells the implementation may change.
     */
    public abstract boolean placeStructure(World world, Random random, StructureBoundingBox box);

    /**
     * The common write path. It converts local coordinates, drops cells outside box, and sets the
     * state with flag 2.
     */
    protected void setBlockIfInBounds(World world, BlockState2 block, int x, int y, int z, StructureBoundingBox box) {
        BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
        if (box.contains(pos)) {
            world.setBlockState(pos, block, 2);
        }
    }

    /**
     * Saves the registered piece name, the box as an int array, the orientation's horizontal index
     * (-1 when null) and type. writeAdditional then adds subclass data to the same tag.
     */
    public CompoundTag writeToNbt() {
        CompoundTag nbt = new CompoundTag();
        nbt.putString(StringPool.values[0x2ce & ~0x6729], PieceRegistry.getPieceName(this));
        nbt.put(StringTable.values[0x412f & ~0x5756], this.boundingBox.toArray());
        nbt.putInt(StringData.values[0xd79 & 0x176], this.orientation == null ? -1 : this.orientation.getHorizontalIndex());
        nbt.putInt(StringTable.values[0x493a & 0x206a], this.type);
        this.writeAdditional(nbt);
        return nbt;
    }

    /**
     * Uses a strict <, unlike placeBlocksWithChance, so a chance of 0 never places. One draw is
     * taken even when the cell lies outside box.
     */
    protected void placeBlockWithChance(World world, StructureBoundingBox box, Random random, float chance, int x, int y, int z, BlockState2 block) {
        if (random.nextFloat() < chance) {
            this.setBlockIfInBounds(world, block, x, y, z, box);
        }
    }

    /**
     * SOUTH and NORTH count x from minX. WEST counts local z down from maxX and EAST counts it up
     * from minX. Example: WEST with maxX 50 and z 2 gives 48.
     */
    protected int getXWithOffset(int x, int z) {
        if (this.orientation == null) {
            return x;
        }
        switch (this.orientation) {
            case SOUTH: 
            case NORTH: {
                return this.boundingBox.minX + x;
            }
            case WEST: {
                return this.boundingBox.maxX - z;
            }
            case EAST: {
                return this.boundingBox.minX + z;
            }
        }
        return x;
    }

    /**
     * Builds a box shell: edge on every face cell and main inside. A 3x3x3 region gets 26 edge
     * cells and 1 main cell. With skipAir, only cells that already read as non-air inside box are
     * replaced.
     */
    protected void placeEdgeBlocks(World world, StructureBoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState2 edge, BlockState2 main, boolean skipAir) {
        for (int i = minY; i <= maxY; ++i) {
            for (int j = minX; j <= maxX; ++j) {
                for (int k = minZ; k <= maxZ; ++k) {
                    if (skipAir && this.getBlockIfInBounds(world, j, i, k, box).getBlock().getMaterial() == Material.air) continue;
                    if (i == minY || i == maxY || j == minX || j == maxX || k == minZ || k == maxZ) {
                        this.setBlockIfInBounds(world, edge, j, i, k, box);
                        continue;
                    }
                    this.setBlockIfInBounds(world, main, j, i, k, box);
                }
            }
        }
    }

    /**
     * The box is replaced only if the tested key is present; otherwise the current boundingBox is
     * kept. An orientation value of -1 restores null. readAdditional runs last on the same tag.
     */
    public void readFromNbt(World world, CompoundTag nbt) {
        if (nbt.contains(StringTable.values[~0x5f52 & 0x22b])) {
            this.boundingBox = new StructureBoundingBox(nbt.getIntArray(StringTable.values[0x38bf & 0x129]));
        }
        int i = nbt.getInt(StringData.values[0x371 & ~0x468f]);
        this.orientation = i == -1 ? null : Direction.getHorizontal(i);
        this.type = nbt.getInt(StringTable.values[0x162f & ~0x5ed5]);
        this.readAdditional(nbt);
    }

    protected abstract void writeAdditional(CompoundTag nbt);

    /**
     * Cells outside box read as air without querying the world, so air tests there are always
     * false.
     */
    protected BlockState2 getBlockIfInBounds(World world, int x, int y, int z, StructureBoundingBox box) {
        int wx = this.getXWithOffset(x, z);
        int wy = this.getYWithOffset(y);
        int wz = this.getZWithOffset(x, z);
        BlockPos pos = new BlockPos(wx, wy, wz);
        return !box.contains(pos) ? Blocks.air.getDefaultState() : world.getBlockState(pos);
    }

    /**
     * Returns the first piece, in list order, with a non-null box that intersects box, or null if
     * none does.
     */
    public static StructurePiece findIntersecting(List<StructurePiece> pieces, StructureBoundingBox box) {
        for (StructurePiece structurePiece : pieces) {
            if (structurePiece.getBoundingBox() == null || !structurePiece.getBoundingBox().intersects(box)) continue;
            return structurePiece;
        }
        return null;
    }

    public int getType() {
        return this.type;
    }

    // Turns a block's metadata to match this piece's orientation.
    protected int getRotatedMeta(Block block, int meta) {
        // For every block group, a null or NORTH orientation returns meta unchanged. Rail with
        // WEST or EAST turns meta 1 into 0 and any other value into 1.
        if (block == Blocks.rail) {
            if (this.orientation == Direction.WEST || this.orientation == Direction.EAST) {
                if (meta == 1) {
                    return 0;
                }
                return 1;
            }
        } else if (block instanceof BlockBed) {
            // Beds with SOUTH swap 0 and 2. WEST adds 1 and EAST adds 3, both masked to 0–3, so
            // WEST turns 3 into 0 and EAST turns 0 into 3.
            if (this.orientation == Direction.SOUTH) {
                if (meta == 0) {
                    return 2;
                }
                if (meta == 2) {
                    return 0;
                }
            } else {
                if (this.orientation == Direction.WEST) {
                    return meta + 1 & 3;
                }
                if (this.orientation == Direction.EAST) {
                    return meta + 3 & 3;
                }
            }
        } else if (block == Blocks.stoneStairs || block == Blocks.oakStairs || block == Blocks.netherBrickStairs || block == Blocks.stoneBrickStairs || block == Blocks.sandstoneStairs) {
            // Stairs with SOUTH swap 2 and 3. WEST maps 0,1,2,3 to 2,3,0,1 and EAST maps them to
            // 2,3,1,0.
            if (this.orientation == Direction.SOUTH) {
                if (meta == 2) {
                    return 3;
                }
                if (meta == 3) {
                    return 2;
                }
            } else if (this.orientation == Direction.WEST) {
                if (meta == 0) {
                    return 2;
                }
                if (meta == 1) {
                    return 3;
                }
                if (meta == 2) {
                    return 0;
                }
                if (meta == 3) {
                    return 1;
                }
            } else if (this.orientation == Direction.EAST) {
                if (meta == 0) {
                    return 2;
                }
                if (meta == 1) {
                    return 3;
                }
                if (meta == 2) {
                    return 1;
                }
                if (meta == 3) {
                    return 0;
                }
            }
        } else if (block == Blocks.ladder) {
            // Ladders compare meta against Direction.getIndex values. WEST and EAST both send WEST
            // to NORTH and EAST to SOUTH, but send NORTH and SOUTH in opposite ways.
            if (this.orientation == Direction.SOUTH) {
                if (meta == Direction.NORTH.getIndex()) {
                    return Direction.SOUTH.getIndex();
                }
                if (meta == Direction.SOUTH.getIndex()) {
                    return Direction.NORTH.getIndex();
                }
            } else if (this.orientation == Direction.WEST) {
                if (meta == Direction.NORTH.getIndex()) {
                    return Direction.WEST.getIndex();
                }
                if (meta == Direction.SOUTH.getIndex()) {
                    return Direction.EAST.getIndex();
                }
                if (meta == Direction.WEST.getIndex()) {
                    return Direction.NORTH.getIndex();
                }
                if (meta == Direction.EAST.getIndex()) {
                    return Direction.SOUTH.getIndex();
                }
            } else if (this.orientation == Direction.EAST) {
                if (meta == Direction.NORTH.getIndex()) {
                    return Direction.EAST.getIndex();
                }
                if (meta == Direction.SOUTH.getIndex()) {
                    return Direction.WEST.getIndex();
                }
                if (meta == Direction.WEST.getIndex()) {
                    return Direction.NORTH.getIndex();
                }
                if (meta == Direction.EAST.getIndex()) {
                    return Direction.SOUTH.getIndex();
                }
            }
        } else if (block == Blocks.stoneButton) {
            // Buttons with SOUTH swap 3 and 4. WEST maps 3,4,2,1 to 1,2,3,4 and EAST maps them to
            // 2,1,3,4.
            if (this.orientation == Direction.SOUTH) {
                if (meta == 3) {
                    return 4;
                }
                if (meta == 4) {
                    return 3;
                }
            } else if (this.orientation == Direction.WEST) {
                if (meta == 3) {
                    return 1;
                }
                if (meta == 4) {
                    return 2;
                }
                if (meta == 2) {
                    return 3;
                }
                if (meta == 1) {
                    return 4;
                }
            } else if (this.orientation == Direction.EAST) {
                if (meta == 3) {
                    return 2;
                }
                if (meta == 4) {
                    return 1;
                }
                if (meta == 2) {
                    return 3;
                }
                if (meta == 1) {
                    return 4;
                }
            }
        } else if (block == Blocks.tripwireHook || block instanceof BaseBlock) {
            // Here meta is read as a horizontal index and the result is a horizontal index, not a
            // getIndex value.
            Direction direction = Direction.getHorizontal(meta);
            if (this.orientation == Direction.SOUTH) {
                if (direction == Direction.SOUTH || direction == Direction.NORTH) {
                    return direction.getOpposite().getHorizontalIndex();
                }
            } else if (this.orientation == Direction.WEST) {
                if (direction == Direction.NORTH) {
                    return Direction.WEST.getHorizontalIndex();
                }
                if (direction == Direction.SOUTH) {
                    return Direction.EAST.getHorizontalIndex();
                }
                if (direction == Direction.WEST) {
                    return Direction.NORTH.getHorizontalIndex();
                }
                if (direction == Direction.EAST) {
                    return Direction.SOUTH.getHorizontalIndex();
                }
            } else if (this.orientation == Direction.EAST) {
                if (direction == Direction.NORTH) {
                    return Direction.EAST.getHorizontalIndex();
                }
                if (direction == Direction.SOUTH) {
                    return Direction.WEST.getHorizontalIndex();
                }
                if (direction == Direction.WEST) {
                    return Direction.NORTH.getHorizontalIndex();
                }
                if (direction == Direction.EAST) {
                    return Direction.SOUTH.getHorizontalIndex();
                }
            }
        } else if (block == Blocks.piston || block == Blocks.stickyPiston || block == Blocks.lever || block == Blocks.dispenser) {
            if (this.orientation == Direction.SOUTH) {
                if (meta == Direction.NORTH.getIndex() || meta == Direction.SOUTH.getIndex()) {
                    // With SOUTH, only NORTH and SOUTH meta are flipped; other facings such as up
                    // or down come back unchanged.
                    return Direction.getFront(meta).getOpposite().getIndex();
                }
            } else if (this.orientation == Direction.WEST) {
                if (meta == Direction.NORTH.getIndex()) {
                    return Direction.WEST.getIndex();
                }
                if (meta == Direction.SOUTH.getIndex()) {
                    return Direction.EAST.getIndex();
                }
                if (meta == Direction.WEST.getIndex()) {
                    return Direction.NORTH.getIndex();
                }
                if (meta == Direction.EAST.getIndex()) {
                    return Direction.SOUTH.getIndex();
                }
            } else if (this.orientation == Direction.EAST) {
                if (meta == Direction.NORTH.getIndex()) {
                    return Direction.EAST.getIndex();
                }
                if (meta == Direction.SOUTH.getIndex()) {
                    return Direction.WEST.getIndex();
                }
                if (meta == Direction.WEST.getIndex()) {
                    return Direction.NORTH.getIndex();
                }
                if (meta == Direction.EAST.getIndex()) {
                    return Direction.SOUTH.getIndex();
                }
            }
        }
        return meta;
    }

    protected abstract void readAdditional(CompoundTag nbt);

    /**
     * type stays 0 until readFromNbt or a subclass sets it.
     */
    public StructurePiece() {
    }
}
