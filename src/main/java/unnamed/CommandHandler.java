/*
 * Parses and runs text commands, offers tab completion and keeps a registry of commands keyed by
 * name and alias. getRank trims the input, takes the first token as the alias, looks it up in
 * commandMap and runs the command through executeSafely. When an argument selects several
 * entities, the command runs once per matched entity. The number of successful runs is stored on
 * the sender as the success count. A command can be found by getRank, complete or getCommands only
 * after registerCommand has been called for it.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommandHandler implements CommandRegistry2 {

  /**
   * Holds both primary names and aliases, so one command can sit under several keys; commandSet
   * holds each registered command once.
   */
  private final Map<String, Command> commandMap = Maps.newHashMap();
  private final Set<Command> commandSet = Sets.newHashSet();
  private static final Logger LOGGER = LogManager.getLogger();

  /**
   * Returns how many runs succeeded: 0 for an unknown or forbidden command, 0 or 1 for a single
   * run, and up to the number of matched entities for a plural selector. For example, a selector
   * that matches three entities, where one run throws, gives 2.
   */
  @Override
  public int getRank(CommandSender sender, String s) {
    String s1 = s.trim();
    if (s1.startsWith(StringTableQ.strings[~0x7fd9 & 0x98f])) {
      // Only one character is removed, whatever the length of the prefix string.
      s1 = s1.substring(1);
    }

    String[] args = s1.split(StringTableQ.strings[~0x7eb2 & 0x24f]);
    String alias = args[0];
    String[] results = dropFirstArg(args);
    Command command = this.commandMap.get(alias);
    // This runs before the null check, which is harmless because findPlayerArgIndex returns -1 for
    // a null command.
    int playerArgIndex = this.findPlayerArgIndex(command, results);
    int i = 0;

    if (command == null) {
      ChatMessage itextcomponent1 = new ChatMessage(StringTable3.strings[0x2ba & ~0x2747]);
      itextcomponent1.getStyle().setColor(ActionTarget.ERROR);
      sender.sendMessage(itextcomponent1);
    } else if (command.canUse(sender)) {
      if (playerArgIndex > -1) {
        List<Entity> list = CommandHelper.<Entity>findEntities(sender, results[playerArgIndex], Entity.class);
        String s2 = results[playerArgIndex];
        sender.setStat(CommandResultType.AFFECTED_ENTITIES, list.size());

        for (Entity entity : list) {
          // The selector is overwritten in place with each entity's UUID text, so each run sees
          // one concrete target.
          results[playerArgIndex] = entity.getUniqueID().toString();

          if (executeSafely(sender, results, command, s1)) {
            i++;
          }
        }

        // Puts the selector back so the array is left as it was given.
        results[playerArgIndex] = s2;
      } else {
        sender.setStat(CommandResultType.AFFECTED_ENTITIES, 1);

        if (executeSafely(sender, results, command, s1)) {
          i++;
        }
      }
    } else {
      ChatMessage itextcomponent2 = new ChatMessage(ErrorStrings.strings[0x3cb & 0x29cb]);
      itextcomponent2.getStyle().setColor(ActionTarget.ERROR);
      sender.sendMessage(itextcomponent2);
    }

    sender.setStat(CommandResultType.SUCCESS_COUNT, i);
    return i;
  }

  @Override
  public Map<String, Command> getCommandMap() {
    return this.commandMap;
  }

  @Override
  public List<String> complete(CommandSender sender, String s, BlockPos pos) {
    // The limit of -1 keeps trailing empty tokens, so input that ends with the separator moves
    // completion on to the next argument instead of the alias.
    String[] astring = s.split(StringTableQ.strings[0x284d & ~0x7fb2], -1);
    String s1 = astring[0];

    if (astring.length == 1) {
      List<String> list = Lists.newArrayList();

      for (Map.Entry<String, Command> entry : this.commandMap.entrySet()) {
        if (CommandBase.startsWithIgnoreCase(s1, entry.getKey()) && entry.getValue().canUse(sender)) {
          list.add(entry.getKey());
        }
      }

      return list;
    } else {
      if (astring.length > 1) {
        Command command = this.commandMap.get(s1);

        if (command != null && command.canUse(sender)) {
          return command.complete(sender, dropFirstArg(astring), pos);
        }
      }

      // Returns null, not an empty list, for an unknown or unusable command.
      return null;
    }
  }

  /**
   * Returns the first index that the command marks as a player argument and whose text
   * CommandHelper.isPlural accepts, or -1.
   */
  private int findPlayerArgIndex(Command commandIn, String[] in) {
    if (commandIn == null) {
      return -1;
    } else {
      for (int i = 0; i < in.length; i++) {
        if (commandIn.isPlayerArgument(in, i) && CommandHelper.isPlural(in[i])) {
          return i;
        }
      }

      return -1;
    }
  }

  /**
   * Reads commandSet rather than the alias map, so each usable command appears once, in hash-set
   * order.
   */
  @Override
  public List<Command> getCommands(CommandSender sender) {
    List<Command> list = Lists.newArrayList();

    for (Command icommand : this.commandSet) {
      if (icommand.canUse(sender)) {
        list.add(icommand);
      }
    }

    return list;
  }

  public Command registerCommand(Command command) {
    this.commandMap.put(command.getName(), command);
    this.commandSet.add(command);

    for (String s : command.getAliases()) {
      Command icommand = this.commandMap.get(s);

      // An alias is added unless it already maps to a command whose own name equals it, so aliases
      // never displace primary names.
      if (icommand == null || !icommand.getName().equals(s)) {
        this.commandMap.put(s, command);
      }
    }

    return command;
  }

  /**
   * An empty input array gives a negative length and throws.
   */
  private static String[] dropFirstArg(String[] args) {
    String[] astring = new String[args.length - 1];
    System.arraycopy(args, 1, astring, 0, args.length - 1);
    return astring;
  }

  /**
   * Returns true only when execute finishes without throwing; every failure is shown to the sender
   * in the error colour.
   */
  protected boolean executeSafely(CommandSender sender, String[] args, Command command, String rawCommand) {
    try {
      command.execute(sender, args);
      return true;
    } catch (CommandUsageException2 syntaxerrorcommand) {
      ChatMessage itextcomponent2 = new ChatMessage(ErrorStrings.strings[0x11dc & ~0x1412], new ChatMessage(syntaxerrorcommand.getMessage(), syntaxerrorcommand.getUsageArgs()));
      itextcomponent2.getStyle().setColor(ActionTarget.ERROR);
      sender.sendMessage(itextcomponent2);
    } catch (CommandUsageException commandexception) {
      ChatMessage itextcomponent1 = new ChatMessage(commandexception.getMessage(), commandexception.getUsageArgs());
      itextcomponent1.getStyle().setColor(ActionTarget.ERROR);
      sender.sendMessage(itextcomponent1);
    } catch (Throwable throwable) {
      ChatMessage itextcomponent = new ChatMessage(ErrorStrings.strings[0x15ed & ~0x7e22]);
      itextcomponent.getStyle().setColor(ActionTarget.ERROR);
      sender.sendMessage(itextcomponent);
      LOGGER.warn(ErrorStrings.strings[~0x5c11 & 0x41cf] + rawCommand + StringTableQ.strings[~0x7b84 & 0x135f], throwable);
    }

    return false;
  }
}
