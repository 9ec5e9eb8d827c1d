/*
 * Resolves every item stack to the same fixed VariantKey, built from two static string-array
 * entries, whatever the stack holds.
 */
package unnamed;

class ConstantLabelProviderD implements ModelResolver {
    final MobRenderer parent;

    ConstantLabelProviderD(final MobRenderer parent) {
        this.parent = parent;
    }

    @Override
    public VariantKey resolveModel(final ItemStack stack) {
        return new VariantKey(StringTable5.values[0x257 & 0x525b], StringTable.values[0x13b3 & 0x2fa7]);
    }
}
