/*
 * Rock block whose only state is a PlantStage, starting at STAGE_0. Metadata, dropped meta and
 * creative sub-items all come straight from the stage's getMeta.
 */
package unnamed;

import java.util.List;

public class TripleVariantBlock extends Block {

	/**
	 * Meta values of three stages exposed as constants; DEFAULT_META is the meta of STAGE_0, the
	 * default state.
	 */
	public static final int META_A = PlantStage.STAGE_A.getMeta();
	public static final int META_B = PlantStage.STAGE_B.getMeta();   
	public static final int META_C = PlantStage.STAGE_C.getMeta();

	public static final int DEFAULT_META = PlantStage.STAGE_0.getMeta();

	public static final PropertyEnum<PlantStage> VARIANT = PropertyEnum.create(Strings.strings[0x25db & 0x49d3],
			PlantStage.class);

	public TripleVariantBlock() {
	   	super(Material.rock);
	   this.setDefaultState(this.blockState.getBaseState().withProperty(VARIANT, PlantStage.STAGE_0));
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
	protected BlockStateContainer createBlockState() {
		    return new BlockStateContainer(this, VARIANT);
		  }
	   
	   @Override
	   public void getSubBlocks(Item item, Biome2 type, List<ItemStack> list) {
	            // Every PlantStage, STAGE_0 included, gets one creative stack.
	            for (PlantStage variant : PlantStage.values()) {
					list.add(new ItemStack(item, 1, variant.getMeta()));
			}
	  }
	
	@Override
	public BlockState2 getStateFromMeta(int meta) {
		    // The whole meta goes to fromMeta unmasked, since the state has no other bits.
		    return this.getDefaultState().withProperty(VARIANT, PlantStage.fromMeta(meta));
		  }
}
