/*
 * Chooses a variant key for an item stack; ModelRegistry asks it when a stack has no cached model.
 */
package unnamed;

public interface ModelResolver
{
    VariantKey resolveModel(ItemStack stack);
}
