/*
 * Models a gate that keeps its facing, OPEN and POWERED in metadata and derives IN_WALL from
 * neighbouring walls. Placement faces the placer. A player click toggles OPEN, and a redstone
 * neighbour change syncs OPEN and POWERED with the power at the position. Bounds and collision
 * follow the facing axis, and an open gate has no collision box. Metadata holds OPEN as value 4
 * and POWERED as value 8, with the horizontal facing index ORed in.
 */
package unnamed;

public class FenceGateBlock extends BaseBlock
{

    public static final BooleanStateProperty OPEN = BooleanStateProperty.create(GhastNbtKeys.strings[0x1a5 & 0x1ef7]);
    public static final BooleanStateProperty POWERED = BooleanStateProperty.create(GhastNbtKeys.strings[~0x4958 & 0x41a7]);
    public static final BooleanStateProperty IN_WALL = BooleanStateProperty.create(Messages.strings[~0x3458 & 0x23e7]);


    @Override
    public BlockState2 getStateForPlacement(World worldIn, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer)
    {
        // Every flag starts false; getActualState recomputes IN_WALL anyway.
        return this.getDefaultState().withProperty(KEY, placer.getHorizontalFacing()).withProperty(OPEN, Boolean.FALSE).withProperty(POWERED, Boolean.FALSE).withProperty(IN_WALL, Boolean.FALSE);
    }

