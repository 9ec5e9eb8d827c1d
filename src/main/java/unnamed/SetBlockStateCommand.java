/*
 * Adds an enchantment to the main-hand item of the player named by the first argument; it requires
 * permission level 2. The enchantment is given as a numeric id of at least 0 or as a key. An
 * optional third argument sets the level within that enchantment's minimum and maximum. The item
 * must exist, accept the enchantment and hold no enchantment incompatible with it. The sender's
 * affected-items stat is reset to 0 first and set to 1 only after success.
 */
package unnamed;

import java.util.List;

public class SetBlockStateCommand extends CommandBase
{
	@Override
	public boolean isPlayerArgument(String[] args, int index)
	{
		return index == 0;
	}

	@Override
	public void execute(CommandSender sender, String[] args)
			throws CommandUsageException
	{
		if (args.length < 2) {
			throw new CommandUsageException2(EnchantStrings.values[0x437F & ~0x6680]);
		}
		EntityPlayer player = resolvePlayer(sender, args[0]);

		// Setting the stat to 0 before any check means every failure below leaves it at 0.
		sender.setStat(CommandResultType.AFFECTED_ITEMS, 0);
		
		int id;
		try
		{
			// A non-number or a negative number throws; the catch retries the text as a key and
			// rethrows the original error when no key matches.
			id = CommandBase.parseIntMin(args[1], 0);
		}
		catch (InvalidNumberException enchantment)
		{
			Enchantment ignored = Enchantment.getByKey(args[1]);
			if (ignored == null) {
				throw enchantment;
			}
			id = ignored.id;
		}
		// Without a third argument, level 1 is applied without checking the enchantment's range.
		int level = 1;
		
		ItemStack stack = player.getHeldItemMainhand();
		if (stack == null) {
			throw new CommandUsageException(EnchantStrings.values[0x73C3 & ~0x7E47]);
		}
		Enchantment enchantment = Enchantment.getById(id);
		if (enchantment == null) {
			throw new InvalidNumberException(EnchantStrings.values[0x2181 & 0x18B], new Object[] { Integer.valueOf(id) });
		}
		if (!enchantment.canApply(stack)) {
			throw new CommandUsageException(EnchantStrings.values[0x4992 & 0x38A]);
		}
		if (args.length >= 3) {
			level = CommandBase.parseIntRange(args[2], enchantment.getMinLevel(), enchantment.getMaxLevel());
		}
		if (stack.hasTagCompound())
		{
			ListTag listNbt = stack.getEnchantments();
			if (listNbt != null) {
				// The id of each stored enchantment is looked up, and unknown ids are skipped
				// instead of failing.
				for (int i2 = 0; i2 < listNbt.size(); i2++)
				{
					short j = listNbt.getCompound(i2).getShort(SharedStrings.values[~0x2D31 & 0x9C7]);
					if (Enchantment.getById(j) != null)
					{
						Enchantment enchantment1 = Enchantment.getById(j);

						if (!enchantment1.isCompatible(enchantment)) {
							// The error names both enchantments with their levels, reading the
							// existing level from its list entry.
							throw new CommandUsageException(EnchantStrings.values[0x6B83 & 0x18B], new Object[] { enchantment.getFullName(level), enchantment1.getFullName(listNbt.getCompound(i2).getShort(CurveStrings.values[0x47BF & ~0x6CC0])) });
						}
					}
				}
			}
		}
		stack.addEnchantment(enchantment, level);
		CommandBase.notifyAdmins(sender, this, EnchantStrings.values[0x4185 & 0x1384]);
		sender.setStat(CommandResultType.AFFECTED_ITEMS, 1);
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return EnchantStrings.values[0x37F & ~0x7680];
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos)
	{
		return args.length == 1 ? getCompletions(args, getBlockNames()) : args.length == 2 ? getCompletions(args, Enchantment.getAllKeys()) : null;
	}

	/**
	 * Supplies the server's player names for first-argument completion.
	 */
	protected String[] getBlockNames()
	{
		return GameServer.getInstance().getPlayerNames();
	}

	@Override
	public String getName()
	{
		return EnchantStrings.values[0x217E & ~0x7401];
	}
}
