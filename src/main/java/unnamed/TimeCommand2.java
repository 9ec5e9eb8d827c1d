/*
 * Command that sets the weather of the first world. The first argument picks one of three modes
 * and an optional second gives a duration. The world info receives that duration, split between
 * the clear-weather time and the rain and thunder times, together with the raining and thundering
 * flags, and admins are notified. For the first argument, completion offers the three mode names.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TimeCommand2
extends CommandBase {

	@Override
    public String getName() {
        return StringTable5.strings[0x13b1 & ~0x5aca];
    }

	@Override
    public int getPermissionLevel() {
        return 2;
    }

	@Override
    public String getUsage(CommandSender sender) {
        return StringTable5.strings[0x933 & 0x25ba];
    }

	@Override
    public void execute(CommandSender sender, String[] args) throws CommandUsageException2, InvalidNumberException {
        // Only one or two arguments are accepted; any other count is a usage error before any
        // state changes.
        if (args.length < 1 || args.length > 2) {
            throw new CommandUsageException2(StringTable5.strings[~0x78c5 & 0x1133]);
        }

        // Default duration: nextInt(600) gives 0 to 599, so n ranges from 300*20 = 6000 to 899*20
        // = 17980.
        int n = (300 + new Random().nextInt(600)) * 20;
        if (args.length >= 2) {
            // An explicit value of 1 to 1,000,000 is also multiplied by 20: "30" gives 600, and
            // the largest product, 20,000,000, fits in an int.
            n = parseIntRange(args[1], 1, 1000000) * 20;
        }

        // Only worlds[0] is changed.
        PlayerData playerData = GameServer.getInstance().worlds[0].getWorldInfo();
        // This mode puts n in the clear-weather time and zeroes the rain and thunder times. The
        // other two modes do the reverse and differ only in setThundering.
        if (MessageKeys.strings[0x733a & 0x3be].equalsIgnoreCase(args[0])) {
        	playerData.setClearWeatherTime(n);
        	playerData.setRainTime(0);
        	playerData.setThunderTime(0);
        	playerData.setRaining(false);
        	playerData.setThundering(false);
            notifyAdmins(sender, this, StringTable5.strings[0xd73 & 0x61bf]);
        } else if (StringTable5.strings[0x134 & 0x3d3c].equalsIgnoreCase(args[0])) {
        	playerData.setClearWeatherTime(0);
        	playerData.setRainTime(n);
        	playerData.setThunderTime(n);
        	playerData.setRaining(true);
        	playerData.setThundering(false);
            notifyAdmins(sender, this, StringTable5.strings[0x717f & ~0x7eca]);
        } else if (Texts.values[0x4b9c & ~0x7c62].equalsIgnoreCase(args[0])) {
        	playerData.setClearWeatherTime(0);
        	playerData.setRainTime(n);
        	playerData.setThunderTime(n);
        	playerData.setRaining(true);
        	playerData.setThundering(true);
            notifyAdmins(sender, this, StringTable5.strings[0xdf6 & 0x413e]);
        } else {
            // The duration is parsed before the mode is matched, so a bad second argument is
            // reported ahead of an unknown mode.
            throw new CommandUsageException2(StringTable5.strings[~0x5e8c & 0x536]);
        }
    }

	@Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        // Completions are offered only for the first argument; later positions get null.
        if (args.length == 1) {
            return getCompletions(args, MessageKeys.strings[~0x3445 & 0x33e], StringTable5.strings[0x1974 & 0x4336], Texts.values[~0x7823 & 0x239c]);
        }

        return null;
    }

}
