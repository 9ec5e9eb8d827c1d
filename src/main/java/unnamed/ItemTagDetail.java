package unnamed;

/**
 * Crash report detail holding the tag of the stack being drawn;
 * the item renderer's name for DurabilityTextTask.
 */
class ItemTagDetail extends DurabilityTextTask
{
    ItemTagDetail(MobRenderer renderer, ItemStack stack)
    {
        super(renderer, stack);
    }
}
