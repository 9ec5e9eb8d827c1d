package unnamed;

/**
 * Unstackable tool with 238 uses.
 */
public class DurableTool extends Item
{
	 public DurableTool()
	    {
	        setMaxStackSize(1);
	        setMaxDamage(238);
	        setCreativeTab(Biome2.TYPE_D);

	    }
	
	@Override
	public float getStrVsBlock(ItemStack itemstack, Block block)
    {
        // Cobweb and leaves-material blocks break at speed 15 and wool at 5. Everything else
        // uses the superclass speed.
        return block != Blocks.blockST && block.getMaterial() != Material.leaves ? (block == Blocks.blockSo ? 5F : super.getStrVsBlock(itemstack, block)) : 15F;
    }
	
	/**
     * Damages the stack by one for the listed blocks; other blocks are handled by the superclass.
     */
	@Override
	public boolean onBlockDestroyed(ItemStack itemstack, World world, Block block, BlockPos pos, LivingEntity2 entityliving)
    {
        if (block.getMaterial() == Material.leaves || block == Blocks.blockST || block == Blocks.blockRa || block == Blocks.blockRI || block == Blocks.blockRo || block == Blocks.blockSo)
        {
            itemstack.damageItem(1, entityliving);
            return true;
        }
        return super.onBlockDestroyed(itemstack, world, block, pos, entityliving);
    }
	
	@Override
	 public boolean canHarvestBlock(Block block) {
		// Only these three blocks count as harvestable.
		return block == Blocks.blockST || block == Blocks.blockTZ || block == Blocks.blockRo;
	    }
}
