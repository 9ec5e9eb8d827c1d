package unnamed;

import com.google.common.base.Function;

public class MultiNameItem
  extends ItemHead
{
  protected final Function<ItemStack, String> nameFunction;
  protected final Block2 secondaryBlock;
  
  @Override
  public String getUnlocalizedName(ItemStack itemstack)
  {
    // The key is the base key, a separator and the name for this stack.
    return super.getTranslationKey() + q.q[0x57f & ~0x77f2] + (String)nameFunction.apply(itemstack);
  }
  
  @Override
  public int getMetadata(int i)
  {
    // Item damage passes through unchanged as block metadata.
    return i;
  }
  
  public MultiNameItem(Block2 primary, Block2 secondary, Function<ItemStack, String> namer)
  {
    super(primary);
    secondaryBlock = secondary;
    nameFunction = namer;
    setMaxDamage(0);
    setHasSubtypes(true);
  }
  
  public MultiNameItem(Block2 primary, Block2 secondary, String[] names)
  {
    // Names come from the array by damage; out-of-range damage uses the first name.
    this(primary, secondary, new ArrayNameFunction(names));
  }
}
