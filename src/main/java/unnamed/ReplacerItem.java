/*
 * Keeps a fixed pair of blocks set at construction and acts only on a click on the UP face. A use
 * takes one item and returns true only when the replacement was placed.
 */
package unnamed;

/**
 * Used on the top face of matchBlock, this places replaceBlock on the neighbour above if that cell
 * is air.
 */
public class ReplacerItem extends Item
{
	private final Block matchBlock;
	
	private final Block replaceBlock;
	
	@Override
	public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ) {
        if (facing != Direction.UP) {
            return false;
        } else if (!player.canPlaceItemAt(pos.offset(facing), facing, stack)) {
            return false;
        } else {
           // The clicked block must be matchBlock and the cell above must be air. Otherwise
           // nothing is placed or consumed.
           if (((world.getBlockState(pos).getBlock()) == this.matchBlock) && (world.isAirBlock(pos.up()))) {
              world.setBlockState(pos.up(), this.replaceBlock.getDefaultState());
              --stack.stackSize;
              return true;
           } else {
              return false;
           }
        }     
     }
	
/**
 * The arguments come in replace-then-match order, the reverse of the field declarations.
 */
public ReplacerItem(Block replaceBlock, Block matchBlock) {
        super();
        this.replaceBlock = replaceBlock;
        this.matchBlock = matchBlock;
        this.setCreativeTab(Biome2.TYPE_L);
     }
}
