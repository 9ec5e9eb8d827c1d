/*
 * A block item whose name key joins the base translation key, a separator string and a per-stack
 * suffix from nameFunction. The array constructor builds that function from names indexed by
 * damage.
 */
package unnamed;

import com.google.common.base.Function;

public class MultiNameItem
  extends ItemHead
{
  protected final Function<ItemStack, String> nameFunction;
  protected final Block secondaryBlock;
  
  @Override
  public String getNameForStack(ItemStack itemstack)
  {
    return super.getTranslationKey() + StringTableQ.strings[0x57f & ~0x77f2] + nameFunction.apply(itemstack);
  }
  
  @Override
  public int getTickDelay(int i)
  {
    return i;
  }
  
  public MultiNameItem(Block primary, Block secondary, Function<ItemStack, String> namer)
  {
    super(primary);
    secondaryBlock = secondary;
    nameFunction = namer;
    setMaxDamage(0);
    setHasSubtypes(true);
  }
  
  public MultiNameItem(Block primary, Block secondary, String[] names)
  {
    this(primary, secondary, new ArrayNameFunction(names));
  }
}
