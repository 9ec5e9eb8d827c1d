/*
 * Resolves every item stack to the same fixed VariantKey, built from two static string-array
 * entries, whatever the stack holds.
 */
package unnamed;

class ConstantLabelProviderA implements ModelResolver {
    final MobRenderer parent;

    @Override
    public VariantKey resolveModel(final ItemStack stack) {
        return new VariantKey(StringTable5.values[0x3b55 & 0x2d5], StringTable.values[~0x5c58 & 0x3a3]);
    }

    ConstantLabelProviderA(final MobRenderer parent) {
        this.parent = parent;
    }
}
