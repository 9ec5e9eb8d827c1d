/*
 * Command at permission level 3 that manages the server whitelist. The first argument is compared
 * with six fixed words that enable, disable, list, add to, remove from or reload the whitelist
 * through the server's player list. Add and remove need a second argument naming a player; a
 * missing name or an unknown profile throws a command exception. A first argument that matches
 * none of the words does nothing and sends no message.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class ServerManageCommand extends CommandBase
{
    /**
     * Return the required permission level for this command.
     */
    public int getPermissionLevel()
    {
        return 3;
    }

    public String getName()
    {
        return StringTable5.strings[0x357f&331];
    }

    public String getUsage(final CommandSender sender)
    {
        return StringTable5.strings[0x434c&~30243];
    }

    public void execute(final CommandSender sender, final String[] args) throws CommandUsageException
    {
        if (args.length < 1)
        {
            throw new CommandUsageException2(StringTable5.strings[0xdec&~24243]);
        }
        else
        {
            final GameServer server = GameServer.getInstance();

            if (args[0].equals(StringTable5.strings[0x11cd&~32402]))
            {
                server.getPlayerList().setWhitelistEnabled(true);
                notifyAdmins(sender, this, StringTable5.strings[~0x3e11&847]);
            }
            else if (args[0].equals(StringTable5.strings[0x35f&3535]))
            {
                server.getPlayerList().setWhitelistEnabled(false);
                notifyAdmins(sender, this, StringTable5.strings[0x1d51&16860]);
            }
            else if (args[0].equals(StringTable5.strings[~0x74ae&469]))
            {
                // Sends the whitelisted count against the available player names, then the
                // whitelisted names joined by commas; the whitelist is read twice.
                sender.sendMessage(new ChatMessage(StringTable5.strings[0x155a&~30248], new Object[] {Integer.valueOf(server.getPlayerList().getWhitelistedNames().length), Integer.valueOf(server.getPlayerList().getAvailablePlayerNames().length)}));
                final String[] whitelistedNames = server.getPlayerList().getWhitelistedNames();
                sender.sendMessage(new ItemMinecartNamed(joinWithCommas(whitelistedNames)));
            }
            else if (args[0].equals(StringTableQ.q[0x7a0f&971]))
            {
                // The profile for add comes from the server's user cache, so a name the cache does
                // not know is rejected even if it is spelled correctly.
                if (args.length < 2)
                {
                    throw new CommandUsageException2(StringTable5.strings[0x4353&3411]);
                }

                final GameProfile profile = server.getUserCache().getProfileByName(args[1]);

                if (profile == null)
                {
                    throw new CommandUsageException(StringTable5.strings[0x1d4&~31395], new Object[] {args[1]});
                }

                server.getPlayerList().addToWhitelist(profile);
                notifyAdmins(sender, this, StringTable5.strings[0x155&18775], new Object[] {args[1]});
            }
            else if (args[0].equals(StringTable5.strings[0x576&20822]))
            {
                if (args.length < 2)
                {
                    throw new CommandUsageException2(StringTable5.strings[~0x7828&6519]);
                }

                // Remove looks the name up in the whitelist itself, so only names already on it
                // can be removed.
                final GameProfile profile = server.getPlayerList().getWhitelist().getProfileByName(args[1]);

                if (profile == null)
                {
                    throw new CommandUsageException(StringTable5.strings[~0x5c07&16730], new Object[] {args[1]});
                }

                server.getPlayerList().removeFromWhitelist(profile);
                notifyAdmins(sender, this, StringTable5.strings[0x179&~28326], new Object[] {args[1]});
            }
            else if (args[0].equals(StringTable5.strings[0x297f&16730]))
            {
                server.getPlayerList().reloadWhitelist();
                notifyAdmins(sender, this, StringTable5.strings[0x4b5b&347]);
            }
        }
    }

    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos)
    {
        if (args.length == 1)
        {
            // The first argument completes from the six subcommand words.
            return getMatches(args, StringTable5.strings[~0x5ea2&2381], StringTable5.strings[0x1b5f&17871], StringTable5.strings[~0x3e2e&4951], StringTableQ.q[0x220b&3627], StringTable5.strings[0x1156&25054], StringTable5.strings[0x1db&~16033]);
        }
        else
        {
            if (args.length == 2)
            {
                // This is the same table entry as the remove test, so removal completes from
                // whitelisted names; the entry tested below matches the add test and completes
                // from cached user names.
                if (args[0].equals(StringTable5.strings[~0x7ca9&3415]))
                {
                    return getMatches(args, GameServer.getInstance().getPlayerList().getWhitelistedNames());
                }

                if (args[0].equals(StringTableQ.q[0x260b&17243]))
                {
                    return getMatches(args, GameServer.getInstance().getUserCache().getUserNames());
                }
            }

            // Other arguments get no completion.
            return null;
        }
    }

}
