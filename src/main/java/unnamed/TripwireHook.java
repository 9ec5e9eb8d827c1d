/*
 * Defines a small, non-solid switch that hangs on a solid face and, when used, toggles ATTACHED to
 * turn redstone power 15 on or off. Placement chooses a FACING from the clicked face, then the
 * other horizontal faces, then the floor. neighborChanged drops it once its support is gone.
 * FACING and ATTACHED are packed into one meta value, and the bounds follow FACING.
 */
package unnamed;

public class TripwireHook extends Block {

    public static final PropertyEnum<HookFacing> FACING = PropertyEnum.createAll(StringTableQ.strings[0x1fd & 0x2cb9], HookFacing.class);
    public static final BooleanStateProperty ATTACHED = BooleanStateProperty.create(GhastNbtKeys.strings[0x10f7 & 0x9af]);

    protected TripwireHook() {
        super(Material.circuits);
        // New hooks face SOUTH and start unpowered.
        setDefaultState(this.blockState.getDefaultState().withProperty(FACING, HookFacing.SOUTH).withProperty(ATTACHED, Boolean.FALSE));
        setCreativeTab(Biome2.TYPE_H);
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
    public boolean canProvidePower() {
        return true;
    }

    // The low three bits hold the facing, bit 8 the attached flag.
    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Meta 11, for example, gives FACING fromMeta(3) with ATTACHED true; meta 3 gives the same
        // facing, unpowered.
        return getDefaultState().withProperty(FACING, HookFacing.fromMeta(meta & 7)).withProperty(ATTACHED, (meta & 8) > 0);
    }

    /**
     * Returns false after dropping the item and clearing the block when no side of pos can support
     * it; callers must stop then, since the block is gone.
     */
    private boolean breakIfInvalid(World world, BlockPos pos, BlockState2 state) {
        if (!canPlaceBlockAt(world, pos)) {
            dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            return false;
        }
        return true;
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess access, BlockPos pos) {
        // With f at 0.1875, wall hooks are 0.375 wide (0.3125 to 0.6875), 0.375 deep and span y
        // 0.2 to 0.8; ceiling and floor hooks are 0.5 wide, reaching from y 0.4 to 1 or from 0 to
        // 0.6.
        float f = 0.1875F;

        switch (access.getBlockState(pos).getValue(FACING)) {
            case EAST:
                setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
                break;
            case WEST:
                setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
                break;
            case SOUTH:
                setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
                break;
            case NORTH:
                setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
                break;
            case CEILING_A:
            case CEILING_B:
                float f1 = 0.25F;
                setBlockBounds(0.5F - f1, 0.4F, 0.5F - f1, 0.5F + f1, 1.0F, 0.5F + f1);
                break;
            case FLOOR_A:
            case FLOOR_B:
                float f2 = 0.25F;
                setBlockBounds(0.5F - f2, 0.0F, 0.5F - f2, 0.5F + f2, 0.6F, 0.5F + f2);
        }
    }

    @Override
    public BlockState2 onBlockPlaced(
            World world,
            BlockPos pos,
            Direction facing,
            float f,
            float g,
            float h,
            int i,
            LivingEntity2 entityLiving
    ) {
        BlockState2 blockState = getDefaultState().withProperty(ATTACHED, Boolean.FALSE);

        // The clicked face is tried first; the placer's horizontal facing is passed to
        // fromDirection as well.
        if (canAttachTo(world, pos, facing.getOpposite()))
            return blockState.withProperty(FACING, HookFacing.fromDirection(facing, entityLiving.getHorizontalFacing()));

        for (Object dObj : Plane.HORIZONTAL) {
            Direction d = (Direction) dObj;

            // Otherwise the horizontal directions are tried in Plane.HORIZONTAL order, skipping
            // the clicked one, and the first that can attach wins.
            if (facing != d && canAttachTo(world, pos, d.getOpposite()))
                return blockState.withProperty(FACING, HookFacing.fromDirection(d, entityLiving.getHorizontalFacing()));
        }

        // Last resort checks pos.down() for a solid top and uses UP; failing that, the default
        // SOUTH facing stays.
        if (World.hasSolidTopSurface(world, pos.down()))
            return blockState.withProperty(FACING, HookFacing.fromDirection(Direction.UP, entityLiving.getHorizontalFacing()));
        else
            return blockState;

    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side) {
        return canAttachTo(world, pos, side.getOpposite());
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // True as soon as one of the six directions passes canAttachTo; false only when none does.
        for (Direction d : Direction.values())
            if (canAttachTo(world, pos, d))
                return true;
        return false;
    }

    protected static boolean canAttachTo(World world, BlockPos pos, Direction side) {
        return BlockButton.isSolidSide(world, pos, side);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player,
            Direction side,
            float f, float g, float h
    ) {
        // On the client nothing changes and the click is reported as handled; the server toggles
        // ATTACHED, stores it with flag 3 and plays a click at pitch 0.6 when turning on and 0.5
        // when turning off.
        if (world.isRemote)
            return true;
        else {
            BlockState2 newState = state.cycle(ATTACHED);
            world.setBlockState(pos, newState, 3);
            world.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, EndermiteStrings.strings[0x4374 & 0x3377], 0.3F,
                    newState.getValue(ATTACHED) ? 0.6F : 0.5F);
            world.notifyNeighborsOfStateChange(pos, this);
            // A second notify goes to the neighbours of the block one step against FACING, behind
            // the hook, so the change in power reaches past its support.
            world.notifyNeighborsOfStateChange(pos.offset(newState.getValue(FACING).toDirection().getOpposite()), this);
            return true;
        }
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState2 state) {
        // Only an attached hook gives power, so only then are the same two positions notified as
        // in onBlockActivated.
        if (state.getValue(ATTACHED)) {
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.offset(state.getValue(FACING).toDirection().getOpposite()), this);
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state) {
        return null;
    }

    @Override
    public int getWeakPower(IBlockAccess access, BlockPos pos, BlockState2 state, Direction side) {
        // Weak power is 15 toward every side while attached and 0 otherwise.
        return state.getValue(ATTACHED) ? 15 : 0;
    }

    @Override
    public int getStrongPower(IBlockAccess access, BlockPos pos, BlockState2 state, Direction side) {
        if (!state.getValue(ATTACHED)) return 0;
        // Strong power goes only to the side equal to FACING's direction.
        return state.getValue(FACING).toDirection() == side ? 15 : 0;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block block) {
        // Drops the hook if no side supports it, then again if the specific side behind its FACING
        // no longer does.
        if (!breakIfInvalid(world, pos, state))
            return;

        if (!canAttachTo(world, pos, state.getValue(FACING).toDirection().getOpposite())) {
            dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    /**
     * Maps the six directions to 0 to 5 in the order DOWN, EAST, WEST, SOUTH, NORTH, UP; -1 covers
     * any other value.
     */
    public static int getDirectionIndex(Direction direction) {
        switch (direction)  {
            case NORTH:
                return 4;
            case EAST:
                return 1;
            case SOUTH:
                return 3;
            case DOWN:
                return 0;
            case UP:
                return 5;
            case WEST:
                return 2;
            default:
                return -1;
        }
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        int meta = 0;
        // The packing works the other way too: a FACING meta of 2 with ATTACHED set gives 10.
        meta |= state.getValue(FACING).getMeta();

        if (state.getValue(ATTACHED))
            meta |= 8;

        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, FACING, ATTACHED);
    }
}
