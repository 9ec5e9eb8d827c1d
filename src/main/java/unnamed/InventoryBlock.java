/*
 * A redstone-edge trigger block whose tile is a TileHolder wrapping a PersistentSender.
 * neighborChanged sets the powered flag on a rising edge and schedules a tick, and updateTick then
 * calls load(world) on the sender and notifies neighbours; a falling edge only clears the flag.
 * Right-clicks go to sendIfEligible, and comparators read the sender's revision. Placement copies
 * the stack's display name and, on the server, a game rule value into the sender.
 */
package unnamed;

import java.util.Random;

public class InventoryBlock extends ConnectingBlock {

    public static final BooleanStateProperty powered = BooleanStateProperty.create(Strings.strings[0x6aaf & 0x17ad]);

    @Override
    public int getMetaFromState(BlockState2 state) {
        int meta = 0;
        // Only bit 0 is used: powered gives 1 and unpowered 0, and getStateFromMeta ignores the
        // other bits, so meta 3 reads back as powered.
        if (state.getValue(powered)) {
            meta |= 1;
        }
        return meta;
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        TileEntity tileEntity = world.getTileEntity(pos);
        // Comparators see the sender's revision, or 0 when the tile is missing or of another type.
        return tileEntity instanceof TileHolder ? ((TileHolder)tileEntity).getState().getRevision() : 0;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public int tickRate(World world) {
        // The tick scheduled on a rising edge fires one tick later.
        return 1;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        TileEntity tileEntity = world.getTileEntity(pos);
        if (tileEntity instanceof TileHolder) {
            ((TileHolder)tileEntity).getState().load(world);
            world.notifyNeighbors(pos, this);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        TileEntity tileEntity = world.getTileEntity(pos);
        return tileEntity instanceof TileHolder && ((TileHolder)tileEntity).getState().sendIfEligible(player);
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // Always placed unpowered, even beside a powered block; the flag changes only in
        // neighborChanged.
        return getDefaultState().withProperty(powered, false);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, powered);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new TileHolder();
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
        TileEntity tileEntity = world.getTileEntity(pos);
        if (tileEntity instanceof TileHolder) {
            PersistentSender sender = ((TileHolder)tileEntity).getState();
            if (stack.hasDisplayName()) {
                sender.setName(stack.getDisplayNameString());
            }
            // The name is copied on both sides, but the notify setting only on the server.
            if (!world.isRemote) {
                sender.setNotify(world.getGameRules().getBoolean(Strings.strings[0x12ef & 0x6ac]));
            }
        }
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block block) {
        if (!world.isRemote) {
            boolean isPowered = world.isBlockPowered(pos);
            boolean wasPowered = state.getValue(powered);
            // Only the rising edge schedules a tick, and staying powered schedules no more, so
            // each new pulse schedules exactly one.
            if (isPowered && !wasPowered) {
                world.setBlockState(pos, state.withProperty(powered, true), 4);
                world.scheduleUpdate(pos, this, this.tickRate(world));
            } else if (!isPowered && wasPowered) {
                world.setBlockState(pos, state.withProperty(powered, false), 4);
            }
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return getDefaultState().withProperty(powered, (meta & 1) > 0);
    }

    public InventoryBlock() {
        super(Material.iron, MapColor.ORANGE);
        this.setDefaultState(blockState.getDefaultState().withProperty(powered, false));
    }

}
