package unnamed;

/**
 * The score component: the holder's name, the objective and the value shown for them.
 */
public class ScoreNode extends ParentNode
{
	private final String name;
	private final String objective;
	private final String value;

	public ScoreNode(String name, String objective, String value)
	{
		this.name = name;
		this.objective = objective;
		this.value = value;
	}

	public String getName()
	{
		return this.name;
	}

	public String getObjective()
	{
		return this.objective;
	}

	@Override
	public String getText()
	{
		return this.value;
	}

	@Override
	public TextComponent createCopy()
	{
		ScoreNode copy = new ScoreNode(this.name, this.objective, this.value);
		copy.setStyle(this.getStyle().copy());
		for(TextComponent component : this.getSiblings())
		{
			copy.appendSibling(component.createCopy());
		}
		return copy;
	}
}
