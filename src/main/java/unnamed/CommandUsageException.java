/*
 * Checked exception that carries a message plus the format arguments used with it.
 */
package unnamed;

public class CommandUsageException extends Exception
{
	private final Object[] usageArgs;

	public CommandUsageException(String s, Object... usageArgs)
	{
		super(s);
		this.usageArgs = usageArgs;
	}

	public Object[] getUsageArgs()
	{
		return this.usageArgs;
	}
}
