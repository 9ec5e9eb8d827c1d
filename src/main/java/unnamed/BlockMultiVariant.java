/*
 * Defines a wood block whose only state property is a PlantType variant, and ties item damage,
 * metadata and map color to that variant. getMetaFromState and getDamageValue both return the
 * variant's metadata, and getStateFromMeta maps a number back through PlantType.byMetadata.
 * getSubBlocks adds one stack per PlantType value, so each variant is listed as its own item.
 */
package unnamed;

import java.util.List;

public class BlockMultiVariant extends Block
{
    public static final PropertyEnum<PlantType> variant = PropertyEnum.<PlantType>createAll(StringTableQ.strings[0x41d3 & ~0x742c], PlantType.class);

    public BlockMultiVariant()
    {
        super(Material.wood);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(variant, PlantType.DEFAULT));
        this.setCreativeTab(Biome2.TYPE_J);
    }

    @Override
    public int getDamageValue(BlockState2 state)
    {
        return state.getValue(variant).getMetadata();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(variant, PlantType.byMetadata(meta));
    }

    @Override
    public MapColor getMapColor(BlockState2 state)
    {
        return state.getValue(variant).getMapColor();
    }

    @Override
    public void getSubBlocks(Item itemIn, Biome2 tab, List<ItemStack> list)
    {
        for (PlantType targetplant : PlantType.values())
        {
            list.add(new ItemStack(itemIn, 1, targetplant.getMetadata()));
        }
    }

    @Override
    public int getMetaFromState(BlockState2 state)
    {
        return state.getValue(variant).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, variant);
    }
}
