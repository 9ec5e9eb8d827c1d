package unnamed;

/**
 * Holds the baked variants from the last reload, with a fallback variant.
 */
public class VariantRegistry implements ReloadListener
{
	/**
	 * The model store to which the model variants apply.
	 */
	private final StateModelRegistry store;

	/**
	 * The fallback variant, returned when no variant is known for a key.
	 */
	private ModelVariant defaultVariant;

	/**
	 * The loaded variants, keyed by their variant keys.
	 */
	private KeyValueStore<VariantKey, ModelVariant> variantMap;

	/**
	 * The texture atlas used for model baking.
	 */
	private final TextureAtlas bakery;

	/**
	 * Gets the model store.
	 */
	public StateModelRegistry getStore()
	{
		return this.store;
	}

	public TextureAtlas getBakery()
	{
		return this.bakery;
	}

	/**
	 *
	 * @param bakery The texture atlas used for baking.
	 */
	public VariantRegistry(TextureAtlas bakery)
	{
		this.bakery = bakery;
		this.store = new StateModelRegistry(this);
	}

	/**
	 * Bakes the variants from the given resources and rebuilds the model store.
	 */
	@Override
	public void reload(ResourcePack pack)
	{
		// The map and fallback are both set before the store is rebuilt, so the rebuild sees the
		// new data.
		this.variantMap = new ModelBakery(pack, this.bakery, this.store).build();
		// This is null when the bakery has no root key entry.
		this.defaultVariant = this.variantMap.get(ModelBakery.rootKey);
		this.store.rebuildModels();
	}

	/**
	 * Returns the variant for the given key, or the fallback variant if the key is null or unknown.
	 */
	public ModelVariant getVariant(VariantKey key)
	{
		if (key == null)
		{
			return this.defaultVariant;
		}
		else
		{
			ModelVariant variant = this.variantMap.get(key);
			return variant == null ? this.defaultVariant : variant;
		}
	}

	/** The name the item renderer reads getVariant by. */
	public ModelVariant getModel(VariantKey key)
	{
		return this.getVariant(key);
	}

	/**
	 * Returns the fallback variant.
	 */
	public ModelVariant getDefaultVariant()
	{
		return this.defaultVariant;
	}
}
