/*
 * Mutable description of one item in an entry; the deserializer fills it and SpawnManager reads it
 * when building pools. The defaults are weight 1, weight scale 1, scale 1, flag false and type
 * FIXED, so an item given only a name is complete.
 */
package unnamed;

public class SpawnItem
{
	private int weight;
	private float weightScale = 1F;
	private String name;
	private float scale = 1F;
	private boolean flag;
	private EntryType type;

	public void setWeightScale(float weightScale)
	{
		this.weightScale = weightScale;
	}

	public float getWeightScale()
	{
		return this.weightScale;
	}

	public SpawnItem()
	{
		this.weight = 1;
		this.type = EntryType.FIXED;
		this.flag = false;
	}

	public EntryType getType()
	{
		return this.type;
	}

	/**
	 * No range check is made here; only the deserializer enforces that weight is positive.
	 */
	public void setWeight(int weight)
	{
		this.weight = weight;
	}

	public boolean isFlag()
	{
		return this.flag;
	}

	public void setType(EntryType mode)
	{
		this.type = mode;
	}

	public void setScale(float scale)
	{
		this.scale = scale;
	}

	public float getScale()
	{
		return this.scale;
	}

	public String getName()
	{
		return this.name;
	}

	public int getWeight()
	{
		return this.weight;
	}

	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
