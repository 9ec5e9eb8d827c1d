/*
 * Base for tasks that keeps a done flag, which subclasses set from refresh and isDone reports.
 */
package unnamed;

public abstract class AbstractTask extends Entity2 implements Task2
{
	protected boolean done = false;
	
	protected AbstractTask(ResourceLocation identifier)
	{
		super(identifier);
	}

	@Override
	public boolean isDone()
	{
		return this.done;
	}
}
