/*
 * Registry view: the commands a sender can use, completion of a raw command line, the
 * name-to-command map and a sender's rank per command.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface CommandRegistry2 {

	public List<Command> getCommands(CommandSender sender);

	public List<String> complete(CommandSender sender, String args, BlockPos pointedBlock);

	public Map<String, Command> getCommandMap();

	public int getRank(CommandSender sender, String command);

}
