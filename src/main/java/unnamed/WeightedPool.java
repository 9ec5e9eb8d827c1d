package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * A collection of sounds that are picked at random by weight.
 */
public class WeightedPool implements ValueHolder
{
	/**
	 * The category tied to this pool of sounds.
	 */
	private final SoundCategory kind;
	/**
	 * The location this pool is registered under.
	 */
	private final ResourceLocation location;
	/**
	 * A list of all value holders to be considered by the selection system.
	 */
	private final List<ValueHolder<SoundSettings>> entries = Lists.newArrayList();
	/**
	 * Random instance for roll operations.
	 */
	private final Random random = new Random();
	/**
	 * Multiplier applied to the pitch of each rolled sound.
	 */
	private final double maxScale;
	/**
	 * Multiplier applied to the volume of each rolled sound.
	 */
	private final double minScale;

	public WeightedPool(ResourceLocation identifier, double maxScale, double minScale, SoundCategory kind)
	{
		this.location = identifier;
		this.minScale = minScale;
		this.maxScale = maxScale;
		this.kind = kind;
	}

	public SoundSettings roll()
	{
		SoundSettings settings;
		// Tally up the total sum of weights within the pool.
		int weight = this.getWeight();

		// An empty pool or a total weight of 0 returns the shared EMPTY settings; Random.nextInt
		// would throw for a bound of 0.
		if (this.entries.isEmpty() || weight == 0)
		{
			return SpawnManager.EMPTY;
		}
		else
		{
			// pick falls in [0, weight). Subtracting the weights in order finds the entry whose
			// range holds it. With weights 3 and 1, picks 0 to 2 select the first entry and pick 3
			// selects the second.
			int pick = this.random.nextInt(weight);

			// Check all possible selections.
			for (ValueHolder entry : this.entries)
			{
				pick -= entry.getWeight();

				if (pick < 0)
				{
					// A nested pool has already applied its own scales, so this pool's scales
					// multiply on top of them.
					settings = (SoundSettings) entry.getValue();
					settings.setPitch(settings.getPitch() * this.maxScale);
					settings.setVolume(settings.getVolume() * this.minScale);
					return settings;
				}
			}

			return SpawnManager.EMPTY;
		}
	}

	@Override
	public int getWeight()
	{
		// Tally up the total sum of weights within the pool.
		int weight = 0;

		for (ValueHolder entry : this.entries)
		{
			// A PoolReference counts as the referenced pool's entire total weight.
			weight += entry.getWeight();
		}

		return weight;
	}

	public void add(ValueHolder<SoundSettings> holder)
	{
		this.entries.add(holder);
	}

	public SoundCategory getKind()
	{
		return this.kind;
	}

	public ResourceLocation getLocation()
	{
		return this.location;
	}

	@Override
	public Object getValue()
	{
		return this.roll();
	}
}
