/*
 * Command that reads and changes the world border of the first world, dispatching on its first
 * argument to six subcommands: set the size, add to it, move the center, set damage values, set
 * warning values, or report the current size. Each changing branch checks its argument count,
 * reads the old value, applies the new one to the border from getBorder, and notifies admins with
 * the new and old values. An unrecognized first argument is a usage error.
 */
package unnamed;

import java.util.List;

public class WorldBorderCommand
extends CommandBase {

	@Override
	public String getName() {
		return StringTable5.strings[0x940 & 0x37c2];
	}

	@Override
	public String getUsage(CommandSender sender) {
		return StringTable5.strings[~0x6e96 & 0x4d43];
	}

	@Override
	public int getPermissionLevel() {
		return 2;
	}

	@Override
	public void execute(CommandSender sender, String[]args)
	throws CommandUsageException2, InvalidNumberException {
		if(args.length < 1)
			throw new CommandUsageException2(StringTable5.strings[~0x3a9c & 0x941]);

		// The border is fetched once, so every branch works on the same object.
		MovementVisitor worldBorder = this.getBorder();

		double size;
		double oldSize;
		if(args[0].equals(Literals.values[0x4a07 & 0x79f])) {
			if(args.length != 2 && args.length != 3)
				throw new CommandUsageException2(StringTable5.strings[~0x7e3d & 0x16b]);
			// The old size comes from getTargetSize, so while a resize is running it is that
			// resize's end value rather than getSizeNow.
			oldSize = worldBorder.getTargetSize();
			size = this.parseDoubleRange(args[1], 1.0D, 6.0E7D);
			// Seconds become milliseconds. The upper bound times 1000 is 9223372036854775000, just
			// under Long.MAX_VALUE, so this product cannot overflow.
			long timeUntilResize = args.length > 2 ? this.parseLongRange(args[2], 0L, 9223372036854775L)*1000L : 0L;

			// A zero or absent duration sets the size at once. A positive one transitions from the
			// old size to the new, and the message is chosen by whether the border shrinks or
			// grows.
			if(timeUntilResize > 0L) {
				worldBorder.transitionSize(oldSize, size, timeUntilResize);
				if(oldSize > size) {
					notifyAdmins(sender, this, StringTable5.strings[0x6143 & 0x9d7],
							String.format(StringTable5.strings[0x4354 & 0x964], Double.valueOf(size)),
							String.format(StringTable5.strings[0x2154 & 0x3c4], Double.valueOf(oldSize)),
							Long.toString(timeUntilResize/1000L));
				}
				else {
					notifyAdmins(sender, this, StringTable5.strings[0x7d5 & ~0x7e9a],
							String.format(StringTable5.strings[0x544 & ~0x7c9a], Double.valueOf(size)),
							String.format(StringTable5.strings[0x1345 & 0x1c4], Double.valueOf(oldSize)),
							Long.toString(timeUntilResize/1000L));
				}
			}
			else {
				worldBorder.setSize(size);
				notifyAdmins(sender, this, StringTable5.strings[0x255e & 0x41c6],
						String.format(StringTable5.strings[0x4344 & ~0x5e3a], Double.valueOf(size)),
						String.format(StringTable5.strings[0x4354 & ~0x4e13], Double.valueOf(oldSize)));
			}
		}
		else if(args[0].equals(Literals.values[0x6a1b & 0x132f])) {
			if(args.length != 2 && args.length != 3)
				throw new CommandUsageException2(StringTable5.strings[0x967 & ~0x5cb8]);
			oldSize = worldBorder.getSizeNow();
			// The delta may range from -oldSize to 6e7-oldSize, so the result stays within 0 to
			// 6e7: with a current size of 100 and "-40", the new size is 60.
			size = oldSize + this.parseDoubleRange(args[1], -oldSize, 6.0E7D - oldSize);
			// Extra seconds, as milliseconds, are added to getTimeUntilResize. With no resize
			// pending and no third argument the total is 0, and the size is set immediately.
			long l1 = worldBorder.getTimeUntilResize() + (args.length > 2 ? this.parseLongRange(args[2], 0L, 9223372036854775L)*1000L : 0L);
			if(l1 > 0L) {
				worldBorder.transitionSize(oldSize, size, l1);
				if(oldSize > size) {
					notifyAdmins(sender, this, StringTable5.strings[0xd63 & ~0x3c2c],
							String.format(StringTable5.strings[~0x3ea3 & 0x946], Double.valueOf(size)),
							String.format(StringTable5.strings[0x1155 & ~0x7ab3], Double.valueOf(oldSize)),
							Long.toString(l1/1000L));
				}
				else {
					notifyAdmins(sender, this, StringTable5.strings[~0x3eba & 0x2d47],
							String.format(StringTable5.strings[0x56d & ~0x5c39], Double.valueOf(size)),
							String.format(StringTable5.strings[~0x4ca3 & 0x144], Double.valueOf(oldSize)),
							Long.toString(l1/1000L));
				}
			}
			else {
				worldBorder.setSize(size);
				notifyAdmins(sender, this, StringTable5.strings[0x3147 & ~0x3a21],
						String.format(StringTable5.strings[0x1cd & 0x1146], Double.valueOf(size)),
						String.format(StringTable5.strings[0x1cc & ~0x5ebb], Double.valueOf(oldSize)));
			}
		}
		else if(args[0].equals(StringTable5.strings[0x54a & ~0x7cb3])) {
			if(args.length != 3)
				throw new CommandUsageException2(StringTable5.strings[0x1e9 & 0x214b]);

			// Coordinates are relative to the center of the sender's block, X then Z; the sender's
			// Y is not used.
			BlockPos blockpos = sender.getPosition();
			double d0 = parseCoordinate(blockpos.getX()+0.5D, args[1], true);
			double d1 = parseCoordinate(blockpos.getZ()+0.5D, args[2], true);
			worldBorder.setCenter(d0, d1);
			notifyAdmins(sender, this, StringTable5.strings[0x114f & ~0x7885], Double.valueOf(d0), Double.valueOf(d1));
		}
		else if(args[0].equals(Phrases.values[~0x7adb & 0x4094])) {
			if(args.length < 2)
				throw new CommandUsageException2(StringTable5.strings[~0x46b0 & 0x7cb]);

			// Each option takes one value of at least 0 and reports the new and then the old
			// value. A second argument matching neither option changes nothing and sends no
			// message.
			if(args[1].equals(StringTable5.strings[0x55c & 0x34d])) {
				if(args.length != 3)
					throw new CommandUsageException2(StringTable5.strings[0x37d & 0x414d]);
				double d2 = parseDoubleMin(args[2], 0.0D);
				double d4 = worldBorder.getDamageBuffer();
				worldBorder.setDamageBuffer(d2);
				notifyAdmins(sender, this, StringTable5.strings[0x3ce & ~0x7e81],
						String.format(StringTable5.strings[0x2577 & 0x944], Double.valueOf(d2)),
						String.format(StringTable5.strings[0x9cf & ~0x7cab], Double.valueOf(d4)));
			}
			else if(args[1].equals(StringTable5.strings[0x56f & ~0x6eb0])) {
				if(args.length != 3)
					throw new CommandUsageException2(StringTable5.strings[0x21d4 & 0x1151]);
				double d3 = parseDoubleMin(args[2], 0.0D);
				double d5 = worldBorder.getDamagePerBlock();
				worldBorder.setDamagePerBlock(d3);
				notifyAdmins(sender, this, StringTable5.strings[0x2d51 & ~0x3e84],
						String.format(Texts.values[0x478b & 0x39db], Double.valueOf(d3)),
						String.format(Texts.values[0x43ef & 0x359b], Double.valueOf(d5)));
			}
		}
		else if(args[0].equals(StringTable5.strings[0x9d6 & 0x3373])) {
			if(args.length < 2)
				throw new CommandUsageException2(StringTable5.strings[~0x7aac & 0x4153]);

			// The value is parsed with a minimum of 0, defaulting to 0, before the option and
			// argument count are checked, so a bad number can be reported ahead of a wrong count.
			int n = args.length > 2 ? parseIntMin(args[2], 0) : 0;
			if(args[1].equals(Literals.values[0x1a45 & 0x6315])) {
				if(args.length != 3)
					throw new CommandUsageException2(StringTable5.strings[0x2954 & ~0x7ea8]);
				int i = worldBorder.getWarningBlocks();
				worldBorder.setWarningBlocksValue(n);
				notifyAdmins(sender, this, StringTable5.strings[0x175 & ~0x6eaa], Integer.valueOf(n), Integer.valueOf(i));
			}
			else if(args[1].equals(Literals.values[0x25b3 & 0x53])) {
				if(args.length != 3)
					throw new CommandUsageException2(StringTable5.strings[0x5156 & 0x2156]);
				int j = worldBorder.getWarningTimeValue();
				worldBorder.setWarningTime(n);
				notifyAdmins(sender, this, StringTable5.strings[~0x7aa8 & 0x315f], Integer.valueOf(n), Integer.valueOf(j));
			}
		}
		else if(args[0].equals(StringTable5.strings[0x277a & ~0x3ea7])) {
			oldSize = worldBorder.getSizeNow();
			// The stat is the size rounded half up: 99.6 gives floor(100.1) = 100.
			sender.setStat(CommandResultType.QUERY_RESULT, MathHelper.floor(oldSize+0.5D));
			sender.sendMessage(new ChatMessage(StringTable5.strings[0x179 & ~0x5ea2], String.format(StringTable5.strings[0x49fa & 0x35a], Double.valueOf(oldSize))));
		}
		else
			throw new CommandUsageException2(StringTable5.strings[~0x74bc & 0x1d1]);
	}

	@Override
	public List<String> complete(CommandSender sender, String[]args, BlockPos pos) {
		// Completion depends on position. The first argument gets six subcommand names. Under two
		// subcommands the second argument gets two fixed choices. Under another, the second and
		// third arguments get axis completions from the pointed block. Any other position gets
		// null.
		return args.length == 1
				?getCompletions(args, Literals.values[0x2647 & 0x30f], StringTable5.strings[~0x6c86 & 0x148], Phrases.values[0x24a4 & 0x5954], StringTable5.strings[0x75e & ~0x7e2d], Literals.values[~0x7d94 & 0x3b0b], StringTable5.strings[0x1fa & ~0xea7])
				:args.length == 2 && args[0].equals(Phrases.values[~0x73f3 & 0x115])
				?getCompletions(args, StringTable5.strings[~0x7cb1 & 0x615d], StringTable5.strings[0x194f & ~0x7830])
				:args.length >= 2 && args.length <= 3 && args[0].equals(StringTable5.strings[0x4168 & 0x255d])
				?getAxisCompletions(args, 1, pos)
				:args.length == 2 && args[0].equals(StringTable5.strings[0x5152 & ~0x76ad])
				?getCompletions(args, Literals.values[0xa65 & ~0x4d68], Literals.values[0x4773 & 0x81b]):null;
	}

	/**
	 * Returns the border of worlds[0], the only world this command reads or changes.
	 */
	protected MovementVisitor getBorder() {
		return GameServer.getInstance().worlds[0].getWorldBorder();
	}

}
