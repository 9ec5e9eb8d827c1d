/*
 * Kills the sender when there is no argument, or else the entity named by the first argument, and
 * notifies admins with its death message.
 */
package unnamed;

import java.util.List;

public class KillCommand extends CommandBase {

  @Override
  public int getPermissionLevel()
  {
    return 2;
  }

  @Override
  public boolean isPlayerArgument(String[] args, int index) {
    // Marking argument 0 as a player argument lets the handler run this command once per entity
    // that a plural selector matches.
    return index == 0;
  }

  @Override
  public String getUsage(CommandSender sender) {
    return StringTable2.strings[~0x766c & 0x2282];
  }

  @Override
  public List<String> complete(CommandSender sender, String[] strings, BlockPos pos) {
    return strings.length == 1 ? getCompletions(strings, GameServer.getInstance().getPlayerNames()) : null;
  }

  @Override
  public String getName() {
    return StringTable2.strings[0x18b & 0x1ae5];
  }

  @Override
  public void execute(CommandSender sender, String[] strings) throws TargetNotFoundException {
    if (strings.length == 0) {
      // Without an argument, the sender itself must resolve as a player.
      EntityPlayer entityplayer = asPlayer(sender);
      entityplayer.kill();
      notifyAdmins(sender, this, StringTable2.strings[0x608f & 0x483], entityplayer.getDeathMessage());
    } else {
      Entity entity = getEntity(sender, strings[0]);
      entity.kill();
      notifyAdmins(sender, this, StringTable2.strings[0x1087 & ~0x7b14], entity.getDeathMessage());
    }
  }
}
