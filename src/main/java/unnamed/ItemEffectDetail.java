package unnamed;

/**
 * Crash report detail telling whether the stack being drawn has the enchantment glint;
 * the item renderer's name for EntityNameCallable.
 */
class ItemEffectDetail extends EntityNameCallable
{
    ItemEffectDetail(MobRenderer renderer, ItemStack stack)
    {
        super(renderer, stack);
    }
}
