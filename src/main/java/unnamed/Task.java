/*
 * Base for a named job with an on/off flag. start and markDirty both set it active, and subclasses
 * supply the two event handlers that take a CompoundTag.
 */
package unnamed;

public abstract class Task
{
	private boolean active;
	/**
	 * Fixed at construction and public.
	 */
	public final String name;
	
	public Task(String name)
	{
		this.name = name;
	}
	
	public void start()
	{
		this.setActive(true);
	}

	public void markDirty()
	{
		// Same effect as start: the task becomes active.
		this.start();
	}
	
	public abstract void updateEvent(CompoundTag compound);
	
	public abstract void handleEvent(CompoundTag compound);
	
	public void setActive(boolean active)
	{
		this.active = active;
	}
	
	public boolean isActive()
	{
		return this.active;
	}
}
