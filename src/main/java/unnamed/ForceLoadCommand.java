/*
 * Applies, removes or clears effects on the living entity named by the first argument; it requires
 * permission level 2. The second argument is either a keyword that clears all effects, or an
 * effect given as a numeric id of at least 1 or as a name. Optional third, fourth and fifth
 * arguments give the duration in seconds, a level from 0 to 255 and a particle flag. An explicit
 * duration of 0 removes that effect instead of adding it.
 */
package unnamed;

import java.util.List;

public class ForceLoadCommand extends CommandBase
{
	@Override
	public boolean isPlayerArgument(String[] args, int index)
	{
		return 0 == index;
	}
	
	protected String[] getTabNames()
	{
		return GameServer.getInstance().getPlayerNames();
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos)
	{
		// Completes player names for argument 1, effect keys for argument 2 and one of two words
		// for argument 5; other positions get null.
		return args.length == 1 ? getCompletions(args, getTabNames()) : args.length == 2 ? getCompletions(args, Effect2.getRegistryKeys()) : args.length == 5 ? getCompletions(args, new String[] { EffectStrings.values[~0x3891 & 0x2166], EffectStrings.values[0x517B & ~0x769D] }) : null;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return ShaderStringTable.strings[~0x7E02 & 0xDBD];
	}

	@Override
	public void execute(CommandSender sender, String[] args)
			throws CommandUsageException
	{
		if (args.length < 2) {
			throw new CommandUsageException2(ShaderStringTable.strings[~0x7E42 & 0x3BD]);
		}
		LivingEntity2 target = CommandBase.resolveEntity(sender, args[0], LivingEntity2.class);
		// The keyword match is case-sensitive; any other text is treated as an effect.
		if (args[1].equals(KeyStrings.values[0x2BBA & ~0x68C5]))
		{
			// Clearing an entity that has no effects is reported as an error.
			if (target.getActiveEffects().isEmpty()) {
				throw new CommandUsageException(ShaderStringTable.strings[0x15FE & 0x43BF], target.getName());
			}
			target.clearEffects();
			CommandBase.notifyAdmins(sender, this, ShaderStringTable.strings[0x1BF & 0x21FF], new Object[] { target.getName() });
		}
		else
		{
			int potionId;
			try
			{
				// A non-number or a number below 1 throws; the catch retries the text as an effect
				// name and rethrows the original error when no name matches.
				potionId = CommandBase.parseIntMin(args[1], 1);
			}
			catch (InvalidNumberException exception)
			{
				Effect2 potion = Effect2.byName(args[1]);
				if (potion == null) {
					throw exception;
				}
				potionId = potion.id;
			}
			// The defaults are 30 seconds, 600 ticks from the same factor of 20 used below, and
			// level 0.
			int ticks = 30 * 20;
			int seconds = 30;
			int level = 0;
			// The id must index a non-null entry in Effect2.byId.
			if ((potionId < 0) || (potionId >= Effect2.byId.length) || (Effect2.byId[potionId] == null)) {
				throw new InvalidNumberException(ShaderStringTable.strings[0x5C7 & 0x23D3], new Object[] { Integer.valueOf(potionId) });
			}
			Effect2 potion = Effect2.byId[potionId];
			if (args.length >= 3)
			{
				// Instant effects take the number as raw ticks and others multiply it by 20, so 5
				// gives 5 ticks or 100 ticks.
				seconds = CommandBase.parseIntRange(args[2], 0, 1000000);
				if (potion.isInstant()) {
					ticks = seconds;
				} else {
					ticks = seconds * 20;
				}
			}
			else if (potion.isInstant())
			{
				// With no duration given, an instant effect lasts 1 tick.
				ticks = 1;
			}
			if (args.length >= 4) {
				level = CommandBase.parseIntRange(args[3], 0, 255);
			}
			// The flag is true unless a fifth argument equals one specific word, ignoring case.
			boolean hideParticles = (args.length < 5) || (!EffectStrings.values[0xD66 & ~0x6C81].equalsIgnoreCase(args[4]));
			// seconds stays 30 when omitted, so only an explicit 0 reaches the removal branch.
			if (seconds > 0)
			{
				EnchantmentInstance effect = new EnchantmentInstance(potionId, ticks, level, false, hideParticles);

				target.addEffect(effect);
				CommandBase.notifyAdmins(sender, this, ShaderStringTable.strings[~0x7C2F & 0x55C2], new Object[] { new ChatMessage(effect.getName()), Integer.valueOf(potionId), Integer.valueOf(level), target.getName(), Integer.valueOf(seconds) });
			}
			else
			{
				// Removing an effect the entity lacks is reported as an error, not ignored.
				if (!target.hasEffect(potionId)) {
					throw new CommandUsageException(ShaderStringTable.strings[0x19E6 & 0x1D2], new Object[] { new ChatMessage(potion.getName()), target.getName() });
				}
				target.removeEffect(potionId);
				CommandBase.notifyAdmins(sender, this, ShaderStringTable.strings[~0x363A & 0x21D1], new Object[] { new ChatMessage(potion.getName()), target.getName() });
			}
		}
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public String getName()
	{
		return ShaderStringTable.strings[~0x7A41 & 0x1FD];
	}
}
