/*
 * Sets, adds to or queries world time, choosing the action from args[0] and needing at least two
 * arguments. Any other input falls through to a usage error. setTime and addTime write every entry
 * of the server's worlds array. Queries read the sender's own world and store the value as
 * CommandResultType.QUERY_RESULT.
 */
package unnamed;

import java.util.List;

public class TimeCommand extends CommandBase {

    @Override
    public String getName() {
        return StringTableQ.strings[0x285 & 0x6217];
    }

    public int getPermissionLevel() {
        return 2;
    }

    public String getUsage(CommandSender sender) {
        return StringTableQ.strings[0x287 & 0x621e];
    }

    public void execute(CommandSender sender, String[] args) throws CommandUsageException2, InvalidNumberException {
        if (args.length > 1) {
            int i;

            if (args[0].equals(StringTableQ.strings[0x4217 & 0x2767])) {
                if (args[1].equals(StringTableQ.strings[0x29e & ~0x5df7])) {
                    // Two keywords map to the fixed times 1000 and 13000. Any other value goes
                    // through parseIntMin, which rejects negatives.
                    i = 1000;
                } else if (args[1].equals(StringTableQ.strings[0x219 & 0x30d])) {
                    i = 13000;
                } else {
                    i = parseIntMin(args[1], 0);
                }

                this.setTime(sender, i);
                notifyAdmins(sender, this, StringTableQ.strings[0x61e & 0x4b8b], new Object[] { Integer.valueOf(i) });
                return;
            }

            if (args[0].equals(StringTableQ.strings[0x28b & 0x20b])) {
                // parseIntMin with minimum 0 means this branch can only add time, never subtract
                // it.
                i = parseIntMin(args[1], 0);
                this.addTime(sender, i);
                notifyAdmins(sender, this, StringTableQ.strings[0x4a4d & ~0x6df1], new Object[] { Integer.valueOf(i) });
                return;
            }

            if (args[0].equals(StringTableQ.strings[~0x75e2 & 0x22ad])) {
                if (args[1].equals(StringTableQ.strings[0x120e & 0x2a1f])) {
                    // The modulo keeps the long time within int range. For example, 2147483650
                    // becomes 3, and exactly 2147483647 becomes 0.
                    i = (int) (sender.getEntityWorld().getWorldTime() % 2147483647L);
                    sender.setStat(CommandResultType.QUERY_RESULT, i);
                    notifyAdmins(sender, this, StringTableQ.strings[0x635f & ~0x7170], new Object[] { Integer.valueOf(i) });
                    return;
                }

                if (args[1].equals(StringTableQ.strings[0x4212 & 0x258])) {
                    // Total world time is reduced with the same modulo before it is stored and
                    // reported.
                    i = (int) (sender.getEntityWorld().getTotalWorldTime() % 2147483647L);
                    sender.setStat(CommandResultType.QUERY_RESULT, i);
                    notifyAdmins(sender, this, StringTableQ.strings[0xa0f & ~0x7d30], new Object[] { Integer.valueOf(i) });
                    return;
                }
            }
        }

        // Also reached when args[0] is the query keyword but args[1] matches neither query.
        throw new CommandUsageException2(StringTableQ.strings[0x5357 & ~0x7579]);
    }

    protected void setTime(CommandSender sender, int time) {
        for (int i = 0; i < GameServer.getInstance().worlds.length; ++i) {
            // Every world gets the same absolute time.
            GameServer.getInstance().worlds[i].setWorldTime(time);
        }
    }

    protected void addTime(CommandSender sender, int time) {
        for (int i = 0; i < GameServer.getInstance().worlds.length; ++i) {
            ServerWorld worldServer = GameServer.getInstance().worlds[i];
            // Each world adds to its own current time, so worlds keep their offsets from each
            // other; for example, 6000 plus 1000 gives 7000.
            worldServer.setWorldTime(worldServer.getWorldTime() + time);
        }
    }

    public List<String> complete(CommandSender sender, String[] args, BlockPos targetPos) {
        // Two first-argument keywords have their own pair of second-argument suggestions; the
        // third gets none.
        return args.length == 1
            ? getCompletions(args, new String[] { StringTableQ.strings[~0x55e8 & 0x3ef], StringTableQ.strings[0xa4f & 0x120b], StringTableQ.strings[0x30d & ~0x39f0] })
            : (args.length == 2 && args[0].equals(StringTableQ.strings[~0x2dd0 & 0x247])
            ? getCompletions(args, new String[] { StringTableQ.strings[0x609 & 0x720c], StringTableQ.strings[~0x75f2 & 0x60b] })
            : (args.length == 2 && args[0].equals(StringTableQ.strings[~0x6df2 & 0x438d])
            ? getCompletions(args, new String[] { StringTableQ.strings[0x428e & ~0x74d1], StringTableQ.strings[0x638 & 0x215] })
            : null));
    }
}
