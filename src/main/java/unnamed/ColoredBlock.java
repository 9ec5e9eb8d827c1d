/*
 * Translucent block whose only state is a DyeColor that maps one-to-one to metadata, so map
 * colour, drop meta and item variants all come from it. One item per dye colour is listed. The
 * block drops no items when broken, but it allows silk harvest and reports itself as not
 * replaceable. On the server only, placement and scheduled ticks both pass the position to
 * TileEntityBlock.submitScan.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ColoredBlock extends TransparentBlock {

    public static final PropertyEnum<DyeColor> COLOR = PropertyEnum.createAll(StringTable.strings[6047 & 0x19f], DyeColor.class);

    public ColoredBlock(Material blockMaterialIn)
    {
        super(blockMaterialIn, false);
        // A freshly created state is white until getStateFromMeta supplies a colour.
        this.setDefaultState(blockState.getBaseState().withProperty(COLOR, DyeColor.WHITE));
        this.setTypes(Biome2.TYPE_J);
    }

    @Override
    public MapColor getMapColor(BlockState2 state)
    {
        return state.getValue(COLOR).getMapColor();
    }

    @Override
    public DrawMode getDrawMode()
    {
        return DrawMode.TRANSLUCENT;
    }

    @Override
    protected boolean canSilkHarvest()
    {
        return true;
    }

    @Override
    public int getDropMeta(BlockState2 state)
    {
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // The metadata is turned back into a colour through DyeColor.byMetadata, the inverse of
        // getMetadata used below.
        return getDefaultState().withProperty(COLOR, DyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState2 state)
    {
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, COLOR);
    }

    @Override
    public void getSubItems(Item itemIn, Biome2 tab, List<ItemStack> subItems)
    {
        for (DyeColor enumdyecolor : DyeColor.values())
        {
            subItems.add(new ItemStack(itemIn, 1, enumdyecolor.getMetadata()));
        }
    }

    @Override
    public void onBlockAdded(World worldIn, BlockPos pos, BlockState2 state)
    {
        // Client worlds skip the scan.
        if (!worldIn.isRemote)
        {
            TileEntityBlock.submitScan(worldIn, pos);
        }
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    @Override
    public boolean canBeReplaced(IBlockAccess world, BlockPos pos)
    {
        return false;
    }

    @Override
    public void updateTick(World worldIn, BlockPos pos, BlockState2 state)
    {
        if (!worldIn.isRemote)
        {
            TileEntityBlock.submitScan(worldIn, pos);
        }
    }
}
