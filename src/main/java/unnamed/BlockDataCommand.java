/*
 * Implements a command that merges a parsed tag into the tile entity at a given block position and
 * writes the result back. execute parses the position from the first three arguments and reads the
 * tile's current tag. It merges in the tag parsed from the remaining arguments, restores the
 * position keys, and applies the result only when it differs from the original. complete suggests
 * the three coordinates.
 */
package unnamed;

import java.util.List;

public class BlockDataCommand extends CommandBase {

	@Override
	public int getPermissionLevel() {
		return 2;
	}

	@Override
	public String getName() {
		return CommandStrings.strings[~0x6e11 & 0x29af];
	}

	@Override
	public String getUsage(CommandSender player) {
		return CommandStrings.strings[~0x7a50 & 0x51af];
	}

	@Override
	public void execute(CommandSender source, String[] args) throws CommandUsageException {
		if (args.length < 4) {
			throw new CommandUsageException2(CommandStrings.strings[0x29bf & 0x5af]);
		} else {
			// Reset to 0 first, so every exception thrown below leaves the recorded success count
			// at 0.
			source.setStat(CommandResultType.SUCCESS_COUNT, 0);
			BlockPos pos = getPosition(source, args, 0, false);
			World world = source.getEntityWorld();
			if (!world.isLoaded(pos)) {
				throw new CommandUsageException(CommandStrings.strings[~0x7e4e & 0x59b6]);
			} else {
				TileEntity tile = world.getTileEntity(pos);
				if (tile == null) {
					throw new CommandUsageException(CommandStrings.strings[0x5f1 & 0x1bb5]);
				} else {
					CompoundTag nbt = new CompoundTag();
					tile.writeNbt(nbt);
					// A snapshot taken before the merge; comparing against it detects a merge that
					// changed nothing.
					CompoundTag old = (CompoundTag) nbt.copy();

					CompoundTag nbt1;
					try {
						nbt1 = TagParser.parse(buildMessage(source, args, 3).getUnformattedText());
					} catch (ParseException2 e) {
						throw new CommandUsageException(CommandStrings.strings[0x55f3 & 0x1ba], e.getMessage());
					}

					nbt.merge(nbt1);
					// Written after the merge, so these three integer keys always hold pos's
					// coordinates, whatever the parsed tag put there.
					nbt.putInt(CommandStrings.strings[0x10ce & ~0x5b41], pos.getX());
					nbt.putInt(CommandStrings.strings[0x20f6 & ~0x736f], pos.getY());
					nbt.putInt(CommandStrings.strings[0x192 & 0x50d7], pos.getZ());
					if (nbt.equals(old)) {
						throw new CommandUsageException(CommandStrings.strings[0x41b3 & ~0x6a00], new Object[] { nbt.toString() });
					} else {
						tile.readPosition(nbt);
						tile.updateWorld();
						world.markBlockForUpdate(pos);
						source.setStat(CommandResultType.SUCCESS_COUNT, 1);
						notifyAdmins(source, this, CommandStrings.strings[0x1b4 & ~0x7443], new Object[] { nbt.toString() });
					}
				}
			}
		}
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos choiceFor) {
		return args.length > 0 && args.length <= 3
				? getCoordinateSuggestions(args, 0, choiceFor)
				: null;
	}

}
