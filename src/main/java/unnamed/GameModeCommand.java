/*
 * Sets a player's game mode from a name, an alternative string or a number, targeting the sender
 * or a named player. execute parses the mode, resolves the player and applies the mode through
 * onTrade. It then sets fall distance to zero and messages the player only when a game rule is on.
 * The notice names the target only when the target is not the sender.
 */
package unnamed;

import java.util.List;

public class GameModeCommand extends CommandBase {

  @Override
  public String getName() {
    return CommandStrings.strings[0x2dd & 0x22fd];
  }

  @Override
  public void execute(CommandSender sender, String[] strings) throws CommandUsageException2, InvalidNumberException, TargetNotFoundException {
    // An empty argument list raises the usage error.
    if (strings.length <= 0) {
      throw new CommandUsageException2(CommandStrings.strings[0x1fff & 0x2de]);
    } else {
      GameMode gameMode = parseGameMode(sender, strings[0]);
      // Without a second argument, the sender itself must resolve as a player.
      EntityPlayer entityplayer = strings.length >= 2 ? resolvePlayer(sender, strings[1]) : asPlayer(sender);
      entityplayer.onTrade(gameMode);
      entityplayer.fallDistance = 0.0F;

      if (sender.getEntityWorld().getGameRules().getBoolean(SyntaxStrings.strings[0x3aac & 0x46ee])) {
        entityplayer.sendMessage(new ChatMessage(CommandStrings.strings[0xadf & ~0x5800]));
      }

      ChatMessage itextcomponent = new ChatMessage(SyntaxStrings.strings[0x1d9 & 0x60d8] + gameMode.getName());

      if (entityplayer != sender) {
        notifyCommand(sender, this, 1, CommandStrings.strings[0x16e8 & 0x42e0], entityplayer.getName(), itextcomponent);
      } else {
        notifyCommand(sender, this, 1, CommandStrings.strings[0x42e1 & ~0x5112], itextcomponent);
      }
    }
  }

  @Override
  public boolean isPlayerArgument(String[] args, int index) {
    // Only the second argument is a player argument, so a plural selector there makes the handler
    // run this command once per matched entity.
    return index == 1;
  }

  @Override
  public int getPermissionLevel() {
    return 2;
  }

  @Override
  public String getUsage(CommandSender sender) {
    return CommandStrings.strings[~0x7421 & 0x26df];
  }

  protected String[] getPlayerNames() {
    return GameServer.getInstance().getPlayerNames();
  }

  @Override
  public List<String> complete(CommandSender sender, String[] strings, BlockPos pos) {
    // Offers four fixed mode strings for the first argument and player names for the second.
    return strings.length == 1 ? getCompletions(strings, ShaderStringTable.strings[0x23b4 & 0x47a5], ShaderStringTable.strings[0x67fe & 0x3b6], StringTable3.strings[0xe6 & 0x1284], ShaderStringTable.strings[0xbb7 & 0x53b7]) : (strings.length == 2 ? getCompletions(strings, getPlayerNames()) : null);
  }

  /**
   * Matches each mode case-insensitively by its name or by one alternative string, testing
   * survival, creative, adventure and spectator in that order. Anything else must be an integer
   * from 0 to the number of modes minus 2, which GeneratorSettings.gameModeById maps to a mode;
   * other input throws InvalidNumberException.
   */
  protected GameMode parseGameMode(CommandSender sender, String gameModeString) throws InvalidNumberException {
    return !gameModeString.equalsIgnoreCase(GameMode.SURVIVAL.getName()) && !gameModeString.equalsIgnoreCase(ShaderStringTable.strings[~0x7db0 & 0x2de]) ? (!gameModeString.equalsIgnoreCase(GameMode.CREATIVE.getName()) && !gameModeString.equalsIgnoreCase(CommonStrings.strings[0x53bd & ~0x7c63]) ? (!gameModeString.equalsIgnoreCase(GameMode.ADVENTURE.getName()) && !gameModeString.equalsIgnoreCase(CommonStrings.strings[0x43fb & 0x39b]) ? (!gameModeString.equalsIgnoreCase(GameMode.SPECTATOR.getName()) && !gameModeString.equalsIgnoreCase(CommandStrings.strings[0x17f3 & ~0x7515]) ? GeneratorSettings.gameModeById(parseIntRange(gameModeString, 0, GameMode.values().length - 2)) : GameMode.SPECTATOR) : GameMode.ADVENTURE) : GameMode.CREATIVE) : GameMode.SURVIVAL;
  }
}
