/*
 * Defines a falling block of sand material whose only property, layers, holds a SandType. Metadata
 * and the damage value both use that value's getMetadata, and getStateFromMeta maps a number back
 * through SandType.byMetadata, so each SandType pairs with one number.
 */
package unnamed;

import java.util.List;

public class BlockSnow2 extends FallingBlock {
    /**
     * Every SandType value is allowed, and getSubBlocks lists one item stack per value.
     */
    public static final PropertyEnum<SandType> layers = PropertyEnum.createAll(StringPool.strings[0x13a1 & 0x4d3], SandType.class);

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(layers).getMetadata();
    }

    @Override
    public void getSubBlocks(Item item, Biome2 tab, List<ItemStack> list) {
        for (SandType layer : SandType.values()) {
            list.add(new ItemStack(item, 1, layer.getMetadata()));
        }
    }

    @Override
    public int getDamageValue(BlockState2 state) {
        return state.getValue(layers).getMetadata();
    }

    public BlockSnow2() {
        super(Material.sand, MapColor.SAND);
        // Starts as SandType.DEFAULT_LAYER and is listed on the creative tab Biome2.TYPE_J.
        setDefaultState(blockState.getBaseState().withProperty(layers, SandType.DEFAULT_LAYER));
        setCreativeTab(Biome2.TYPE_J);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, layers);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // The full meta is passed through to SandType.byMetadata without masking.
        return getDefaultState().withProperty(layers, SandType.byMetadata(meta));
    }
}
