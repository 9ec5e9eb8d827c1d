package unnamed;

/**
 * Crash report detail holding the damage value of the stack being drawn;
 * the item renderer's name for QuantityTextTask.
 */
class ItemDamageDetail extends QuantityTextTask
{
    ItemDamageDetail(MobRenderer renderer, ItemStack stack)
    {
        super(renderer, stack);
    }
}
