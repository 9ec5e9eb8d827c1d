/*
 * Command at permission level 2 that resolves an entity from the first argument and, when more
 * arguments follow, parses them as a compound tag and checks that tag against the entity's written
 * data. Missing arguments, unparsable tags and a failed comparison each throw a command exception;
 * otherwise admins are notified with the entity's name.
 */
package unnamed;

import java.util.List;

public class EntityDataCommand extends CommandBase {

	@Override
	public String getUsage(CommandSender locatable) {
		return StringTable4.q[0x20e7&37];
	}
	
	@Override
	public int getPermissionLevel() {
		return 2;
	}
	
	@Override
	public void execute(CommandSender locatable, String[] as) throws CommandUsageException {
		if (as.length < 1) {
			throw new CommandUsageException2(StringTable4.q[0x4925&4719]);
		}
		
		Entity entity = getEntity(locatable, as[0]);
		CompoundTag passedCompound = null;
		if (as.length >= 2) {
			try {
				// Joins everything from the second argument on, so a tag containing spaces arrives
				// as one string.
				passedCompound = TagParser.parse(joinArgs(as, 1));
			} catch (ParseException2 parseException2) {
				throw new CommandUsageException(StringTable4.q[0x8bf&~24025], parseException2.getMessage());
			}
		}
		
		if (passedCompound != null) {
			// The entity writes its current data into a fresh tag, which is then compared with the
			// parsed one.
			CompoundTag nbtAPI = new CompoundTag();
			entity.writeNbt(nbtAPI);
			if (!GameProfileSerializer.compare(passedCompound, nbtAPI, true)) {
				throw new CommandUsageException(StringTable4.q[~0x7b98&6455], entity.getName());
			}
		}
		
		notifyAdmins(locatable, this, StringTable4.q[0x828&~10580], new Object[]{entity.getName()});
	}
	
	@Override
	public String getName() {
		return StringTable4.q[0x824&~7578];
	}
	
	@Override
	public List<String> complete(CommandSender locatable, String[] as, BlockPos blockPos) {
		// Only the first argument is completed, from the names of players on the server.
		return as.length == 1 ? getMatches(as, GameServer.getInstance().getPlayerNames()) : null;
	}
	
	@Override
	public boolean isPlayerArgument(String[] as, int n) {
		return n == 0;
	}
}
