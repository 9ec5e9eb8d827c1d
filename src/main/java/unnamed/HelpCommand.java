/*
 * Shows the sorted list of commands the sender may use, seven per page, or the usage of a single
 * command. execute reads a page number from 1 to the page count. A word that isn't a number is
 * looked up as a command name, and its usage is thrown as a usage error.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HelpCommand extends CommandBase {

  protected Map<String, Command> getCommandMap() {
    return GameServer.getInstance().getCommandManager().getCommandMap();
  }

  @Override
  public List<String> complete(CommandSender sender, String[] strings, BlockPos pos) {
    return strings.length == 1 ? getCompletions(strings, this.getCommandMap().keySet().toArray(new String[0])) : null;
  }

  @Override
  public String getUsage(CommandSender sender) {
    return CommandStrings.strings[0x1db & 0x29d5];
  }

  protected List<Command> getSortedCommands(CommandSender sender) {
    List<Command> list = GameServer.getInstance().getCommandManager().getCommands(sender);
    // Sorts the list from getCommands in place, using the natural order of Command.
    Collections.sort(list);
    return list;
  }

  @Override
  public void execute(CommandSender sender, String[] strings) throws UnknownCommandException, CommandUsageException2, InvalidNumberException {
    List<Command> list = this.getSortedCommands(sender);
    // This is the page count minus one. For example, 15 commands give j = 2, so three pages; zero
    // commands give j = 0, so one empty page.
    int j = (list.size() - 1) / 7;
    int k;

    try {
      k = strings.length == 0 ? 0 : parseIntRange(strings[0], 1, j + 1) - 1;
    } catch (InvalidNumberException numberinvalidexception) {
      Command icommand = this.getCommandMap().get(strings[0]);

      if (icommand != null) {
        throw new CommandUsageException2(icommand.getUsage(sender));
      }

      // A number out of range rethrows the original number error. Any other text that isn't a
      // command, including "-1", gives UnknownCommandException.
      if (MathHelper.parseInt(strings[0], -1) != -1) {
        throw numberinvalidexception;
      }

      throw new UnknownCommandException();
    }

    // The end index is capped at the list size, so the last page may be short.
    int l = Math.min((k + 1) * 7, list.size());
    ChatMessage itextcomponent = new ChatMessage(CommandStrings.strings[0x19d2 & 0x21f6], k + 1, j + 1);
    itextcomponent.getStyle().setColor(ActionTarget.HEADER);
    sender.sendMessage(itextcomponent);

    for (int i1 = k * 7; i1 < l; ++i1) {
      Command icommand1 = list.get(i1);
      ChatMessage itextcomponent1 = new ChatMessage(icommand1.getUsage(sender));
      // Clicking a line suggests the command name wrapped in two fixed strings.
      itextcomponent1.getStyle().setClickEvent(new TypedName(Position.SUGGEST_COMMAND, SyntaxStrings.strings[0x155e & 0x207] + icommand1.getName() + SyntaxStrings.strings[~0x7fb0 & 0x586d]));
      sender.sendMessage(itextcomponent1);
    }

    // The hint shows only on the first page and only for player senders.
    if (k == 0 && sender instanceof EntityPlayer) {
      ChatMessage itextcomponent2 = new ChatMessage(CommandStrings.strings[0x1d3 & ~0x562c]);
      itextcomponent2.getStyle().setColor(ActionTarget.HINT);
      sender.sendMessage(itextcomponent2);
    }
  }

  @Override
  public String getName() {
    return CommandStrings.strings[0x7469 & 0x6d];
  }

  @Override
  public int getPermissionLevel() {
    return 0;
  }

  @Override
  public List<String> getAliases() {
    return Arrays.asList(SyntaxStrings.strings[~0x5d44 & 0x42fb]);
  }
}
