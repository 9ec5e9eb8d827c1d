/*
 * A horizontal-facing block holding a ChestTile that can join one adjacent block of the same kind
 * into a combined inventory. canPlaceBlockAt allows at most one such neighbour, and none that
 * already has a partner. onBlockPlacedBy and updateWireShape set facings for paired blocks, and
 * getWireFacing picks a facing away from solid neighbours. getWireConnection builds the inventory
 * from this tile and its partner, returning null when either is blocked by a normal cube or a
 * sitting EntityPlayer2 above. The mode field picks the stat that onBlockActivated adds and
 * whether power is offered.
 */
package unnamed;

import java.util.Iterator;

public class RedstoneWire extends ConnectingBlock {

    /**
     * Mode 0 adds NodeRegistry.plainNodeW when the inventory is opened, and mode 1 adds plainNodeB
     * and makes canProvidePower true; other values add no stat.
     */
    public final int mode;
    public static final PropertyDirection facing = PropertyDirection.ofDirections(Strings.strings[~0x7146 & 0x50b9], Plane.HORIZONTAL);

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState2 state) {
        // When the tile here is an inventory, its contents are spawned and neighbours notified
        // before the superclass runs, which removes the tile.
        TileEntity tileEntity = world.getTileEntity(pos);

        if (tileEntity instanceof IInventory) {
            ItemDropper.spawnBlockContents(world, pos, (IInventory)tileEntity);
            world.notifyNeighbors(pos, this);
        }

        super.breakBlock(world, pos, state);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        Direction dir = Direction.getFront(meta);
        // Up and down from getFront become NORTH, so only horizontal facings reach the state.
        if (dir.getAxis() == Axis.Y) dir = Direction.NORTH;
        return getDefaultState().withProperty(facing, dir);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block block) {
        super.neighborChanged(world, pos, state, block);
        // Runs after the superclass, and any ChestTile here has its cache cleared on every
        // neighbour change.
        TileEntity tileEntity = world.getTileEntity(pos);

        if (tileEntity instanceof ChestTile) {
            ((ChestTile)tileEntity).clearCache();
        }
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        // When paired, the signal is computed over the combined inventory from getWireConnection,
        // so it covers both halves.
        return Container.calcComparatorSignal(getWireConnection(world, pos));
    }

    private boolean isBlocked(World world, BlockPos pos) {
        // Access is blocked if the block at pos.up() is solid, or if a sitting EntityPlayer2 occupies
        // the space above.
        return isBelowSolidBlock(world, pos) || hasSittingCatAbove(world, pos);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    protected RedstoneWire(int mode) {
        super(Material.wood);
        this.setDefaultState(blockState.getDefaultState().withProperty(facing, Direction.NORTH));
        this.mode = mode;
        this.setCreativeTab(Biome2.TYPE_I);
        // The box is inset 1/16 on each horizontal side and is 14/16 tall;
        // setBlockBoundsBasedOnState widens it toward a partner.
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
    }

    public BlockState2 updateWireShape(World world, BlockPos pos, BlockState2 state) {
        // Client worlds get the state back unchanged and nothing is written.
        if (world.isRemote) return state;

        BlockState2 northState = world.getBlockState(pos.north());
        BlockState2 southState = world.getBlockState(pos.south());
        BlockState2 westState = world.getBlockState(pos.west());
        BlockState2 eastState = world.getBlockState(pos.east());
        Direction dir = state.getValue(facing);
        Block northBlock = northState.getBlock();
        Block southBlock = southState.getBlock();
        Block westBlock = westState.getBlock();
        Block eastBlock = eastState.getBlock();

        // North is tested first, so when both sides hold this block the north one is the partner.
        if (northBlock == this || southBlock == this) {
            // otherPos is the partner; its west and east neighbours count alongside this block's
            // own when looking for normal cubes.
            BlockPos otherPos = northBlock == this ? pos.north() : pos.south();
            BlockState2 otherWest = world.getBlockState(otherPos.west());
            BlockState2 otherEast = world.getBlockState(otherPos.east());

            // A north-south pair faces along X: EAST by default, and WEST when the partner already
            // faces WEST.
            dir = Direction.EAST;

            Direction neighborFacing;
            if (northBlock == this) {
                neighborFacing = northState.getValue(facing);
            } else {
                neighborFacing = southState.getValue(facing);
            }

            if (neighborFacing == Direction.WEST) {
                dir = Direction.WEST;
            }

            Block otherWestBlock = otherWest.getBlock();
            Block otherEastBlock = otherEast.getBlock();

            // This test and the next can never both hold. Cubes only to the west force EAST, and
            // cubes only to the east force WEST.
            if ((westBlock.isNormalCube() || otherWestBlock.isNormalCube()) && !eastBlock.isNormalCube() && !otherEastBlock.isNormalCube()) {
                // Example: with the partner facing WEST but a normal cube west of the partner and
                // none east of either block, this overrides the WEST and gives EAST.
                dir = Direction.EAST;
            }

            if ((eastBlock.isNormalCube() || otherEastBlock.isNormalCube()) && !westBlock.isNormalCube() && !otherWestBlock.isNormalCube()) {
                dir = Direction.WEST;
            }
        } else {
            // With no north or south partner, dir stays at the current facing unless a west or
            // east partner is found.
            boolean northNormal = northBlock.isNormalCube();
            boolean southNormal = southBlock.isNormalCube();

            // A partner to the west or east gives SOUTH, or NORTH when the partner faces NORTH.
            if (westBlock == this || eastBlock == this) {
                BlockPos otherPos = westBlock == this ? pos.west() : pos.east();
                BlockState2 otherNorth = world.getBlockState(otherPos.north());
                BlockState2 otherSouth = world.getBlockState(otherPos.south());

                dir = Direction.SOUTH;

                Direction neighborFacing;
                if (westBlock == this) {
                    neighborFacing = westState.getValue(facing);
                } else {
                    neighborFacing = eastState.getValue(facing);
                }

                if (neighborFacing == Direction.NORTH) {
                    dir = Direction.NORTH;
                }

                Block otherNorthBlock = otherNorth.getBlock();
                Block otherSouthBlock = otherSouth.getBlock();

                // Normal cubes on the north side only force SOUTH. On the south side only, they
                // force NORTH.
                if ((northNormal || otherNorthBlock.isNormalCube()) && !southNormal && !otherSouthBlock.isNormalCube()) {
                    dir = Direction.SOUTH;
                }

                if ((southNormal || otherSouthBlock.isNormalCube()) && !northNormal && !otherNorthBlock.isNormalCube()) {
                    dir = Direction.NORTH;
                }
            }
        }

        BlockState2 newState = state.withProperty(facing, dir);
        // The result is written with flag 3 even when the facing is unchanged, and is also
        // returned.
        world.setBlockState(pos, newState, 3);
        return newState;
    }

    public BlockState2 correctFacing(World world, BlockPos pos, BlockState2 state) {
        // A plain delegate to getWireFacing, which only returns a state and writes nothing to the
        // world.
        return this.getWireFacing(world, pos, state);
    }

    public BlockState2 getWireFacing(World world, BlockPos pos, BlockState2 state) {
        Direction dir = null;

        // Any adjacent block of this kind ends the search at once and keeps the current state
        // unchanged.
        for (Direction direction : (Iterable<Direction>) Plane.HORIZONTAL) {
            BlockState2 neighbor = world.getBlockState(pos.offset(direction));

            if (neighbor.getBlock() == this) {
                return state;
            }

            if (!neighbor.getBlock().isNormalCube()) {
                continue;
            }

            // more than one solid neighbour: no single facing applies
            if (dir != null) {
                dir = null;
                break;
            }

            // dir keeps the first normal cube found, and a second one clears it, so only a single
            // solid side yields a facing here.
            dir = direction;
        }

        if (dir != null) {
            // Faces away from the single solid neighbour: a cube to the east gives WEST.
            return state.withProperty(facing, dir.getOpposite());
        } else {
            // With no solid side, or several, start from the current facing and step away from
            // solid blocks: flip it, then turn it with rotateY, then flip again, each only if the
            // side it points to is a normal cube. Example: facing NORTH with cubes north and
            // south, NORTH flips to SOUTH, which is solid, so rotateY turns it sideways, and if
            // that side is solid too it flips to the other side.
            Direction dir1 = state.getValue(facing);

            if (world.getBlockState(pos.offset(dir1)).getBlock().isNormalCube()) {
                dir1 = dir1.getOpposite();
            }

            if (world.getBlockState(pos.offset(dir1)).getBlock().isNormalCube()) {
                dir1 = dir1.rotateY();
            }

            if (world.getBlockState(pos.offset(dir1)).getBlock().isNormalCube()) {
                dir1 = dir1.getOpposite();
            }

            return state.withProperty(facing, dir1);
        }
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, facing);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // The client returns true at once; only the server opens the inventory and adds a stat.
        if (world.isRemote) return true;

        LootableInventory inventory = getWireConnection(world, pos);
        // A blocked or missing inventory still returns true, with nothing opened or counted.
        if (inventory != null) {
            player.onFishHooked((IInventory) inventory);
            if (mode == 0) {
                player.addStat(NodeRegistry.plainNodeW);
            } else if (mode == 1) {
                player.addStat(NodeRegistry.plainNodeB);
            }
        }

        return true;
    }

    @Override
    public int getStrongPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction side) {
        // Strong power equals weak power toward UP only. Every other side gets 0.
        return side == Direction.UP ? this.getWeakPower(world, pos, state, side) : 0;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
        // Yaw becomes quarter turns: floor(yaw * 4 / 360 + 0.5) & 3, so yaw 100 gives floor(1.61)
        // = 1, and yaw -90 gives floor(-0.5) = -1, which & 3 turns into 3. The facing is the
        // opposite of that direction.
        Direction dir = Direction.getHorizontal(MathHelper.floor(placer.rotationYaw * 4.0F / 360.0F + 0.5) & 3).getOpposite();

        BlockState2 newState = state.withProperty(facing, dir);
        BlockPos northPos = pos.north();
        BlockPos southPos = pos.south();
        BlockPos westPos = pos.west();
        BlockPos eastPos = pos.east();

        int northConnected = this == world.getBlockState(northPos).getBlock() ? 1 : 0;
        int southConnected = this == world.getBlockState(southPos).getBlock() ? 1 : 0;
        int westConnected = this == world.getBlockState(westPos).getBlock() ? 1 : 0;
        int eastConnected = this == world.getBlockState(eastPos).getBlock() ? 1 : 0;

        // Without a partner only this block is written. With one, the partner must lie across the
        // facing axis, north or south for an X facing and west or east for a Z facing; then the
        // partner gets the same facing before this block does. A partner along the facing axis
        // matches no branch, and nothing is written here.
        if (northConnected == 0 && southConnected == 0 && westConnected == 0 && eastConnected == 0) {
            world.setBlockState(pos, newState, 3);
        } else if (dir.getAxis() == Axis.X && (northConnected != 0 || southConnected != 0)) {
            if (northConnected != 0) {
                world.setBlockState(northPos, newState, 3);
            } else {
                world.setBlockState(southPos, newState, 3);
            }

            world.setBlockState(pos, newState, 3);
        } else if (dir.getAxis() == Axis.Z && (westConnected != 0 || eastConnected != 0)) {
            if (westConnected != 0) {
                world.setBlockState(westPos, newState, 3);
            } else {
                world.setBlockState(eastPos, newState, 3);
            }

            world.setBlockState(pos, newState, 3);
        }

        if (stack.hasDisplayName()) {
            // Only this block's tile gets the custom name, not its partner's.
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof ChestTile) {
                ((ChestTile)tileEntity).setCustomName(stack.getDisplayNameString());
            }
        }
    }

    /**
     * Returns null when this tile is not a ChestTile, when this block is blocked, or when any
     * adjacent block of this kind is blocked. Otherwise each adjacent ChestTile of this kind wraps
     * the result in a CompositeSlots.
     */
    public LootableInventory getWireConnection(World world, BlockPos pos) {
        TileEntity tileEntity = world.getTileEntity(pos);
        if (!(tileEntity instanceof ChestTile)) return null;
        else {
            LootableInventory inventory = (ChestTile)tileEntity;
            if (isBlocked(world, pos)) return null;
            else {
                for (Direction direction : (Iterable<Direction>) Plane.HORIZONTAL) {
                    BlockPos neighborPos = pos.offset(direction);

                    if (world.getBlockState(neighborPos).getBlock() == this) {
                        if (isBlocked(world, neighborPos)) return null;

                        TileEntity neighborTile = world.getTileEntity(neighborPos);
                        if (neighborTile instanceof ChestTile) {
                            // The west or north half goes first, whichever half was opened:
                            // opening the east half of an east-west pair finds the partner to the
                            // WEST and builds (partner, this), and opening the west half finds it
                            // to the EAST and builds (this, partner).
                            if (direction != Direction.WEST && direction != Direction.NORTH) {
                                inventory = new CompositeSlots(StringTable.strings[0x2133 & ~0x645c], inventory, (ChestTile)neighborTile);
                            } else {
                                inventory = new CompositeSlots(StringTable.strings[0x123 & ~0x349c], (ChestTile)neighborTile, inventory);
                            }
                        }
                    }
                }

                return inventory;
            }
        }
    }

    @Override
    public boolean canProvidePower() {
        // Only mode 1 emits a signal, so getWeakPower returns 0 for every other mode.
        return mode == 1;
    }

    @Override
    public int getWeakPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction side) {
        // Returns 0 unless isSignalSource is true, and 0 when the tile here is not a ChestTile.
        if (!this.isSignalSource()) return 0;
        else {
            int power = 0;
            TileEntity tileEntity = world.getTileEntity(pos);
            if (tileEntity instanceof ChestTile) {
                power = ((ChestTile)tileEntity).viewerCount;
            }

            // viewerCount is clamped into 0..15, so 20 viewers give 15 and a negative count gives
            // 0.
            return MathHelper.clamp(power, 0, 15);
        }
    }

    /**
     * True only when pos holds this block and one of its horizontal neighbours does too, meaning
     * it already has a partner.
     */
    private boolean hasWireNeighbor(World world, BlockPos pos) {
        if (world.getBlockState(pos).getBlock() != this) return false;
        else {
            for (Direction direction : (Iterable<Direction>) Plane.HORIZONTAL) {
                if (world.getBlockState(pos.offset(direction)).getBlock() == this) return true;
            }

            return false;
        }
    }

    @Override
    public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        return getDefaultState().withProperty(facing, placer.getHorizontalFacing());
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // Counts adjacent blocks of this kind and rejects at once if any of them already has a
        // partner. Example: one such block to the west with no partner gives count 1 and allows
        // placement; blocks both west and east give count 2 and refuse it.
        int count = 0;
        BlockPos westPos = pos.west();
        BlockPos eastPos = pos.east();
        BlockPos northPos = pos.north();
        BlockPos southPos = pos.south();

        if (world.getBlockState(westPos).getBlock() == this) {
            if (hasWireNeighbor(world, westPos)) return false;
            ++count;
        }

        if (world.getBlockState(eastPos).getBlock() == this) {
            if (hasWireNeighbor(world, eastPos)) return false;
            ++count;
        }

        if (world.getBlockState(northPos).getBlock() == this) {
            if (hasWireNeighbor(world, northPos)) return false;
            ++count;
        }

        if (world.getBlockState(southPos).getBlock() == this) {
            if (hasWireNeighbor(world, southPos)) return false;
            ++count;
        }

        return count <= 1;
    }

    @Override
    public void updateNeighborShapes(World world, BlockPos pos, BlockState2 state) {
        // This block is reshaped first, then each adjacent block of this kind, each through its
        // own updateWireShape write.
        updateWireShape(world, pos, state);

        for (Direction direction : (Iterable<Direction>) Plane.HORIZONTAL) {
            BlockPos neighborPos = pos.offset(direction);
            BlockState2 neighborState = world.getBlockState(neighborPos);

            if (neighborState.getBlock() == this) {
                updateWireShape(world, neighborPos, neighborState);
            }
        }
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        // Stores the facing's getIndex, which getStateFromMeta reads back through getFront.
        return state.getValue(facing).getIndex();
    }

    private boolean isBelowSolidBlock(World world, BlockPos pos) {
        // Any normal cube directly above blocks access.
        return world.getBlockState(pos.up()).getBlock().isNormalCube();
    }

    private boolean hasSittingCatAbove(World world, BlockPos pos) {
        // The search box is the one-block space directly above, from y + 1 to y + 2; only entities
        // whose isSitting is true block access.
        for (Iterator iterator = world.getEntitiesWithinAABB(EntityPlayer2.class,
                new AxisAlignedBB(pos.getX(), pos.getY() + 1, pos.getZ(), pos.getX() + 1, pos.getY() + 2, pos.getZ() + 1)).iterator(); iterator.hasNext();) {
            EntityPlayer2 ocelot = (EntityPlayer2) iterator.next();
            if (ocelot.isSitting()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getRenderType() {
        return 2;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        // Each block gets a new ChestTile, which getWireConnection and getWeakPower read.
        return new ChestTile();
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos) {
        // Only the first partner found, in the order north, south, west, east, widens one bound from
        // the 1/16 inset to the block edge.
        if (world.getBlockState(pos.north()).getBlock() == this) {
            this.setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
        } else if (world.getBlockState(pos.south()).getBlock() == this) {
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
        } else if (world.getBlockState(pos.west()).getBlock() == this) {
            this.setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
        } else if (world.getBlockState(pos.east()).getBlock() == this) {
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
        } else {
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
        }
    }

}
