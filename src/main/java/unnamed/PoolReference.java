/*
 * Entry that points at another pool by name. Its location is built from the given namespace and
 * the item's name. Both roll and getWeight look that location up in the owner's pools on every
 * call, so a pool registered after this reference was built is still found.
 */
package unnamed;

class PoolReference implements ValueHolder
{
	final SpawnManager owner;
	final ResourceLocation poolLocation;
	final SpawnItem entry;
	final String namespace;

	/**
	 * Resolve the reference and select a sound settings from the matching pool.
	 */
	public SoundSettings roll()
	{
		SoundSettings settings;
		WeightedPool pool = this.owner.pools.get(this.poolLocation);

		// An unregistered pool yields the shared EMPTY settings, and getWeight reports 0, so a
		// weighted pick never lands on this entry.
		if (pool == null)
		{
			settings = SpawnManager.EMPTY;
		}
		else
		{
			settings = pool.roll();
		}

		return settings;
	}

	@Override
	public int getWeight()
	{
		WeightedPool pool = this.owner.pools.get(this.poolLocation);
		return pool == null ? 0 : pool.getWeight();
	}

	PoolReference(SpawnManager owner, String namespace, SpawnItem entry)
	{
		this.owner = owner;
		this.namespace = namespace;
		this.entry = entry;
		this.poolLocation = new ResourceLocation(namespace, entry.getName());
	}

	@Override
	public Object getValue()
	{
		return this.roll();
	}
}
