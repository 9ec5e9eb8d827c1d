/*
 * Resolves an item stack to one of two fixed VariantKeys.
 */
package unnamed;

class ConditionalLabelProvider implements ModelResolver {
    final MobRenderer parent;

    @Override
    public VariantKey resolveModel(final ItemStack stack) {
        // The stack's damage value decides the key: one pair of string-table entries when
        // PotionItem2.isSplash accepts it, the other pair otherwise.
        return PotionItem2.isSplash(stack.getItemDamage()) ? new VariantKey(StringTable.values[~0x6c68 & 0x397], StringTable.values[0x23a3 & 0x53b3])
                : new VariantKey(StringTable.values[0xbd6 & 0x4396], StringTable.values[0x2fab & ~0x7c08]);
    }

    ConditionalLabelProvider(final MobRenderer parent) {
        this.parent = parent;
    }
}
