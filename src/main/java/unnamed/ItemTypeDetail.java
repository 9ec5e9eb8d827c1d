package unnamed;

/**
 * Crash report detail naming the item of the stack being drawn;
 * the item renderer's name for ValueTextTask.
 */
class ItemTypeDetail extends ValueTextTask
{
    ItemTypeDetail(MobRenderer renderer, ItemStack stack)
    {
        super(renderer, stack);
    }
}
