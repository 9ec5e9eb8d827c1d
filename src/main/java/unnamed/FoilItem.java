package unnamed;

public class FoilItem extends Item
{
    /**
     * Always shows the enchantment glint on this item.
     */
    @Override
	public boolean isFoil(ItemStack stack)
    {
        return true;
    }

}
