/*
 * Contract for a named command: it gives its usage text and aliases, checks whether a sender may
 * use it, runs with split arguments, and offers completions.
 */
package unnamed;

import java.util.List;

public interface Command
extends Comparable<Command> {

	public String getName();

	public String getUsage(CommandSender sender);

	public List<String> getAliases();

	public void execute(CommandSender sender, String[] args) throws CommandUsageException;

	public boolean canUse(CommandSender sender);

	public List<String> complete(CommandSender sender, String[] args, BlockPos pointedBlock);

	public boolean isPlayerArgument(String[] args, int index);

}
