/*
 * Resolves every item stack to the same fixed VariantKey, built from two static string-array
 * entries, whatever the stack holds.
 */
package unnamed;

class ConstantLabelProviderB implements ModelResolver {
    final MobRenderer parent;

    @Override
    public VariantKey resolveModel(final ItemStack stack) {
        return new VariantKey(StringPool.values[0x1bb & ~0x2e54], StringTable.values[0xbab & 0x3a3]);
    }

    ConstantLabelProviderB(final MobRenderer parent) {
        this.parent = parent;
    }
}
