package unnamed;

import java.util.List;

/**
 * Commands are Comparable, so they can be ordered. Bad input is signalled through
 * CommandUsageException from execute.
 */
public interface Command
extends Comparable<Command> {

	public String getName();

	public String getUsage(CommandSource sender);

	public List<String> getAliases();

	public void execute(CommandSource sender, String[] args) throws CommandUsageException;

	public boolean canUse(CommandSource sender);

	public List<String> complete(CommandSource sender, String[] args, BlockPos pointedBlock);

	public boolean isPlayerArgument(String[] args, int index);

}
