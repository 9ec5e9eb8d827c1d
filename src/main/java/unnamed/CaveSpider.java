package unnamed;

/**
 * A smaller spider whose hits also poison the target: 7 seconds on normal and 15 on hard, none on
 * easy or peaceful. It takes neither a rider nor a random effect when it spawns.
 */
public class CaveSpider extends Spider
{
	public CaveSpider(World world)
	{
		super(world);
		this.setSize(0.7f, 0.5f);
	}

	@Override
	protected void registerAttributes()
	{
		super.registerAttributes();
		this.getAttribute(Attributes.maxHealth).setBaseValue(12.0d);
	}

	@Override
	public boolean onAttackedByEntity(Entity entityIn)
	{
		if (!super.onAttackedByEntity(entityIn))
		{
			return false;
		}
		if (entityIn instanceof LivingEntity2)
		{
			int seconds = 0;
			if (this.world.getDifficulty() == Difficulty.NORMAL)
			{
				seconds = 7;
			}
			else if (this.world.getDifficulty() == Difficulty.HARD)
			{
				seconds = 15;
			}
			if (seconds > 0)
			{
				((LivingEntity2)entityIn).addEffect(new EnchantmentInstance(Effect2.poison.id, seconds * 20, 0));
			}
		}
		return true;
	}

	@Override
	public IBooleanPair onInitialSpawn(final DifficultyInstance difficultyInstance, final IBooleanPair entityLivingData)
	{
		return entityLivingData;
	}

	@Override
	public float getEyeHeight()
	{
		return 0.45f;
	}
}