    @Override
    public boolean canPlaceBlockOnSide(IBlockAccess worldIn, BlockPos pos, Direction side)
    {
        return true;
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, KEY, OPEN, POWERED, IN_WALL);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess worldIn, BlockPos pos)
    {
        BlockState2 iblockstate = worldIn.getBlockState(pos);

        // For an X-axis facing the box spans the full X width and only the middle quarter of Z,
        // from 0.375 to 0.625; the other branch swaps the axes.
        if (iblockstate.getValue(KEY).getAxis() == Axis.X)
        {
            this.setBlockBounds(0.0F, 0.0F, 0.375F, 1.0F, 1.0F, 0.625F);
        }
        else
        {
            this.setBlockBounds(0.375F, 0.0F, 0.0F, 0.625F, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public void neighborChanged(World worldIn, BlockPos pos, BlockState2 state, Block neighborBlock)
    {
        if (!worldIn.isRemote)
        {
            boolean flag = worldIn.isBlockPowered(pos);

            // Updates with no power here that come from a non-signal block are ignored.
            if (flag || neighborBlock.isSignalSource())
            {
                // Power reaching a closed, unpowered gate opens it. Power leaving a gate that is
                // open and marked powered closes it. Any other mismatch only updates POWERED, so a
                // gate a player already opened stays open when power arrives.
                if (flag && !state.getValue(OPEN).booleanValue() && !state.getValue(POWERED).booleanValue())
                {
                    worldIn.setBlockState(pos, state.withProperty(OPEN, Boolean.TRUE).withProperty(POWERED, Boolean.TRUE), 2);
                    // Uses 1003 when opening and 1006 when closing, the same values
                    // onBlockActivated passes.
                    worldIn.playEvent((EntityPlayer) null, 1003, pos, 0);
                }
                else if (!flag && state.getValue(OPEN).booleanValue() && state.getValue(POWERED).booleanValue())
                {
                    worldIn.setBlockState(pos, state.withProperty(OPEN, Boolean.FALSE).withProperty(POWERED, Boolean.FALSE), 2);
                    worldIn.playEvent((EntityPlayer) null, 1006, pos, 0);
                }
                else if (flag != state.getValue(POWERED).booleanValue())
                {
                    worldIn.setBlockState(pos, state.withProperty(POWERED, Boolean.valueOf(flag)), 2);
                }
            }
        }
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos pos)
    {
        // Needs solid material at pos.down(), checked before super.
        return worldIn.getBlockState(pos.down()).getBlock().getMaterial().isSolidShape() && super.canPlaceBlockAt(worldIn, pos);
    }

    @Override
    public BlockState2 getActualState(BlockState2 state, IBlockAccess worldIn, BlockPos pos)
    {
        Axis axis = state.getValue(KEY).getAxis();

        // IN_WALL comes from cobblestone walls: west or east for the X axis, north or south for
        // the Z axis. It is not stored, so it is recomputed each time.
        if ((axis == Axis.X && (worldIn.getBlockState(pos.west()).getBlock() == Blocks.COBBLESTONE_WALL || worldIn.getBlockState(pos.east()).getBlock() == Blocks.COBBLESTONE_WALL)) || (axis == Axis.Z && (worldIn.getBlockState(pos.north()).getBlock() == Blocks.COBBLESTONE_WALL || worldIn.getBlockState(pos.south()).getBlock() == Blocks.COBBLESTONE_WALL)))
        {
            state = state.withProperty(IN_WALL, Boolean.TRUE);
        }

        return state;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(KEY, Direction.fromHorizontalIndex(meta)).withProperty(OPEN, Boolean.valueOf((meta & 4) != 0)).withProperty(POWERED, Boolean.valueOf((meta & 8) != 0));
    }

    @Override
    public int getMetaFromState(BlockState2 state)
    {
        int i = 0;
        // For example, facing index 1 on an open, powered gate gives 1 | 8 | 4 = 13.
        i = i | state.getValue(KEY).getHorizontalIndex();

        if (state.getValue(POWERED).booleanValue())
        {
            i |= 8;
        }

        if (state.getValue(OPEN).booleanValue())
        {
            i |= 4;
        }

        return i;
    }

    public FenceGateBlock(PlantType type)
    {
        super(Material.wood, type.getMapColor());
        this.setDefaultState(blockState.getDefaultState().withProperty(OPEN, Boolean.FALSE).withProperty(POWERED, Boolean.FALSE).withProperty(IN_WALL, Boolean.FALSE));
        this.setCreativeTab(Biome2.TYPE_H);
    }

    @Override
    public boolean isOpen(IBlockAccess worldIn, BlockPos pos)
    {
        return worldIn.getBlockState(pos).getValue(OPEN).booleanValue();
    }

    @Override
    public boolean onBlockActivated(World worldIn, BlockPos pos, BlockState2 state, EntityPlayer playerIn, Direction facing, float hitX, float hitY, float hitZ)
    {
        BlockState2 iblockstate = state;

        if (iblockstate.getValue(OPEN).booleanValue())
        {
            iblockstate = iblockstate.withProperty(OPEN, Boolean.FALSE);
            // Closing keeps the current facing.
            worldIn.setBlockState(pos, iblockstate, 2);
        }
        else
        {
            Direction enumfacing = Direction.fromYaw(playerIn.rotationYaw);

            // If the gate faces opposite to the player's yaw direction, KEY is turned to the
            // player's facing before OPEN is set; otherwise the facing stays.
            if (iblockstate.getValue(KEY) == enumfacing.getOpposite())
            {
                iblockstate = iblockstate.withProperty(KEY, enumfacing);
            }

            iblockstate = iblockstate.withProperty(OPEN, Boolean.TRUE);
            worldIn.setBlockState(pos, iblockstate, 2);
        }

        // The value follows the new OPEN state, and the player is passed rather than null.
        worldIn.playEvent(playerIn, iblockstate.getValue(OPEN).booleanValue() ? 1003 : 1006, pos, 0);
        return true;
    }

    @Override
    public AxisAlignedBB getCollisionBox(World worldIn, BlockPos pos, BlockState2 state)
    {
        if (state.getValue(OPEN).booleanValue())
        {
            return null;
        }
        else
        {
            Axis axis = state.getValue(KEY).getAxis();
            // The closed box is 1.5 blocks tall, taller than the 1.0 selection bounds, and a
            // quarter block thick across the middle.
            return axis == Axis.X ? new AxisAlignedBB((double) pos.getX(), (double) pos.getY(), (double) ((float) pos.getZ() + 0.375F), (double) (pos.getX() + 1), (double) ((float) pos.getY() + 1.5F), (double) ((float) pos.getZ() + 0.625F)) : new AxisAlignedBB((double) ((float) pos.getX() + 0.375F), (double) pos.getY(), (double) pos.getZ(), (double) ((float) pos.getX() + 0.625F), (double) ((float) pos.getY() + 1.5F), (double) (pos.getZ() + 1));
        }
    }
}
