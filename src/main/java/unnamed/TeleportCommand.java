/*
 * Runs a command as another entity. It resolves the entity and parses x, y, z relative to it. In
 * the detect form, it checks that the block at coordinates relative to those is the expected
 * block, with the expected metadata. It joins the remaining arguments into a command string and
 * runs it through the server's command manager, using a CommandSenderWrapper that reports the
 * entity and the new position but forwards permissions and messages to the original sender.
 */
package unnamed;

import java.util.List;

public class TeleportCommand extends CommandBase
{
	@Override
	public void execute(CommandSender sender, String[] args)
			throws CommandUsageException
	{
		// Five arguments is the minimum: an entity, three coordinates and at least one command
		// word.
		if (args.length < 5) {
			throw new CommandUsageException2(StringTable3.strings[0x3C97 & 0x193]);
		}
		Entity entity = resolveEntity(sender, args[0], Entity.class);
		double x = parseCoordinate(entity.posX, args[1], false);
		double y = parseCoordinate(entity.posY, args[2], false);
		double z = parseCoordinate(entity.posZ, args[3], false);
		BlockPos point = new BlockPos(x, y, z);
		int offset = 4;
		// The detect form needs more than 10 arguments: a keyword, three coordinates, a block,
		// metadata and a command. With fewer, index 4 starts the command even if it matches the
		// keyword.
		if ((StringTable3.strings[0x1FF5 & 0x2094].equals(args[4])) && (args.length > 10))
		{
			World world = entity.getEntityWorld();
			// Detect coordinates are relative to the parsed target position, not to the entity.
			double detectX = parseCoordinate(x, args[5], false);
			double detectY = parseCoordinate(y, args[6], false);
			double detectZ = parseCoordinate(z, args[7], false);
			Block expected = getBlockState(sender, args[8]);
			// Metadata -1 accepts any metadata; values 0 to 15 must match exactly.
			int actual = parseIntRange(args[9], -1, 15);
			BlockState2 state = world.getBlockState(new BlockPos(detectX, detectY, detectZ));
			if ((state.getBlock() != expected) || ((actual >= 0) && (state.getBlock().getMetaFromState(state) != actual))) {
				throw new CommandUsageException(StringTable3.strings[0x449D & 0x1197], new Object[] { StringTable3.strings[0x394 & 0x8F5], entity.getName() });
			}
			// The command text then starts at index 10 instead of 4.
			offset = 10;
		}
		String args0 = joinArgs(args, offset);
		
		CommandSenderWrapper wrapper = new CommandSenderWrapper(this, entity, sender, point, x, y, z);
		
		CommandRegistry2 manager = GameServer.getInstance().getCommandManager();
		try
		{
			int success = manager.getRank(wrapper, args0);
			// A result below 1 counts as failure.
			if (success < 1) {
				throw new CommandUsageException(StringTable3.strings[~0x6961 & 0x96], new Object[] { args0 });
			}
		}
		catch (Throwable ignored)
		{
			// Any throwable here, including the failure thrown just above for a low result, is
			// replaced by one generic error carrying the command and the entity name.
			throw new CommandUsageException(StringTable3.strings[0x4497 & ~0x7C4A], new Object[] { args0, entity.getName() });
		}
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos)
	{
		// Completes player names for argument 1, coordinates for arguments 2 to 4, coordinates for
		// 6 to 8 when argument 5 is the detect keyword, and block keys for argument 9 in that
		// case.
		return args.length == 1 ? getCompletions(args, GameServer.getInstance().getPlayerNames()) : (args.length > 1) && (args.length <= 4) ? getCoordinateSuggestions(args, 1, pos) : (args.length > 5) && (args.length <= 8) && (StringTable3.strings[~0x7E68 & 0x409C].equals(args[4])) ? getCoordinateSuggestions(args, 5, pos) : args.length == 9 ? (StringTable3.strings[0x2395 & ~0x776B].equals(args[4])) ? getCompletions(args, Block.registry.getKeys()) : null : null;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return StringTable3.strings[~0x636C & 0x419F];
	}

	@Override
	public boolean isPlayerArgument(String[] args, int index)
	{
		return index == 0;
	}

	@Override
	public String getName()
	{
		return StringTable3.strings[0x5B2 & 0x1296];
	}
}
