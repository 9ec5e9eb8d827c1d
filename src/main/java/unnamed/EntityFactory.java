/*
 * Concrete Entity2 built through static presets or a public constructor. Each of these passes a
 * full set of values to the private constructor, which copies every field. All presets and the
 * public constructor build inactive entities with priority 0.
 */
package unnamed;

public class EntityFactory extends Entity2
{
	public static EntityFactory create(ResourceLocation identifier, float scale)
	{
		// Weight 0.25, kind SPECIAL, at the origin, with the caller's scale.
		return new EntityFactory(identifier, 0.25f, scale, false, 0, EntityKind.SPECIAL, 0.0F, 0.0F, 0.0F);
	}

	public EntityFactory(ResourceLocation identifier, float weight, float scale, float x, float y, float z)
	{
		this(identifier, weight, scale, false, 0, EntityKind.DEFAULT, x, y, z);
	}

	public static EntityFactory createAt(ResourceLocation identifier, float x, float y, float z)
	{
		// Weight 4, scale 1, kind DEFAULT, at the given position.
		return new EntityFactory(identifier, 4.0F, 1.0F, false, 0, EntityKind.DEFAULT, x, y, z);
	}

	private EntityFactory(ResourceLocation identifier, float weight, float scale, boolean active, int priority, EntityKind kind, float x, float y, float z)
	{
		super(identifier);
		this.weight = weight;
		this.scale = scale;
		this.x = x;
		this.z = z;
		this.y = y;
		this.active = active;
		this.priority = priority;
		this.kind = kind;
	}

	public static EntityFactory createDefault(ResourceLocation identifier)
	{
		// Weight and scale 1, kind SPECIAL, at the origin; WanderController uses this for its
		// ambient target.
		return new EntityFactory(identifier, 1.0F, 1.0F, false, 0, EntityKind.SPECIAL, 0.0F, 0.0F, 0.0F);
	}
}
