/*
 * A block with one DyeColor property, stored in metadata as the colour's getMetadata value, which
 * also serves as the dropped item's damage value. The map colour follows the colour, and one item
 * stack per DyeColor is listed.
 */
package unnamed;

import java.util.List;

public class VariantBlock extends Block {

    public static final PropertyEnum<DyeColor> variant = PropertyEnum.createAll(Strings.strings[0x11bf & ~0x3e60], DyeColor.class);

    @Override
    public void getSubBlocks(Item item, Biome2 creativeTab, List<ItemStack> list) {
        // Stacks are listed in DyeColor.values() order, and the tab argument is ignored.
        for (DyeColor color : DyeColor.values()) {
            list.add(new ItemStack(item, 1, color.getMetadata()));
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Reverses getMetaFromState by passing meta through DyeColor.byMetadata.
        return getDefaultState().withProperty(variant, DyeColor.byMetadata(meta));
    }

    @Override
    public int getDamageValue(BlockState2 state) {
        return state.getValue(variant).getMetadata();
    }

    @Override
    public MapColor getMapColor(BlockState2 state) {
        return state.getValue(variant).getMapColor();
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(variant).getMetadata();
    }

    public VariantBlock(Material material) {
        super(material);
        this.setDefaultState(blockState.getDefaultState().withProperty(variant, DyeColor.DEFAULT));
        this.setCreativeTab(Biome2.TYPE_J);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, variant);
    }

}
