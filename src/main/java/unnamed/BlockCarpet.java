/*
 * A thin floor layer spanning the full width of the cell, coloured by COLOR, with no collision
 * box, which must rest on a non-air block. Neighbor changes rerun the support check and drop it as
 * an item when unsupported. The colour travels through metadata, the dropped item's damage value
 * and the sixteen creative-tab variants.
 */
package unnamed;

import java.util.List;

public class BlockCarpet extends Block {

    /**
     * COLOR is the only state property and is stored whole as metadata.
     */
    public static final PropertyEnum<DyeColor> COLOR = PropertyEnum.createAll(StringTableQ.strings[~0x7a00 & 0x619f], DyeColor.class);

    protected BlockCarpet() {
        super(Material.cloth);
        setDefaultState(blockState.getDefaultState().withProperty(COLOR, DyeColor.WHITE));
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
        setTickRandomly(true);
        setCreativeTab(Biome2.TYPE_I);
        setBoundsForHeight(0);
    }

    @Override
    public void setBoundsFromState(IBlockAccess world, BlockPos pos) {
        setBoundsForHeight(0);
    }

    @SuppressWarnings("unused")
    protected void setBoundsForHeight(int meta) {
        int i = 0;
        // i is 0, so f1 is (1 * 1) / 16 = 0.0625, giving a layer that fills the cell's width and
        // is one sixteenth tall.
        float f1 = (1 * (1 + i)) / 16.0F;
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, f1, 1.0F);
    }


    @Override
    public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state) {
        // There is no collision box, so entities walk through the layer.
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // Placement also needs a non-air block beneath.
        return super.canPlaceBlockAt(world, pos) && isSupported(world, pos);
    }

    @Override
    public void onNeighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        checkAndDrop(world, pos, state);
    }

    private boolean checkAndDrop(World world, BlockPos pos, BlockState2 state) {
        // An unsupported carpet is dropped as an item and then cleared; the result tells whether
        // it stays.
        if (!isSupported(world, pos)) {
            dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            return false;
        } else {
            return true;
        }
    }


    private boolean isSupported(World world, BlockPos pos) {
        // Any block at pos.down() other than air counts as support.
        return !world.isAirBlock(pos.down());
    }

    @Override
    public void setDefaultBounds() {
        setBoundsForHeight(0);
    }

    @Override

    public BlockState2 getStateFromMeta(int meta) {
        return getDefaultState().withProperty(COLOR, DyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return (state.getValue(COLOR)).getMetadata();
    }

    @Override
    public void getSubBlocks(Item itemIn, Biome2 tab, List<ItemStack> list) {
        // Adds one stack for each metadata value from 0 to 15, one per colour.
        for (int i = 0; i < 16; ++i) {
            list.add(new ItemStack(itemIn, 1, i));
        }
    }

    @Override
    public MapColor getMapColor(BlockState2 state) {
        return state.getValue(COLOR).getMapColor();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, COLOR);
    }

    @Override
    public int damageDropped(BlockState2 state) {
        // The dropped item's damage value carries the colour metadata, so the colour survives
        // breaking.
        return (state.getValue(COLOR)).getMetadata();
    }


    @Override
    public boolean shouldSideBeRendered(IBlockAccess world, BlockPos pos, Direction side) {
        // The EAST side is always drawn; every other side defers to the superclass check.
        return side == Direction.EAST || super.shouldSideBeRendered(world, pos, side);
    }
}
