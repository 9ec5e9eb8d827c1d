/*
 * Handles commands of the form <action> <node> [player] and needs permission level 2. The action
 * is one of two keywords, compared ignoring case: one grants through addStat and the other revokes
 * through onStatAdded. The node is a NodeRegistry name, or a fixed keyword meaning every Tech.
 * Granting a single Tech first adds its locked ancestors, root first, and revoking one also
 * removes its unlocked descendants. The player defaults to the sender.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class PermissionCommand extends CommandBase {
	@Override
	public String getName() {
		return StringTable4.strings[0x11a3 & ~0x3c6c];
	}

	@Override
	public int getPermissionLevel() {
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender) {
		return StringTable4.strings[0x184 & 0x19ac];
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandUsageException {
		if (args.length < 2) {
			throw new CommandUsageException2(StringTable4.strings[0x21c7 & 0x1b4]);
		} else {
			Stat node = NodeRegistry.getByName(args[1]);
			// An unknown node name is accepted only when it equals the fixed keyword; node then
			// stays null, which selects every Tech.
			if (node == null && !args[1].equals(CommonStringTable.strings[0x16c & 0xb4d])) {
				throw new CommandUsageException(StringTable4.strings[0x17b5 & 0x4987], new Object[] { args[1] });
			} else {
				// A third argument names another player; without one the sender itself must
				// resolve as a player through asPlayer.
				ServerPlayer player = args.length >= 3 ? resolvePlayer(sender, args[2]) : this.asPlayer(sender);
				boolean isGrant = args[0].equalsIgnoreCase(StringTable5.strings[0xfeb & 0x51f7]);
				boolean isRevoke = args[0].equalsIgnoreCase(ShaderStringTable.strings[0x16f6 & ~0x7c41]);
				// Any other action word passes validation but changes nothing and sends no notice.
				if (isGrant || isRevoke) {
					if (node == null) {
						if (isGrant) {
							// Granting everything follows registry order, while revoking
							// everything walks the list in reverse.
							Iterator<Tech> techIterator = Techs.allTechs.iterator();

							while (techIterator.hasNext()) {
								Tech tech = techIterator.next();
								player.addStat(tech);
							}

							notifyAdmins(sender, this, StringTable4.strings[~0x7678 & 0x386],
									new Object[] { player.getName() });
						} else if (isRevoke) {
							Iterator<Tech> techIterator = Lists.reverse(Techs.allTechs).iterator();

							while (techIterator.hasNext()) {
								Tech tech = techIterator.next();
								player.onStatAdded(tech);
							}

							notifyAdmins(sender, this, StringTable4.strings[0x538f & 0x587],
									new Object[] { player.getName() });
						}
					} else {
						Iterator<Tech> techIterator;
						if (node instanceof Tech) {
							Tech tech = (Tech) node;
							if (isGrant) {
								// Granting a Tech that is already unlocked fails, reporting the
								// player's name and the node text.
								if (player.getAdvancementsTracker().isUnlocked(tech)) {
									throw new CommandUsageException(StringTable4.strings[0x1aa & 0x73d8],
											new Object[] { player.getName(), node.buildWrapped() });
								}

								List<Tech> parents = Lists.newArrayList();

								// This climbs while the parent is locked. For example, with C's
								// parent B locked and B's parent A unlocked, it collects [B]. If A
								// were locked too it would collect [B, A], which is reversed so A
								// is granted before B.
								while (tech.parent != null && !player.getAdvancementsTracker().isUnlocked(tech.parent)) {
									parents.add(tech.parent);
									tech = tech.parent;
								}

								techIterator = Lists.reverse(parents).iterator();

								while (techIterator.hasNext()) {
									tech = techIterator.next();
									player.addStat(tech);
								}
							} else if (isRevoke) {
								// Revoking a Tech that is not unlocked fails in the same way.
								if (!player.getAdvancementsTracker().isUnlocked(tech)) {
									throw new CommandUsageException(StringTable4.strings[0x1c9 & 0x19f],
											new Object[] { player.getName(), node.buildWrapped() });
								}

								// The candidates are every other unlocked Tech, and the loop below
								// narrows them down.
								techIterator = Iterators.filter(Techs.allTechs.iterator(), new NodeFilter(this, player, node));
								List<Tech> childList = Lists.newArrayList(techIterator);
								List<Tech> removal = Lists.newArrayList(childList);

								// keep only unlocked entries that descend from the revoked node
								for (Tech child : childList) {
									boolean anyMatch = false;
									// This walks from the child up to the root, setting anyMatch
									// if the node appears among its ancestors, compared by
									// reference.
									for (Tech calc = child; calc != null; calc = calc.parent) {
										if (calc == node) {
											anyMatch = true;
										}
									}

									if (!anyMatch) {
										for (Tech calc = child; calc != null; calc = calc.parent) {
											removal.remove(child);
										}
									}
								}

								techIterator = removal.iterator();

								while (techIterator.hasNext()) {
									Tech node2 = techIterator.next();
									player.onStatAdded(node2);
								}
							}
						}

						// The node itself is handled last. A Stat that is not a Tech skips the
						// ancestor and descendant steps and comes straight here. The revoke notice
						// puts the node before the player name.
						if (isGrant) {
							player.addStat(node);
							notifyAdmins(sender, this, StringTable4.strings[0x98b & 0x418a],
									new Object[] { player.getName(), node.buildWrapped() });
						} else if (isRevoke) {
							player.onStatAdded(node);
							notifyAdmins(sender, this, StringTable4.strings[0x138b & 0x698f],
									new Object[] { node.buildWrapped(), player.getName() });
						}
					}

				}
			}
		}
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
		if (args.length == 1) {
			// The first position offers the two action keywords, the second offers keys from
			// removableNodesA, and the third offers player names.
			return getCompletions(args,
					new String[] { StringTable5.strings[0x11e7 & 0x41e3], ShaderStringTable.strings[0x2b7 & 0xabe] });
		} else if (args.length == 2) {
			List<String> list = Lists.newArrayList();
			Iterator<Stat> nodeIterator = NodeRegistry.removableNodesA.iterator();

			while (nodeIterator.hasNext()) {
				Stat node = nodeIterator.next();
				list.add(node.key);
			}

			return getMatches(args, list);
		} else {
			return args.length == 3 ? getMatches(args, GameServer.getInstance().getPlayerNames()) : null;
		}
	}

	@Override
	public boolean isPlayerArgument(String[] args, int index) {
		// Index 2 is the optional player argument.
		return index == 2;
	}
}
