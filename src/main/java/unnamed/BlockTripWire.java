/*
 * Thin block with no collision box whose state stores four flags in metadata and works out four
 * connection flags from its neighbours each time it is drawn. When an entity touches an unpowered
 * block, updateTripwireState looks for entities inside its bounds. A change in the powered flag is
 * stored and then passed, with its distance, to a Blocks.blockSC found facing back along the north
 * or east run of Blocks.blockRo blocks. While powered, the block schedules ticks that repeat the
 * check until no entity is found. Placing, breaking and shearing also start that hook scan, and a
 * change in the support below drops the block.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BlockTripWire extends Block {
    public static final BooleanStateProperty powered = BooleanStateProperty.create(StringTable.strings[0x40a7 & 0x9f7]);
    public static final BooleanStateProperty attached = BooleanStateProperty.create(ShaderStringTable.strings[0xa79 & 0x467b]);
    public static final BooleanStateProperty suspended = BooleanStateProperty.create(StringTable5.strings[0x17b & 0x727f]);
    /**
     * The four connect flags are never written to metadata; getActualState works them out again on
     * each call.
     */
    public static final BooleanStateProperty connectSouth = BooleanStateProperty.create(StringTableQ.strings[0x3e9 & 0x41ad]);
    public static final BooleanStateProperty connectWest = BooleanStateProperty.create(StringTableQ.strings[0x69be & 0x1aa]);
    public static final BooleanStateProperty connectNorth = BooleanStateProperty.create(StringTableQ.strings[0x41bf & ~0x7614]);
    public static final BooleanStateProperty connectEast = BooleanStateProperty.create(StringTableQ.strings[0x11ad & 0x5ec]);
    public static final BooleanStateProperty disarmed = BooleanStateProperty.create(StringTable5.strings[0x117a & 0x20fa]);


    @Override
    public int getMetaFromState(BlockState2 state) {
        // Packs powered into bit 1, attached into 2, disarmed into 4 and suspended into 8. For
        // example, powered and disarmed give 1|4 = 5. The connection flags are not encoded.
        int i = 0;

        if (state.getValue(BlockTripWire.powered)) {
            i |= 1;
        }

        if (state.getValue(BlockTripWire.attached)) {
            i |= 2;
        }

        if (state.getValue(BlockTripWire.disarmed)) {
            i |= 4;
        }

        if (state.getValue(BlockTripWire.suspended)) {
            i |= 8;
        }

        return i;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Reverses getMetaFromState over the low four bits, so meta 5 gives powered and disarmed
        // with the other two false. The connection flags keep their default of false.
        return this.getDefaultState().withProperty(BlockTripWire.powered, (meta & 1) > 0).withProperty(BlockTripWire.attached, (meta & 2) > 0).withProperty(BlockTripWire.disarmed, (meta & 4) > 0).withProperty(BlockTripWire.suspended, (meta & 8) > 0);
    }

    @Override
    public BlockState2 getActualState(BlockState2 state, IBlockAccess world, BlockPos pos) {
        // Each side's flag comes from isConnectedTo, so the result reflects the current neighbours
        // rather than stored data.
        return state.withProperty(BlockTripWire.connectSouth, this.isConnectedTo(world, pos, state, Direction.SOUTH)).withProperty(BlockTripWire.connectWest, this.isConnectedTo(world, pos, state, Direction.WEST)).withProperty(BlockTripWire.connectNorth, this.isConnectedTo(world, pos, state, Direction.NORTH)).withProperty(BlockTripWire.connectEast, this.isConnectedTo(world, pos, state, Direction.EAST));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, powered, attached, disarmed, suspended, connectSouth, connectWest, connectEast, connectNorth);
    }

    @Override
    public void onBlockHarvested(World world, BlockPos pos, BlockState2 state, EntityPlayer player) {
        // Runs on the server only, and only when the main hand holds shears; the null check covers
        // an empty hand.
        if (!world.isRemote && player.getHeldItemMainhand() != null && player.getHeldItemMainhand().getItem() == Items.shears) {
            // Flag 4 stores the suspended mark. A hook scan that reads this state counts it as
            // never tripping and, at the reported distance, as breaking attachment.
            world.setBlockState(pos, state.withProperty(BlockTripWire.suspended, Boolean.TRUE), 4);
        }
    }

    public static boolean isConnectedTo(IBlockAccess world, BlockPos pos, BlockState2 state, Direction dir) {
        BlockPos blockpos1 = pos.offset(dir);
        BlockState2 state1 = world.getBlockState(blockpos1);
        Block block = state1.getBlock();

        // A Blocks.blockSC counts only when its facing points back toward this position.
        if (block == Blocks.blockSC) {
            Direction enumfacing = dir.getOpposite();
            return state1.getValue(BlockTripWireHook.facing) == enumfacing;
        } else if (block == Blocks.blockRo) {
            boolean flag = state.getValue(attached);
            boolean flag1 = state1.getValue(attached);
            return flag == flag1;
        } else {
            return false;
        }
    }


    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState2 state) {
        // Reports this position to the hooks as powered. A scanning hook then counts it as tripped
        // unless it is suspended, and schedules its own recheck at that distance.
        this.notifyWireNeighbors(world, pos, state.withProperty(BlockTripWire.powered, Boolean.TRUE));
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public void randomTick(World world, BlockPos pos, BlockState2 state, Random random) {
    }

    @Override
    public void onBlockAdded(World worldIn, BlockPos posIn, BlockState2 stateIn) {
        // attached is true when the block below has no solid top surface; neighborChanged drops
        // the block if that later flips.
        BlockState2 iblockstate1 = stateIn.withProperty(BlockTripWire.attached, !World.hasSolidTopSurface(worldIn, posIn.down()));
        worldIn.setBlockState(posIn, iblockstate1, 3);
        // Lets a hook along the north or east line rescan with this new state at its distance.
        this.notifyWireNeighbors(worldIn, posIn, iblockstate1);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess worldIn, BlockPos pos) {
        BlockState2 iblockstate1 = worldIn.getBlockState(pos);
        boolean flag = iblockstate1.getValue(BlockTripWire.disarmed);
        boolean flag1 = iblockstate1.getValue(BlockTripWire.attached);

        // Unattached the block is 1.5/16 tall, attached and not disarmed it reaches half a block,
        // and attached and disarmed it is a slab from 1/16 to 2.5/16. These bounds also size the
        // entity search box in updateTripwireState.
        if (!flag1) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.09375F, 1.0F);
        } else if (!flag) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0625F, 0.0F, 1.0F, 0.15625F, 1.0F);
        }
    }

    @Override
    public Item getItemDropped(World world, BlockPos pos) {
        return Items.string;
    }

    private void notifyWireNeighbors(World world, BlockPos pos, BlockState2 state) {
        // Only north and east are walked, up to 41 steps each, and each walk stops at the first
        // block that is not Blocks.blockRo.
        for (Direction enumfacing: new Direction[]{Direction.NORTH, Direction.EAST}) {
            for (int i = 1; i < 42; ++i) {
                BlockPos blockpos1 = pos.offsetTimes(enumfacing, i);
                BlockState2 iblockstate1 = world.getBlockState(blockpos1);

                // A Blocks.blockSC always ends the walk. Only one facing back is updated, with i
                // as wireDistance, so its scan uses this state at that step.
                if (iblockstate1.getBlock() == Blocks.blockSC) {
                    if (iblockstate1.getValue(BlockTripWireHook.facing) == enumfacing.getOpposite()) {
                        Blocks.blockSC.updateHookState(world, blockpos1, iblockstate1, false, true, i, state);
                    }
                    break;
                }

                if (iblockstate1.getBlock() != Blocks.blockRo) {
                    break;
                }
            }
        }
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block block) {
        boolean flag = state.getValue(BlockTripWire.attached);
        boolean flag1 = !World.hasSolidTopSurface(world, pos.down());

        // The stored attached flag must still match the support below; a mismatch drops the item
        // and clears the position.
        if (flag != flag1) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public Item quantityDropped(BlockState2 state, Random random, int fortune) {
        return Items.string;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
        return null;
    }

    @Override
    public void onEntityCollided(World world, BlockPos pos, BlockState2 state, Entity entity) {
        // Only an unpowered block reacts to contact; once it is powered, the scheduled ticks take
        // over.
        if (!world.isRemote && !state.getValue(BlockTripWire.powered)) {
            this.updateTripwireState(world, pos);
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        if (!world.isRemote) {
            // Reads the current world state rather than the passed one, so a tick that is already
            // stale does nothing when the block is unpowered.
            if (world.getBlockState(pos).getValue(BlockTripWire.powered)) {
                this.updateTripwireState(world, pos);
            }
        }
    }

    private void updateTripwireState(World world, BlockPos pos) {
        BlockState2 iblockstate = world.getBlockState(pos);
        boolean flag = iblockstate.getValue(BlockTripWire.powered);
        boolean flag1 = false;
        // The search box is the current block bounds shifted to pos, and a null exclusion leaves
        // every entity in the list.
        List list = world.getEntitiesWithinAABBExcludingEntity(null, new AxisAlignedBB(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ));

        if (!list.isEmpty()) {
            for (Object aList : list) {
                Entity entity = (Entity) aList;

                // The first entity that does not ignore the block is enough to power it.
                if (!entity.isIgnoringTripwire()) {
                    flag1 = true;
                    break;
                }
            }
        }

        // Only a change is stored and passed on to the hooks, so repeated contact does not rescan
        // them.
        if (flag1 != flag) {
            iblockstate = iblockstate.withProperty(BlockTripWire.powered, flag1);
            world.setBlockState(pos, iblockstate, 3);
            this.notifyWireNeighbors(world, pos, iblockstate);
        }

        // Keeps rescheduling while powered, so the moment no entity remains is found on a later
        // tick.
        if (flag1) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
    }

    public BlockTripWire() {
        super(Material.circuits);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(BlockTripWire.powered, Boolean.FALSE).withProperty(BlockTripWire.attached, Boolean.FALSE).withProperty(BlockTripWire.disarmed, Boolean.FALSE).withProperty(BlockTripWire.suspended, Boolean.FALSE).withProperty(BlockTripWire.connectSouth, Boolean.FALSE).withProperty(BlockTripWire.connectWest, Boolean.FALSE).withProperty(BlockTripWire.connectNorth, Boolean.FALSE).withProperty(BlockTripWire.connectEast, Boolean.FALSE));
        // Starting height of 2.5/16 = 0.15625 until setBlockBoundsBasedOnState replaces it.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 2.5F / 16, 1.0F);
        this.setTranslucent(true);
    }
}
