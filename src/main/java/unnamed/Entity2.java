/*
 * Base state shared by task and sound entities: position, weight, scale, priority, kind, an active
 * flag and a fixed location. The Metrics getters expose these fields read-only, while subclasses
 * assign the protected fields directly, usually right after calling this constructor.
 */
package unnamed;

public abstract class Entity2 implements Metrics
{
	protected float y;
	protected EntityKind kind;
	protected float z;
	protected int priority;
	protected boolean active;
	protected final ResourceLocation location;
	protected float x;
	/**
	 * Weight and scale default to 1 unless a subclass assigns them.
	 */
	protected float weight = 1F;
	protected float scale = 1F;

	@Override
	public ResourceLocation getLocation()
	{
		return this.location;
	}

	/**
	 * Every instance starts inactive with priority 0 and kind DEFAULT; AttackTask and
	 * EntityFactory overwrite some of these after super returns.
	 */
	protected Entity2(ResourceLocation identifier)
	{
		this.active = false;
		this.priority = 0;
		this.kind = EntityKind.DEFAULT;
		this.location = identifier;
	}

	@Override
	public int getPriority()
	{
		return this.priority;
	}

	@Override
	public float getX()
	{
		return this.x;
	}

	@Override
	public float getY()
	{
		return this.y;
	}

	@Override
	public float getZ()
	{
		return this.z;
	}

	@Override
	public float getWeight()
	{
		return this.weight;
	}

	@Override
	public EntityKind getKind()
	{
		return this.kind;
	}

	@Override
	public float getScale()
	{
		return this.scale;
	}

	@Override
	public boolean isActive()
	{
		return this.active;
	}
}
