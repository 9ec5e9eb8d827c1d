package unnamed;

/**
 * A pool entry that always yields the same sound settings, selected in proportion to its weight.
 */
public class FixedResult implements ValueHolder
{
	/**
	 * The sound settings tied to this entry.
	 */
	private final SoundSettings template;
	/**
	 * The weight of this entry within the pool.
	 */
	private final int weight;
	
	/**
	 * Create a new pool entry that defines parameters for a single sound settings.
	 * @param template The settings represented by this pool entry
	 * @param weight The weight of this entry in the selection pool
	 */
	FixedResult(SoundSettings template, int weight)
	{
		this.template = template;
		this.weight = weight;
	}
	
	@Override
	public Object getValue()
	{
		// Returns a new copy each time, so WeightedPool.roll can scale pitch and volume without
		// changing the template.
		return this.copy();
	}

	@Override
	public int getWeight()
	{
		return this.weight;
	}

	/**
	 * Selects this entry and returns a copy of the sound settings.
	 * @return A copy of the stored sound settings
	 */
	public SoundSettings copy()
	{
		// Return a copy of the sound settings.
		return new SoundSettings(this.template);
	}
}
