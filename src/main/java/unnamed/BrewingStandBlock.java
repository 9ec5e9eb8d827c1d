/*
 * A three-bottle block backed by a BrewingStand tile entity. The block state holds three boolean
 * flags, packed one per bit into metadata. A tile is created for each position. It takes a custom
 * name from a named placing stack, feeds the comparator signal, is opened for the player on
 * server-side activation, and has its contents spilled when the block is broken. Collision is
 * built from two boxes, a thin rod and a base plate, and smoke appears at random display ticks.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BrewingStandBlock
extends ConnectingBlock {
    /**
     * Three flags, index 0 to 2; flag n maps to metadata bit 1 << n in both getStateFromMeta and
     * getMetaFromState.
     */
    public static final BooleanStateProperty[] BOTTLE_PROPERTIES;

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState2 state) {
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof BrewingStand) {
            // The tile's contents are dropped here, before the superclass handling runs.
            ItemDropper.spawnBlockContents(world, pos, (BrewingStand)tile);
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, BOTTLE_PROPERTIES[0], BOTTLE_PROPERTIES[1], BOTTLE_PROPERTIES[2]);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public Item getItemDrop(BlockState2 state, Random random, int n) {
        return Items.brewingStand;
    }

    @Override
    public String getLocalizedName() {
        return I18n.translateGlobal(ShaderStringTable.strings[~0x724a & 0x61a0]);
    }

    public BrewingStandBlock() {
        super(Material.iron);
        // All three flags start false, which corresponds to metadata 0.
        this.setDefaultState(this.blockState.getBaseState().withProperty(BOTTLE_PROPERTIES[0], false).withProperty(BOTTLE_PROPERTIES[1], false).withProperty(BOTTLE_PROPERTIES[2], false));
    }

    @Override
    public BlockState2 getStateFromMeta(int n) {
        BlockState2 state = this.getDefaultState();
        int n2 = 0;
        while (n2 < 3) {
            // Bit n of the metadata sets flag n. For example, meta 5 (binary 101) sets flags 0 and
            // 2 and clears flag 1. Bits above bit 2 are ignored.
            state = state.withProperty(BOTTLE_PROPERTIES[n2], (n & 1 << n2) > 0);
            ++n2;
        }
        return state;
    }

    @Override
    public EnumBlockRenderType getBlockLayer() {
        return EnumBlockRenderType.CUTOUT;
    }

    @Override
    public void setBlockBoundsForItemRender() {
        // The base plate spans the full width and depth and is 0.125 high.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.125f, 1.0f);
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState2 state, AxisAlignedBB box, List<AxisAlignedBB> list, Entity entity) {
        // central rod first, then the base plate
        this.setBlockBounds(0.4375f, 0.0f, 0.4375f, 0.5625f, 0.875f, 0.5625f);
        // Adds the rod box through the superclass: 0.125 wide (0.4375 to 0.5625) and 0.875 high.
        super.addCollisionBoxesToList(world, pos, state, box, list, entity);
        // Switches the bounds to the base plate so the next call adds it. This also leaves the
        // block's bounds at the plate afterwards.
        this.setBlockBoundsForItemRender();
        super.addCollisionBoxesToList(world, pos, state, box, list, entity);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        int n = 0;
        int n2 = 0;
        while (n2 < 3) {
            if (state.getValue(BOTTLE_PROPERTIES[n2]).booleanValue()) {
                // Inverse of getStateFromMeta: flags 0 and 2 set give 1 | 4 = 5. The result always
                // lies in 0..7.
                n |= 1 << n2;
            }
            ++n2;
        }
        return n;
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        // Comparator output is computed from whatever tile sits at pos, through
        // Container.getContainerSignal.
        return Container.getContainerSignal(world.getTileEntity(pos));
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
        // Only a stack with a display name changes the tile; any other stack leaves its name
        // untouched.
        if (stack.hasDisplayName()) {
            TileEntity tile = world.getTileEntity(pos);
            if (tile instanceof BrewingStand) {
                ((BrewingStand)tile).setCustomName(stack.getDisplayNameString());
            }
        }
    }

    @Override
    public TileEntity createNewTileEntity(World world, int n) {
        return new BrewingStand();
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState2 state, Random random) {
        // x and z fall in [pos + 0.4, pos + 0.6) and y in [pos + 0.7, pos + 1.0), so the smoke
        // appears near the upper middle of the block.
        double d = pos.getX() + 0.4f + random.nextFloat() * 0.2f;
        double d2 = pos.getY() + 0.7f + random.nextFloat() * 0.3f;
        double d3 = pos.getZ() + 0.4f + random.nextFloat() * 0.2f;
        world.spawnParticle(EnumParticleTypes.SMOKE, d, d2, d3, 0.0, 0.0, 0.0, new int[0]);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public Item getFireInfo(World world, BlockPos pos) {
        return Items.brewingStand;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction facing, float f, float f2, float f3) {
        if (world.isRemote) {
            // The client reports the click as handled without touching the tile; only the server
            // acts on it.
            return true;
        }
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof BrewingStand) {
            // Skipped when the tile is not a BrewingStand, but true is returned either way.
            player.onFishHooked((IInventory)((BrewingStand)tile));
            player.addStat(NodeRegistry.plainNodeL);
        }
        return true;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    static {
        // Created once, in this order; the position in the array fixes which metadata bit each
        // property uses.
        BOTTLE_PROPERTIES = new BooleanStateProperty[]{BooleanStateProperty.create(ShaderStringTable.strings[~0x725c & 0x53ed]), BooleanStateProperty.create(ShaderStringTable.strings[~0x445d & 0x41a2]), BooleanStateProperty.create(ShaderStringTable.strings[0x1e3 & 0x21bf])};
    }
}
