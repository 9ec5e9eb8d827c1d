/*
 * Maps items to baked model variants. getModel looks first in a cache keyed by item id and variant
 * index, then asks the item's ModelResolver, then falls back to the baker's default variant.
 * Resolver results are not cached. registeredModels keeps the variant keys so reload can rebuild
 * the cache from the baker.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class ModelRegistry
{
    private final Map<Integer, ModelVariant> cachedModels;
  /**
   * reload rebuilds the cache from this map; cachedModels holds the baked results for the same
   * keys.
   */
  private final Map<Integer, VariantKey> registeredModels = Maps.newHashMap();
    private final Map<Item, ModelResolver> providers;
    private final VariantRegistry baker;

    public ModelVariant getModel(ItemStack stack)
    {
        Item item = stack.getItem();
      // Damageable items always use index 0, so their damage never selects a different model.
      int i = getVariantIndex(stack);
        ModelVariant quads = getCachedModel(item, i);

        if (quads == null)
        {
            ModelResolver mp = this.providers.get(item);
            if (mp != null)
            {
                quads = this.baker.getVariant(mp.resolveModel(stack));
            }
        }

        if (quads == null)
        {
            quads = this.baker.getDefaultVariant();
        }

        return quads;
    }

    public void register(Item item, ModelResolver mp)
    {
        this.registerProvider(item, mp);
    }

    public void register(Item item, int metadata, VariantKey variant)
    {
        this.registerModel(item, metadata, variant);
    }

    public void rebuildCache()
    {
        this.reload();
    }

    public VariantRegistry getVariantRegistry()
    {
        return this.getBaker();
    }

    public void registerProvider(Item item, ModelResolver mp)
    {
        this.providers.put(item, mp);
    }

    /**
     * Puts the item id in the high 16 bits and metadata in the low 16: id 5 with metadata 3 gives
     * 327683. Metadata above 0xFFFF, or negative, overlaps the id bits.
     */
    private int modelKey(Item item, int metadata)
    {
        return Item.getIdFromItem(item) << 16 | metadata;
    }

    public ModelRegistry(VariantRegistry baker)
    {
        this.cachedModels = Maps.newHashMap();
        this.providers = Maps.newHashMap();
        this.baker = baker;
    }

    public AtlasSprite getQuads(Item item)
    {
        return this.getQuads(item, 0);
    }

    /**
     * Builds a one-item stack with this metadata, so lookup follows getModel, including the
     * damageable rule.
     */
    public AtlasSprite getQuads(Item item, int metadata)
    {
        return this.getModel(new ItemStack(item, 1, metadata)).getTransforms();
    }

    /**
     * Bakes at once and stores the key. A second registration for the same item and metadata
     * replaces the first in both maps.
     */
    public void registerModel(Item item, int metadata, VariantKey variant)
    {
        this.registeredModels.put(Integer.valueOf(this.modelKey(item, metadata)), variant);
        this.cachedModels.put(Integer.valueOf(this.modelKey(item, metadata)), this.baker.getVariant(variant));
    }

    protected ModelVariant getCachedModel(Item item, int metadata)
    {
        return this.cachedModels.get(Integer.valueOf(this.modelKey(item, metadata)));
    }

    /**
     * Clears the cache and rebakes every registered key; resolver registrations are untouched.
     */
    public void reload()
    {
        this.cachedModels.clear();

        for (Object o : this.registeredModels.entrySet())
        {
            Map.Entry<Integer, VariantKey> entry = (Map.Entry<Integer, VariantKey>)o;
            this.cachedModels.put(entry.getKey(), this.baker.getVariant(entry.getValue()));
        }
    }

    public VariantRegistry getBaker()
    {
        return this.baker;
    }

	protected int getVariantIndex(ItemStack stack) {
            return stack.isDamageableItem() ? 0 : stack.getItemDamage();
	}
}
