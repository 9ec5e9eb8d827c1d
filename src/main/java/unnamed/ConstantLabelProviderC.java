/*
 * Resolves every item stack to the same fixed VariantKey, built from two static string-array
 * entries, whatever the stack holds.
 */
package unnamed;

class ConstantLabelProviderC implements ModelResolver {
    final MobRenderer parent;

    @Override
    public VariantKey resolveModel(final ItemStack stack) {
        return new VariantKey(StringTable5.values[~0x60a9 & 0x25e], StringTable.values[0x5bfb & 0x23a7]);
    }

    ConstantLabelProviderC(final MobRenderer parent) {
        this.parent = parent;
    }
}
