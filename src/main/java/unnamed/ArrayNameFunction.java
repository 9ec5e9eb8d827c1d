/*
 * Maps an item stack to a name from a fixed array, using the stack's damage as the index and
 * falling back to the first entry when it is out of range.
 */
package unnamed;

import com.google.common.base.Function;

class ArrayNameFunction
  implements Function<ItemStack, String>
{
  final String[] names;
  
  public String getName(ItemStack itemstack)
  {
    int i = itemstack.getItemDamage();
    if ((i < 0) || (i >= names.length)) {
      i = 0;
    }
    return names[i];
  }
  
  ArrayNameFunction(String[] as)
  {
    names = as;
  }
  
  @Override
  public String apply(ItemStack itemstack)
  {
    return getName(itemstack);
  }
}
