package unnamed;

import java.util.Random;

/**
 * ItemTemplateEntry is a weighted entry that hands out fresh copies of a template stack. Its
 * chainable setters can add random damage and enchanting.
 */
public class ItemTemplateEntry extends WeightedItem
{
    private final ItemStack template;
    private float damageRatio;
    private boolean enchanted;

    public ItemTemplateEntry(ItemStack template, int weight)
    {
        super(weight);
        this.template = template;
    }

    public ItemTemplateEntry withEnchantment()
    {
        this.enchanted = true;
        return this;
    }

    public ItemTemplateEntry withDamage(float damage)
    {
        this.damageRatio = damage;
        return this;
    }

    public ItemStack createItem(Random random)
    {
        // The copy keeps the template unchanged across calls.
        ItemStack stack = this.template.copy();

        if (this.damageRatio > 0.0F)
        {
            // damageRatio times the template's max damage must reach at least 1. Below that,
            // nextInt gets a bound of zero or less and throws.
            int maxDamage = (int)(this.damageRatio * (float)this.template.getMaxDamage());
            // Example with max damage 100 and ratio 0.5: maxDamage is 50, damage is at least 51,
            // so it is clamped to 50.
            int damage = stack.getMaxDamage() - random.nextInt(random.nextInt(maxDamage) + 1);

            if (damage > maxDamage)
            {
                damage = maxDamage;
            }

            if (damage < 1)
            {
                damage = 1;
            }

            stack.setItemDamage(damage);
        }

        if (this.enchanted)
        {
            // Enchanting runs after damage is set, at level 30.
            EnchantmentHelper.enchantItem(random, stack, 30);
        }

        return stack;
    }
}
