package unnamed;

/**
 * One enchantment at one level, weighted by the enchantment's own weight when picked at random.
 */
public class EnchantEntry extends WeightedItem {
    public final Enchantment enchantment;
    public final int level;

    public EnchantEntry(Enchantment enchantment, int level) {
        super(enchantment.getWeight());
        this.enchantment = enchantment;
        this.level = level;
    }
}
