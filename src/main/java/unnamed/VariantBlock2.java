/*
 * Rock block with a single Variant property stored as the variant's meta, shown in the creative
 * list once per variant. Map color follows the variant, the dropped item depends on whether the
 * variant is DEFAULT, and getDroppedMeta keeps the variant meta on that drop.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class VariantBlock2 extends Block {
 
   public static final PropertyEnum<Variant> VARIANT = PropertyEnum.create(StringTableQ.strings[0x41ff & 0x9d3], Variant.class);

   public VariantBlock2() {
     super(Material.rock);
     this.setDefaultState(this.blockState.getBaseState().withProperty(VARIANT, Variant.DEFAULT));
     this.setCreativeTab(Biome2.TYPE_J);
  }

   @Override
   public int getMetaFromState(BlockState2 state) {
        return state.getValue(VARIANT).getMeta();
  }

@Override
public int getDroppedMeta(BlockState2 state) {
	return state.getValue(VARIANT).getMeta();
}

  @Override
  protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, VARIANT); }
 
  @Override
  public MapColor getMapColor(BlockState2 state) {
   	return state.getValue(VARIANT).getMapColor();
   }
  
  @Override
  public BlockState2 getStateFromMeta(int meta) {
	return this.getDefaultState().withProperty(VARIANT, Variant.fromMeta(meta));
     }

@Override
public Item getItemDrop(BlockState2 state, Random random, int fortune) {
	// DEFAULT drops one block's item and every other variant drops another's; the meta from
	// getDroppedMeta goes with either.
	if (state.getValue(VARIANT) == Variant.DEFAULT) {
		return Item.getItemFromBlock(Blocks.DEFAULT_VARIANT_DROP);
	} else {
		return Item.getItemFromBlock(Blocks.OTHER_VARIANT_DROP);
	}
}

@Override
public void getSubBlocks(Item item, Biome2 type, List<ItemStack> list) {
	for (Variant variant : Variant.values()) {
	    list.add(new ItemStack(item, 1, variant.getMeta()));
     }
}

@Override
public String getLocalizedName() {
	// The name is built from the unlocalized name, two table strings and the DEFAULT variant's
	// name, so every variant localizes the same way.
	return I18n.translateGlobal(this.getUnlocalizedName() + StringTableQ.strings[~0x3ff0 & 0x20ed]
			+ Variant.DEFAULT.getName() + StringTableQ.strings[0x1bd & 0x6fd]);
}
}
