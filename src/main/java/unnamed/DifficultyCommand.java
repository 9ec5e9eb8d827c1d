/*
 * Sets one difficulty on every world of the running server from the first argument and reports the
 * change to admins using the difficulty's translation key. complete offers four words for the
 * first argument.
 */
package unnamed;

import java.util.List;

public class DifficultyCommand extends CommandBase
{
	@Override
	public String getName()
	{
		return GhastNbtKeys.strings[0x235c & ~0x2cb3];
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return GhastNbtKeys.strings[0x7fd & 0x3b4d];
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandUsageException2, InvalidNumberException
	{
		// No argument is a usage error; arguments after the first are ignored.
		if (args.length <= 0)
		{
			throw new CommandUsageException2(GhastNbtKeys.strings[0x6fcf & ~0x6cb2]);
		}
		else
		{
			Difficulty enumdifficulty = this.parseDifficulty(args[0]);
			GameServer.getInstance().setDifficultyForAllWorlds(enumdifficulty);
			notifyAdmins(sender, this, GhastNbtKeys.strings[0x636e & 0x1f5e], new Object[] {new ChatMessage(enumdifficulty.getTranslationKey())});
		}
	}

	protected Difficulty parseDifficulty(String input) throws InvalidNumberException
	{
		// Each of the four difficulties accepts two spellings, compared case-insensitively and
		// checked in the order PEACEFUL, EASY, NORMAL, HARD. Any other input must parse as an
		// integer from 0 to 3, which Difficulty.byId maps, so input 2 gives the id-2 difficulty.
		// Values outside that range are rejected by parseIntRange.
		return !input.equalsIgnoreCase(GhastNbtKeys.strings[0x47cf & 0x34f]) && !input.equalsIgnoreCase(MessageKeys.strings[0x62b & 0x125f]) ? (!input.equalsIgnoreCase(GhastNbtKeys.strings[~0x5c23 & 0x350]) && !input.equalsIgnoreCase(GhastNbtKeys.strings[~0x4cae & 0xbdf]) ? (!input.equalsIgnoreCase(StringTableQ.strings[0x2abe & 0x12be]) && !input.equalsIgnoreCase(GhastNbtKeys.strings[0x3d2 & 0x135a]) ? (!input.equalsIgnoreCase(GhastNbtKeys.strings[0x2357 & ~0x740c]) && !input.equalsIgnoreCase(GhastNbtKeys.strings[0x35f & 0xb74]) ? Difficulty.byId(this.parseIntRange(input, 0, 3)) : Difficulty.HARD) : Difficulty.NORMAL) : Difficulty.EASY) : Difficulty.PEACEFUL;
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos)
	{
		return args.length == 1 ? getCompletions(args, new String[] {GhastNbtKeys.strings[0x236f & ~0x78b0], GhastNbtKeys.strings[0x1f5a & ~0x7c8f], StringTableQ.strings[~0x5d40 & 0x2be], GhastNbtKeys.strings[0x2377 & 0x4353]}) : null;
	}
}
