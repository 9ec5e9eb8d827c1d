/*
 * Merges a compound tag parsed from the arguments into the saved data of a non-player entity, and
 * loads the result back; it requires permission level 2. execute writes the entity's tag, keeps a
 * copy and parses the input. It removes two keys from the parsed tag and merges it in. It refuses
 * when the merge changed nothing, and only then reads the tag into the entity and notifies admins.
 */
package unnamed;

public class DataMergeCommand extends CommandBase
{
	@Override
	public boolean isPlayerArgument(String[] args, int index)
	{
		return index == 0;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return SharedStrings.values[~0x180A & 0x1BF5];
	}

	@Override
	public void execute(CommandSender sender, String[] args)
			throws CommandUsageException
	{
		if (args.length < 2) {
			throw new CommandUsageException2(SharedStrings.values[0x4BF7 & ~0x580A]);
		}
		// Players are resolved like any other entity but rejected right after.
		Entity entity = getEntity(sender, args[0]);
		if ((entity instanceof EntityPlayer)) {
			throw new CommandUsageException(SharedStrings.values[0x7F7 & 0x7BF6], entity.getDisplayName());
		}
		CompoundTag tag = new CompoundTag();
		entity.writeToNBT(tag);

		// The copy is taken before merging so the equality check below can detect a merge that had
		// no effect.
		CompoundTag copy = (CompoundTag)tag.copy();
		CompoundTag parsed;
		try
		{
			// Every argument from index 1 onward is joined into one string; a parse failure
			// becomes a usage exception carrying the parser's message.
			parsed = TagParser.parse(buildMessage(sender, args, 1).getUnformattedText());
		}
		catch (ParseException2 exception)
		{
			throw new CommandUsageException(SharedStrings.values[0x2BF7 & 0x53F7], exception.getMessage());
		}
		// Removing these two keys from the input means the merge can never overwrite them on the
		// entity.
		parsed.remove(SharedStrings.values[0x4FFA & 0x23FC]);
		parsed.remove(SharedStrings.values[0x43FB & 0x1BFD]);
		
		tag.merge(parsed);
		if (tag.equals(copy)) {
			throw new CommandUsageException(SharedStrings.values[~0x7C05 & 0x47FE], tag.toString());
		}
		entity.readFromNBT(tag);
		CommandBase.notifyAdmins(sender, this, SharedStrings.values[0xFFF & ~0x2C04], new Object[] { tag.toString() });
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public String getName()
	{
		return SharedStrings.values[~0x7C0A & 0xBFE];
	}
}
