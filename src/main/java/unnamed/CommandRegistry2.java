package unnamed;

import java.util.List;
import java.util.Map;

public interface CommandRegistry2 {

	public List<Command> getCommands(CommandSource sender);

	/**
	 * Takes the whole input as one unsplit string, unlike Command.complete, which takes an array.
	 */
	public List<String> complete(CommandSource sender, String args, BlockPos pointedBlock);

	public Map<String, Command> getCommandMap();

	public int getRank(CommandSource sender, String command);

}
