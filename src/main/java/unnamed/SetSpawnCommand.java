/*
 * Sets the world spawn point to the sender's position or to three given coordinates, sends the new
 * position to every player in a packet, and notifies admins with the coordinates. It needs
 * permission level 2.
 */
package unnamed;

import java.util.List;

public class SetSpawnCommand extends CommandBase
{
    @Override
    public String getUsage(final CommandSender sender) {
        return StringTable5.strings[0x625B & 0x27B];
    }
    
    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandUsageException2, InvalidNumberException, TargetNotFoundException {
        BlockPos pos;
        // With no arguments the calling player's position is used. Otherwise exactly three
        // coordinates and a world are required.
        if (args.length == 0) {
            pos = asPlayer(sender).getPosition();
        }
        else {
            // Argument counts of one, two, or four or more fail here, as does a sender with no
            // world.
            if (args.length != 3 || sender.getEntityWorld() == null) {
                throw new CommandUsageException2(StringTable5.strings[0x335F & 0x67B]);
            }
            pos = getPosition(sender, args, 0, true);
        }
        sender.getEntityWorld().setSpawnPoint(pos);
        GameServer.getInstance().getPlayerList().sendPacketToAll(new BlockPositionPacket(pos));
        notifyAdmins(sender, this, StringTable5.strings[0x32DC & 0xA5C], pos.getX(), pos.getY(), pos.getZ());
    }
    
    @Override
    public int getPermissionLevel() {
        return 2;
    }
    
    @Override
    public String getName() {
        return StringTable5.strings[~0xDA5 & 0x7FE];
    }
    
    @Override
    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos) {
        // Offers coordinate suggestions only for the first three arguments.
        return (args.length > 0 && args.length <= 3) ? getCoordinateSuggestions(args, 0, pos) : null;
    }
}
