/*
 * Lists, queries and sets the game rules of world 0. With no arguments it lists all rule names.
 * With one argument it prints the rule and its value and stores the value as the query stat. With
 * more arguments it joins the rest into a value, checks that value for boolean rules, sets it, and
 * calls updateRule.
 */
package unnamed;

import java.util.List;

public class GameRuleCommand extends CommandBase {

  private GameRules getWorldInfo() {
    return GameServer.getInstance().getWorld(0).getGameRules();
  }

  @Override
  public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
    if (args.length == 1) {
      return getCompletions(args, getWorldInfo().getRuleNames());
    } else {
      // Boolean rules get two fixed value suggestions at the second argument; other rules get
      // none.
      return args.length == 2 && getWorldInfo().isOfType(args[0], RuleType.BOOLEAN) ? getCompletions(args, CommonStrings.strings[0x1167 & 0x7f6] , CommonStrings.strings[0x2362 & ~0x7e89]) : null;
    }
  }

  @Override
  public int getPermissionLevel() {
    return 2;
  }

  /**
   * Acts for one rule name only. For that rule, every online player is sent an EntityFlagsPacket
   * with byte 22 when the rule is true and 23 when it is false.
   */
  public static void updateRule(GameRules rules, String rule) {
    if (RuleStrings.strings[0x227f & 0x33c].equals(rule)) {
      byte b0 = (byte)(rules.getBoolean(rule) ? 22 : 23);

      for (ServerPlayer networkplayerinfo : GameServer.getInstance().getPlayerList().getPlayers())
      {
        networkplayerinfo.connection.sendPacket(new EntityFlagsPacket(networkplayerinfo, b0));
      }
    }
  }

  @Override
  public String getName() {
    return StringTable2.strings[0x902 & 0x383];
  }

  @Override
  public String getUsage(CommandSender sender) {
    return StringTable2.strings[0x1177 & 0x4b03];
  }

  @Override
  public void execute(CommandSender sender, String[] strings) throws CommandUsageException {
    GameRules gamerules = getWorldInfo();
    String s = strings.length > 0 ? strings[0] : SyntaxStrings.strings[0x57 & 0x4095];
    // Every argument after the rule name is joined, so a value may contain the separator.
    String s1 = strings.length > 1 ? joinArgs(strings, 1) : SyntaxStrings.strings[0x1295 & 0x287d];

    switch (strings.length) {
      case 0:
        sender.sendMessage(new ItemMinecartNamed(joinWithCommas(gamerules.getRuleNames())));
        break;
      case 1:
        if (!gamerules.hasRule(s)) {
          throw new CommandUsageException(StringTable2.strings[0x10c & 0x4144], s);
        }

        String s2 = gamerules.getString(s);
        sender.sendMessage(new ItemMinecartNamed(s).appendText(MessageKeys.strings[0x43f5 & ~0x4c0a]).appendText(s2));
        sender.setStat(CommandResultType.QUERY_RESULT, gamerules.getRuleValue(s));
        break;
      default:
        // A boolean rule accepts only these two strings and throws before anything is set. Other
        // values and rule names reach setRule without checks here.
        if (gamerules.isOfType(s, RuleType.BOOLEAN) && !CommonStrings.strings[0x4176 & ~0x6a18].equals(s1) && !CommonStrings.strings[~0x6c15 & 0x4966].equals(s1)) {
          throw new CommandUsageException(RuleStrings.strings[0x1df & 0x13ff], s1);
        }

        gamerules.setRule(s, s1);
        updateRule(gamerules, s);
        notifyAdmins(sender, this, StringTable2.strings[0x1187 & 0x212d]);
    }
  }
}
