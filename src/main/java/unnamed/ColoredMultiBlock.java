/*
 * Glass-material, translucent WallConnectBlock variant that adds a DyeColor to its four
 * side-connection flags. Only the colour goes into metadata, so getStateFromMeta rebuilds every
 * side flag as false. As in ColoredBlock, server-side placement and scheduled ticks submit a scan
 * through TileEntityBlock.
 */
package unnamed;

import java.util.List;

public class ColoredMultiBlock extends WallConnectBlock {

    public static final PropertyEnum<DyeColor> COLOR = PropertyEnum.createAll(StringTable.strings[0x39f & 0x35ff], DyeColor.class);

    public ColoredMultiBlock() {
        super(Material.glass, false);
        // All four sides start unconnected and the colour starts as white.
        this.setDefaultState(blockState.getBaseState().withProperty(NORTH, Boolean.FALSE).withProperty(EAST, Boolean.FALSE).withProperty(WEST, Boolean.FALSE).withProperty(SOUTH, Boolean.FALSE).withProperty(COLOR, DyeColor.WHITE));
        this.setTypes(Biome2.TYPE_I);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, NORTH, EAST, SOUTH, WEST, COLOR);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    public MapColor getMapColor(BlockState2 state) {
        return state.getValue(COLOR).getMapColor();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // The side flags come from the default state, so all of them are false here.
        return getDefaultState().withProperty(COLOR, DyeColor.byMetadata(meta));
    }

    @Override
    public DrawMode getDrawMode()
    {
        return DrawMode.TRANSLUCENT;
    }

    @Override
    public void getSubItems(Item itemIn, Biome2 tab, List<ItemStack> subItems)
    {
        // Item meta is the index into DyeColor.values(), counting from 0, one item per colour.
        for (int i = 0; i < DyeColor.values().length; ++i) {
            subItems.add(new ItemStack(itemIn, 1, i));
        }
    }

    @Override
    public void updateTick(World worldIn, BlockPos pos, BlockState2 state)
    {
        if (!worldIn.isRemote) {
            TileEntityBlock.submitScan(worldIn, pos);
        }
    }

    @Override
    public int getDropMeta(BlockState2 state)
    {
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    public void onBlockAdded(World worldIn, BlockPos pos, BlockState2 state)
    {
        // Client worlds skip the scan.
        if (!worldIn.isRemote) {
            TileEntityBlock.submitScan(worldIn, pos);
        }
    }
}
