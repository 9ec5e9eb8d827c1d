/*
 * A block item for a LeavesBlock. The stack colour is the block's render colour for its damage,
 * and the name key appends the tree generator's unlocalized name for that damage.
 */
package unnamed;

public class TippedItem
  extends ItemHead
{
  private final LeavesBlock block;
  
  @Override
  public int getColor(ItemStack itemstack, int i)
  {
    return block.getRenderColor(block.getStateFromMeta(itemstack.getItemDamage()));
  }
  
  public TippedItem(LeavesBlock leaves)
  {
    super(leaves);
    block = leaves;
    setMaxDamage(0);
    setHasSubtypes(true);
  }
  
  @Override
  public String getNameForStack(ItemStack itemstack)
  {
    return super.getTranslationKey() + StringTableQ.strings[0x232d & ~0x7362] + block.createTreeGenerator(itemstack.getItemDamage()).getUnlocalizedName();
  }
  
  @Override
  public int getTickDelay(int i)
  {
    // Sets bit 2 of the given value, e.g. 1 becomes 5.
    return i | 0x4;
  }
}
