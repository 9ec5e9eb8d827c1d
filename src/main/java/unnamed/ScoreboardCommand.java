/*
 * Reads and changes a scoreboard's objectives, per-player scores and teams through one text
 * command. execute first calls executeForAll, which may rerun the whole command once per
 * scoreboard player. Otherwise execute checks the first two words and the argument count, then
 * calls one handler with a start index of 2. Each handler reads its arguments by position,
 * validates lengths and lookups, changes the board returned by getScoreboard, and then either
 * reports through notifyAdmins or throws a usage exception. complete walks the same argument tree
 * to offer completions at each position. Objective and team lookups go through getObjective and
 * findTeam, which throw instead of returning null.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no fields. Every handler fetches the board again through getScoreboard, so all subcommands
 * act on the board of world 0 as it is at call time.
 */
public class ScoreboardCommand extends CommandBase {
	/**
	 * args[i] is the objective name, args[i + 1] is the criterion key, and any further arguments
	 * form a display name. The checks run in this order: unknown criterion, existing objective,
	 * length over 16, then empty. So a 20-character name that is already taken reports the
	 * duplicate, not the length.
	 */
	protected void addObjective(CommandSender sender, String[] args, int i) throws CommandUsageException {
		String name = args[i++];
		String criterionName = args[i++];
		Scoreboard scoreboard = this.getScoreboard();
		Criterion criterion = Criterion.CRITERIA.get(criterionName);
		if (criterion == null) {
			// Criterion.CRITERIA is a map keyed by criterion name, so an unknown key yields null
			// and stops here before the board is touched.
			throw new CommandUsageException2(StringTable5.strings[0x22fb & 0x5afe], criterionName);
		} else if (scoreboard.getObjective(name) != null) {
			throw new CommandUsageException(StringTable5.strings[0x43fb & 0x1aff], name);
		} else if (name.length() > 16) {
			throw new CommandSyntaxException(StringTable5.strings[0x42fd & 0x2fe], name, Integer.valueOf(16));
		} else if (name.length() == 0) {
			throw new CommandUsageException2(StringTable5.strings[0x52fa & 0x6df]);
		} else {
			// When called from execute with i = 2, i is now 4. So args = [group, add, n, c] has
			// length 4, which equals i, and no display name is read.
			if (args.length > i) {
				// The display name is built from all remaining arguments, and the 32-character
				// limit applies to the unformatted text.
				String displayName = this.buildMessage(sender, args, i).getUnformattedText();
				if (displayName.length() > 32) {
					throw new CommandSyntaxException(StringTable5.strings[0x4afd & ~0x7d00], displayName, Integer.valueOf(32));
				}

				// A display name that is empty after formatting is ignored, and the objective is
				// added without setDisplayName being called.
				if (displayName.length() > 0) {
					scoreboard.addObjective(name, criterion).setDisplayName(displayName);
				} else {
					scoreboard.addObjective(name, criterion);
				}
			} else {
				scoreboard.addObjective(name, criterion);
			}
			// Reached only when every check above passed and the objective was added, so a thrown
			// error never produces this notice.
			notifyAdmins(sender, this, StringTable5.strings[~0x7901 & 0x13ff], new Object[] {name});
		}
	}

	@Override
	public String getName() {
		return StringTableQ.strings[0x25ba & 0x3fa];
	}

	/**
	 * Works like addObjective but with no criterion. The duplicate check comes first, then the
	 * 16-character limit, then the empty check. A display name built from the remaining arguments
	 * is capped at 32 unformatted characters.
	 */
	protected void addTeam(CommandSender sender, String[] args, int i) throws CommandUsageException {
		String name = args[i++];
		Scoreboard scoreboard = this.getScoreboard();
		if (scoreboard.getTeam(name) != null) {
			throw new CommandUsageException(StringTable5.strings[0x3ff & 0x6ff], name);
		} else if (name.length() > 16) {
			throw new CommandSyntaxException(StringTable5.strings[~0x7caf & 0x386], name, Integer.valueOf(16));
		} else if (name.length() == 0) {
			throw new CommandUsageException2(StringTable5.strings[0x4aed & ~0x7d00]);
		} else {
			// execute requires at least 3 arguments here, so with exactly 3, i is 3 after reading
			// the name and the team gets no display name.
			if (args.length > i) {
				String displayName = this.buildMessage(sender, args, i).getUnformattedText();
				if (displayName.length() > 32) {
					throw new CommandSyntaxException(StringTable5.strings[0x5351 & 0xba9], displayName, Integer.valueOf(32));
				}

				if (displayName.length() > 0) {
					scoreboard.addTeam(name).setDisplayName(displayName);
				} else {
					scoreboard.addTeam(name);
				}
			} else {
				scoreboard.addTeam(name);
			}
			notifyAdmins(sender, this, StringTable5.strings[0x702 & 0x5347], new Object[] {name});
		}
	}

	/**
	 * Unlocks one player's score on a trigger objective. The player name comes from
	 * getNameOrLiteral and is capped at 40 characters. The objective is fetched with readOnly
	 * false, so only its criterion is checked, not whether it is read-only.
	 */
	protected void enableTrigger(CommandSender sender, String[] args, int i) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		String player = this.getNameOrLiteral(sender, args[i++]);
		if (player.length() > 40) {
			throw new CommandSyntaxException(StringTable5.strings[0x4329 & 0x327], player, Integer.valueOf(40));
		}

		Objective objective = this.getObjective(args[i], false);
		// Only objectives with the trigger criterion can be unlocked. The score entry is created if
		// it is absent.
		if (objective.getCriteria() != Criterion.TRIGGER) {
			throw new CommandUsageException(StringTable5.strings[0xbe7 & 0x2327], objective.getName());
		}
		scoreboard.getOrCreateScore(player, objective).setLocked(false);

		notifyAdmins(sender, this, StringTable5.strings[0x4338 & 0xba8], new Object[] { objective.getName(), player });
	}

	/**
	 * args[i] is the team, args[i + 1] the option (lowercased) and args[i + 2] the value. The
	 * option must match one of five fixed strings before anything else is checked. After that,
	 * each recognised option parses the value in its own way and applies it to the team.
	 */
	protected void modifyTeam(CommandSender sender, String[] args, int i) throws CommandUsageException {
		ScorePlayerTeam team = this.findTeam(args[i++]);
		if (team != null) {
			String option = args[i++].toLowerCase();
			if (!option.equalsIgnoreCase(StringTableQ.strings[0x3bf & 0x19f])
					&& !option.equalsIgnoreCase(StringTable5.strings[0xb07 & 0x6303])
					&& !option.equalsIgnoreCase(StringTable5.strings[0x4305 & 0x3f0e])
					&& !option.equalsIgnoreCase(StringTable5.strings[0x1f15 & ~0x3c70])
					&& !option.equalsIgnoreCase(StringTable5.strings[~0x5878 & 0x4346])) {
				throw new CommandUsageException2(StringTable5.strings[0x32f4 & 0x4af6]);
			}
			// execute allows only 4 or 5 arguments here, so length 4 means the value at index 4 is
			// missing. Every path in this block throws, so args[i] below is read only when it
			// exists.
			if (args.length == 4) {
				if (option.equalsIgnoreCase(StringTableQ.strings[0xddf & ~0x3c60])) {
					throw new CommandUsageException2(StringTable5.strings[0x1b07 & ~0x1cf8], option, joinCollection(ActionTarget.getNames(true, false)));
				}
				// Options other than the two tested here either fall into the two-option group
				// that lists NameTagVisibility names or end in a generic usage error. The two
				// tested here get a message listing two fixed values.
				if (!option.equalsIgnoreCase(StringTable5.strings[0x303 & ~0x347c])
						&& !option.equalsIgnoreCase(StringTable5.strings[0x1704 & ~0x3cfb])) {
					if (option.equalsIgnoreCase(StringTable5.strings[0xb5f & 0x7705])
							|| option.equalsIgnoreCase(StringTable5.strings[~0x54f1 & 0x5307])) {
						throw new CommandUsageException2(StringTable5.strings[~0x6878 & 0x6b07], option, joinWithCommas(NameTagVisibility.getNames()));
					}
					throw new CommandUsageException2(StringTable5.strings[0x26fe & 0x52f4]);
				}
				throw new CommandUsageException2(StringTable5.strings[0x307 & 0x1387], option, joinCollection(Arrays.asList(new String[] {StringTable.strings[0x966 & ~0x7899], StringTable.strings[0x2173 & 0x11ee]})));
			}

			String value = args[i];
			// The value is resolved with ActionTarget.byName. Both an unknown name (null) and a
			// restricted entry are rejected with the list from ActionTarget.getNames(true, false).
			if (option.equalsIgnoreCase(StringTableQ.strings[0x25df & 0x119f])) {
				ActionTarget color = ActionTarget.byName(value);
				if (color == null || color.isRestricted()) {
					throw new CommandUsageException2(StringTable5.strings[0x332f & ~0x7478], option, joinCollection(ActionTarget.getNames(true, false)));
				}

				// A successful color also overwrites the team prefix with that entry's text and
				// the suffix with ActionTarget.DEFAULT's text, so earlier prefix and suffix values
				// are not kept.
				team.setColor(color);
				team.setPrefix(color.toString());
				team.setSuffix(ActionTarget.DEFAULT.toString());
			} else if (option.equalsIgnoreCase(StringTable5.strings[0xb87 & 0x353])) {
				// The value must case-insensitively match one of two fixed strings. The flag
				// passed below is the result of a single case-insensitive comparison against one
				// fixed string.
				if (!value.equalsIgnoreCase(StringTable.strings[0x176 & 0x37ee])
						&& !value.equalsIgnoreCase(StringTable.strings[0x5e2 & 0x117b])) {
					throw new CommandUsageException2(StringTable5.strings[0xb47 & ~0x7cf0], option,
							joinCollection(Arrays.asList(new String[] {StringTable.strings[~0x7699 & 0x217e], StringTable.strings[0x2962 & 0x457a]})));
				}

				team.setFriendlyFire(value.equalsIgnoreCase(StringTable.strings[~0x6e88 & 0x456e]));
			} else if (option.equalsIgnoreCase(StringTable5.strings[0x305 & ~0x2069])) {
				// Same two-value check as the branch above, this time feeding
				// setSeeFriendlyInvisibles.
				if (!value.equalsIgnoreCase(StringTable.strings[0x47f7 & ~0x5e99])
						&& !value.equalsIgnoreCase(StringTable.strings[0x172 & ~0x6c98])) {
					throw new CommandUsageException2(StringTable5.strings[~0x74d8 & 0x23c7], option, joinCollection(Arrays
							.asList(new String[] {StringTable.strings[~0x3e99 & 0x116e], StringTable.strings[~0x5e9d & 0x962]})));
				}

				team.setSeeFriendlyInvisibles(value.equalsIgnoreCase(StringTable.strings[0x7366 & ~0x7a19]));
			} else if (option.equalsIgnoreCase(StringTable5.strings[0x3f15 & ~0x7cf2])) {
				// Both this option and the next parse their value with
				// NameTagVisibility.getByName. An unknown name gives null and a usage error
				// listing NameTagVisibility.getNames().
				NameTagVisibility nameTagVisibility = NameTagVisibility.getByName(value);
				if (nameTagVisibility == null) {
					throw new CommandUsageException2(StringTable5.strings[~0x54f8 & 0x4317], option, joinWithCommas(NameTagVisibility.getNames()));
				}

				team.setNameTagVisibility(nameTagVisibility);
			} else if (option.equalsIgnoreCase(StringTable5.strings[~0x7cd9 & 0x1717])) {
				NameTagVisibility deathMessageVisibility = NameTagVisibility.getByName(value);
				if (deathMessageVisibility == null) {
					throw new CommandUsageException2(StringTable5.strings[0x387 & ~0x10c0], option, joinWithCommas(NameTagVisibility.getNames()));
				}

				team.setDeathMessageVisibility(deathMessageVisibility);
			}

			// The notice carries the raw value as typed, not the parsed enum or boolean.
			notifyAdmins(sender, this, StringTable5.strings[0x2b48 & 0x1309], new Object[] { option, team.getName(), value });
		}
	}

	/**
	 * args[i] is resolved to a player name. With a following objective name, only that objective's
	 * score is removed and the objective must exist, since getObjective throws otherwise. Without
	 * one, null is passed in place of an objective, and the notice names only the player.
	 */
	protected void resetScores(CommandSender sender, String[] args, int i) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();

		String player = this.resolveName(sender, args[i++]);
		if (args.length > i) {
			Objective objective = this.getObjective(args[i++], false);
			scoreboard.removeObjectiveFromEntity(player, objective);
			notifyAdmins(sender, this, StringTable5.strings[0xb3d & ~0x6c5a], new Object[] {
					objective.getName(), player
			});
		} else {
			scoreboard.removeObjectiveFromEntity(player, null);
			notifyAdmins(sender, this, StringTable5.strings[0xb66 & 0x336], new Object[] {player});
		}
	}

	/**
	 * args[i] is the team name. If the sender is a player and nothing follows it, the sender
	 * joins. Otherwise each argument is handled alone. One that starts with a fixed string is
	 * expanded through getEntities, and each entity's UUID text is resolved to a name. Any other
	 * argument is resolved directly. Results land in two HashSets, so a name reached twice is
	 * counted once.
	 */
	protected void joinTeam(CommandSender sender, String[] args, int i) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		String teamName = args[i++];
		Set joined = Sets.newHashSet();
		Set failed = Sets.newHashSet();
		String player;
		// With args = [group, join, T] from a player, i is 3, which equals args.length, so the
		// sender is used. execute only allows length 3 for player senders.
		if (sender instanceof EntityPlayer && i == args.length) {
			player = this.asPlayer(sender).getName();
			if (scoreboard.addPlayerToTeam(player, teamName)) {
				joined.add(player);
			} else {
				failed.add(player);
			}
		} else {
			while (i < args.length) {
				String arg = args[i++];
				if (arg.startsWith(StringTable.strings[0x3ac & ~0x1833])) {
					for (Entity entity : this.getEntities(sender, arg)) {
						player = this.resolveName(sender, entity.getUniqueID().toString());
						if (scoreboard.addPlayerToTeam(player, teamName)) {
							joined.add(player);
						} else {
							failed.add(player);
						}
					}
				} else {
					player = this.resolveName(sender, arg);
					if (scoreboard.addPlayerToTeam(player, teamName)) {
						joined.add(player);
					} else {
						failed.add(player);
					}
				}
			}
		}

		if (!joined.isEmpty()) {
			// The stat and the notice use the number of distinct names that joined.
			sender.setStat(CommandResultType.AFFECTED_ENTITIES, joined.size());
			notifyAdmins(sender, this, StringTable5.strings[~0x7870 & 0x37f],
					new Object[] {Integer.valueOf(joined.size()), teamName, joinWithCommas(joined.toArray(new String[0]))});
		}

		// This throws after the success notice, so a mixed run still reports and counts the joined
		// players but then ends with an exception listing the failures.
		if (!failed.isEmpty()) {
			throw new CommandUsageException(StringTable5.strings[0x4312 & 0x171c], new Object[] {failed.size(), teamName,
					joinWithCommas(failed.toArray(new String[0]))});
		}
	}

	/**
	 * Arguments are read in order: target, target objective (must be writable, so readOnly is
	 * true), operation, source, and source objective (read-only allowed). Both names are capped at
	 * 40 characters. The source must already have a score, while the target's score is fetched
	 * through getOrCreateScore.
	 */
	protected void operateScores(CommandSender sender, String[] args, int i) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		String target = this.resolveName(sender, args[i++]);
		Objective targetObjective = this.getObjective(args[i++], true);
		String operation = args[i++];
		String source = this.resolveName(sender, args[i++]);
		Objective sourceObjective = this.getObjective(args[i], false);
		if (target.length() > 40) {
			throw new CommandSyntaxException(StringTable5.strings[0x329 & 0x2731], target, Integer.valueOf(40));
		} else if (source.length() > 40) {
			throw new CommandSyntaxException(StringTable5.strings[~0x1cda & 0x1721], source, Integer.valueOf(40));
		}

		Score targetScore = scoreboard.getOrCreateScore(target, targetObjective);
		// hasScore is checked before getOrCreateScore is called for the source, so a missing
		// source score throws here instead of being read.
		if (!scoreboard.hasScore(source, sourceObjective)) {
			throw new CommandUsageException(StringTable5.strings[0x433c & 0x136e], sourceObjective.getName(), source);
		}
		Score sourceScore = scoreboard.getOrCreateScore(source, sourceObjective);
		// All arithmetic is on int and wraps on overflow. For example, Integer.MAX_VALUE + 1
		// becomes Integer.MIN_VALUE.
		if (operation.equals(StringTable5.strings[~0x7c90 & 0x473d])) {
			targetScore.setScore(targetScore.getScore() + sourceScore.getScore());
		} else if (operation.equals(StringTable5.strings[0x33e & ~0x1010])) {
			targetScore.setScore(targetScore.getScore() - sourceScore.getScore());
		} else if (operation.equals(StringTable5.strings[0x23bf & ~0x30d0])) {
			targetScore.setScore(targetScore.getScore() * sourceScore.getScore());
		} else if (operation.equals(StringTable5.strings[0x53b4 & 0x731])) {
			// Division truncates toward zero, so a target of -7 and a source of 2 give -3. A
			// source of 0 leaves the target unchanged instead of throwing ArithmeticException.
			if (sourceScore.getScore() != 0) {
				targetScore.setScore(targetScore.getScore() / sourceScore.getScore());
			}
		} else if (operation.equals(StringTable5.strings[0x13b1 & 0xf71])) {
			// Java's remainder takes the sign of the dividend, so -7 and 2 give -1. A source of 0
			// again leaves the target unchanged.
			if (sourceScore.getScore() != 0) {
				targetScore.setScore(targetScore.getScore() % sourceScore.getScore());
			}
		} else if (operation.equals(StringTableQ.strings[0x1eb & ~0x7bd4])) {
			targetScore.setScore(sourceScore.getScore());
		} else if (operation.equals(StringTable5.strings[~0x2cc5 & 0x332])) {
			targetScore.setScore(Math.min(targetScore.getScore(), sourceScore.getScore()));
		} else if (operation.equals(StringTable5.strings[~0x7004 & 0x333])) {
			targetScore.setScore(Math.max(targetScore.getScore(), sourceScore.getScore()));
		} else {
			// Any string that is not the last accepted operation is rejected. That last one swaps
			// the two scores, using previous to hold the target's old value.
			if (!operation.equals(StringTable.strings[0x63b2 & ~0x74cc])) {
				throw new CommandUsageException(StringTable5.strings[0x1bb5 & ~0x58cb], operation);
			}
			// swap both scores
			int previous = targetScore.getScore();
			targetScore.setScore(sourceScore.getScore());
			sourceScore.setScore(previous);
		}
		// The same notice is sent for every operation, with no arguments.
		notifyAdmins(sender, this, StringTable5.strings[~0x184a & 0x33d]);
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
		if (args.length == 1) {
			return getCompletions(args, StringTable5.strings[0x46d8 & 0x23d8], StringPool.strings[~0x161f & 0xa3], StringTable3.strings[~0x4e75 & 0x188]);
		} else if (args[0].equalsIgnoreCase(StringTable5.strings[0xad8 & ~0x7d27])) {
			if (args.length == 2) {
				return getCompletions(args,
						new String[] { StringTable.strings[~0x768e & 0x41d1], StringTableQ.strings[0x2cf & 0x60b], StringTable.strings[~0x7ca9 & 0x717f], StringTable5.strings[~0x7c21 & 0x22dc] });
			} else if (args[1].equalsIgnoreCase(StringTableQ.strings[0x2bb & ~0x7df4])) {
				// Length 4 is the criterion position after the objective name, so the CRITERIA
				// keys are offered.
				if (args.length == 4) {
					return getMatches(args, Criterion.CRITERIA.keySet());
				}
			} else if (args[1].equalsIgnoreCase(StringTable.strings[~0x5c21 & 0x956])) {
				if (args.length == 3) {
					// getEntryNames(false) includes read-only objectives, because the matching
					// handlers call getObjective with readOnly false.
					return getMatches(args, this.getEntryNames(false));
				}
			} else if (args[1].equalsIgnoreCase(StringTable5.strings[0xefd & 0x32de])) {
				if (args.length == 3) {
					return getMatches(args, Scoreboard.getDisplaySlotNames());
				} else if (args.length == 4) {
					return getMatches(args, this.getEntryNames(false));
				}
			}
		} else if (args[0].equalsIgnoreCase(StringPool.strings[0x4ac & 0xe3])) {
			if (args.length == 2) {
				return getCompletions(
						args,
						StringTableQ.strings[~0x3d70 & 0xe17],
						StringTableQ.strings[0x633b & 0x60f],
						StringTable.strings[0x757 & 0x3156],
						StringTable5.strings[0x7e7 & ~0x1d1c],
						StringTable.strings[0x1f51 & ~0x7ea4],
						StringTable5.strings[0x3e5 & 0x52e7],
						StringTable5.strings[~0x5d18 & 0x16f7],
						StringTable5.strings[0x5be9 & 0x26ed]
						);
			} else if (args[1].equalsIgnoreCase(StringTableQ.strings[0xa5f & 0x2607]) || args[1].equalsIgnoreCase(StringTableQ.strings[~0x4cf4 & 0x6eb])
					|| args[1].equalsIgnoreCase(StringTable.strings[0x3de & 0x2556]) || args[1].equalsIgnoreCase(StringTable5.strings[0x12e7 & 0x46e3])) {
				if (args.length == 3) {
					return getMatches(args, GameServer.getInstance().getPlayerNames());
				} else if (args.length == 4) {
					// Writable objectives only, matching modifyScore, which fetches its objective
					// with readOnly true.
					return getMatches(args, this.getEntryNames(true));
				}
			} else if (args[1].equalsIgnoreCase(StringTable5.strings[0x12f5 & 0x6e5])) {
				if (args.length == 3) {
					return getMatches(args, GameServer.getInstance().getPlayerNames());
				} else if (args.length == 4) {
					// Only trigger-criterion objectives are suggested here, through getDummyNames.
					return getMatches(args, this.getDummyNames());
				}
			} else if (args[1].equalsIgnoreCase(StringTable.strings[0x955 & 0x2751]) || args[1].equalsIgnoreCase(StringTable5.strings[~0x6918 & 0x22ef])) {
				if (args.length == 3) {
					return getMatches(args, this.getScoreboard().getPlayerNames());
				} else if (args.length == 4 && args[1].equalsIgnoreCase(StringTable5.strings[0x2e7 & 0x2ff])) {
					return getMatches(args, this.getEntryNames(false));
				}
			} else if (args[1].equalsIgnoreCase(StringTable5.strings[0x27e9 & 0xaeb])) {
				if (args.length == 3) {
					return getMatches(args, this.getScoreboard().getPlayerNames());
				} else if (args.length == 4) {
					return getMatches(args, this.getEntryNames(true));
				} else if (args.length == 5) {
					// Position 5 is the operation slot in operateScores' layout, and nine fixed
					// strings are offered there. Positions 3 and 4 cover the writable target side,
					// and 6 and 7 cover the source side, which may be read-only.
					return getCompletions(
							args,
							StringTable5.strings[~0x38d0 & 0xb2d],
							StringTable5.strings[0x433f & 0x2b2e],
							StringTable5.strings[0x1b6f & ~0x7c40],
							StringTable5.strings[0x6338 & ~0x64cf],
							StringTable5.strings[0x4337 & 0x1731],
							StringTableQ.strings[0x43b & ~0x3fd4],
							StringTable5.strings[0x332 & 0x237e],
							StringTable5.strings[0x6b37 & ~0x7c8c],
							StringTable.strings[~0x38cd & 0x1333]
							);
				} else if (args.length == 6) {
					return getMatches(args, GameServer.getInstance().getPlayerNames());
				} else if (args.length == 7) {
					return getMatches(args, this.getEntryNames(false));
				}
			}
		} else if (args[0].equalsIgnoreCase(StringTable3.strings[0x23a8 & 0x4dc9])) {
			if (args.length == 2) {
				return getCompletions(args, StringTableQ.strings[~0x7db4 & 0x161f], StringTable.strings[~0x1e20 & 0x1176], StringTable5.strings[~0x7c77 & 0x5c8],
						StringTable5.strings[0x42f5 & ~0x7c0e], StringTable.strings[~0x3e82 & 0x243e], StringTable.strings[0x215b & 0x355],
						StringTable5.strings[0x23fb & ~0x750c]);
			} else if (args[1].equalsIgnoreCase(StringTable5.strings[0xb8c & 0x1da])) {
				if (args.length == 3) {
					return getMatches(args, this.getScoreboard().getTeamNames());
				} else {
					return getMatches(args, GameServer.getInstance().getPlayerNames());
				}
			} else if (args[1].equalsIgnoreCase(StringTable5.strings[~0x7d0a & 0x12f1])) {
				return getMatches(args, GameServer.getInstance().getPlayerNames());
			} else if (args[1].equalsIgnoreCase(StringTable.strings[0x4d7c & 0x323c]) || args[1].equalsIgnoreCase(StringTable.strings[0x2bd3 & 0x171])
					|| args[1].equalsIgnoreCase(StringTable.strings[0x5557 & 0x2976])) {
				if (args.length == 3) {
					return getMatches(args, this.getScoreboard().getTeamNames());
				}
			} else if (args[1].equalsIgnoreCase(StringTable5.strings[0x6f7 & 0x32fb])) {
				if (args.length == 3) {
					return getMatches(args, this.getScoreboard().getTeamNames());
				} else if (args.length == 4) {
					return getCompletions(args, StringTableQ.strings[0x43ff & 0xd9f], StringTable5.strings[0xbd3 & 0x1307], StringTable5.strings[0x30d & ~0xc69],
							StringTable5.strings[0x4307 & ~0x545a], StringTable5.strings[~0x1cd9 & 0x307]);
				} else if (args.length == 5) {
					// Position 5 holds the value for the option at index 3, so the suggestions
					// depend on which option was typed.
					if (args[3].equalsIgnoreCase(StringTableQ.strings[0x3d9f & 0x41df])) {
						return getMatches(args, ActionTarget.getNames(true, false));
					} else {
						if (args[3].equalsIgnoreCase(StringTable5.strings[~0x647a & 0x4317]) || args[3].equalsIgnoreCase(StringTable5.strings[0x5386 & 0xf0e])) {
							return getCompletions(args, NameTagVisibility.getNames());
						}
						if (args[3].equalsIgnoreCase(StringTable5.strings[0x713 & ~0x54dc]) || args[3].equalsIgnoreCase(StringTable5.strings[0x38c & ~0x2cf9])) {
							return getCompletions(args, StringTable.strings[~0x4499 & 0x4166], StringTable.strings[~0x2014 & 0x2162]);
						}
					}
				}
			}
		}

		// Null is returned both for unknown subcommands and for positions with nothing to suggest.
		return null;
	}

	/**
	 * Throws when the board has no objectives. Otherwise it sends a header carrying the count in
	 * ActionTarget.HIGHLIGHT, then one line per objective with its name, display name and
	 * criterion name.
	 */
	protected void listEntries(CommandSender sender) throws CommandUsageException {
		Collection<Objective> objectives = this.getScoreboard().getObjectives();
		if (objectives.size() <= 0) {
			throw new CommandUsageException(StringTable5.strings[0x31e & 0x7f16]);
		} else {
			ChatMessage header = new ChatMessage(StringTable5.strings[~0x7ce8 & 0x4fdf], objectives.size());
			header.getStyle().setColor(ActionTarget.HIGHLIGHT);
			sender.sendMessage(header);

			for (Objective objective : objectives) {
				sender.sendMessage(new ChatMessage(StringTable5.strings[0x338 & 0x1318], objective.getName(), objective.getDisplayName(), objective.getCriteria().getName()));
			}
		}
	}

	/**
	 * execute calls this with i = 2, so action is args[1], the subcommand word that three
	 * subcommands share. playerIndex keeps the position of the raw player argument so getEntity
	 * sees the original text, not the resolved name.
	 */
	protected void modifyScore(CommandSender sender, String[] args, int i) throws CommandUsageException {
		String action = args[i - 1];
		int playerIndex = i;
		String player = this.resolveName(sender, args[i++]);
		if (player.length() > 40) {
			throw new CommandSyntaxException(StringTable5.strings[0x321 & 0x2761], player, Integer.valueOf(40));
		} else {
			Objective objective = this.getObjective(args[i++], true);
			// One action accepts any int through parseInt. The other two require an amount of at
			// least 0 through parseIntMin.
			int amount = action.equalsIgnoreCase(StringTableQ.strings[~0x5db8 & 0x4607]) ? this.parseInt(args[i++]) : this.parseIntMin(args[i++], 0);
			// Arguments after the amount are joined and parsed as a tag, which is compared with
			// the entity's written data. A mismatch or a parse error throws before the score is
			// touched.
			if (args.length > i) {
				Entity entity = this.getEntity(sender, args[playerIndex]);

				try {
					CompoundTag expected = TagParser.parse(joinArgs(args, i));
					CompoundTag actual = new CompoundTag();
					entity.writeToNbt(actual);
					if (!GameProfileSerializer.compare(expected, actual, true)) {
						throw new CommandUsageException(StringTable5.strings[0x236a & 0x1327], player);
					}
				} catch (ParseException2 e) {
					throw new CommandUsageException(StringTable5.strings[0x4323 & 0x1b27], e.getMessage());
				}
			}

			// The score is fetched only after every check has passed.
			Score score = this.getScoreboard().getOrCreateScore(player, objective);
			// Only the first two actions are tested by name, so any other action falls through to
			// decrease. This relies on execute sending only the three shared subcommands here.
			if (action.equalsIgnoreCase(StringTableQ.strings[0x1647 & ~0x7df0])) {
				score.setScore(amount);
			} else if (action.equalsIgnoreCase(StringTableQ.strings[0x26f & 0x3f0b])) {
				score.increase(amount);
			} else {
				score.decrease(amount);
			}

			notifyAdmins(sender, this, StringTable5.strings[0x176e & 0x6324],
					new Object[] {objective.getName(), player, Integer.valueOf(score.getScore())});
		}
	}

	/**
	 * args[2], if present, selects one player's scores. Otherwise every tracked player name is
	 * listed. In both paths the QUERY_RESULT stat is set before the empty check, so an empty
	 * result records 0 and then throws.
	 */
	protected void listScores(CommandSender sender, String[] args) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		if (args.length > 2) {
			String player = this.resolveName(sender, args[2]);
			Map<Objective, Score> scores = scoreboard.getPlayerScores(player);
			sender.setStat(CommandResultType.QUERY_RESULT, scores.size());
			if (scores.size() <= 0) {
				throw new CommandUsageException(StringTable5.strings[~0x7c61 & 0x233c], player);
			}
			ChatMessage header = new ChatMessage(StringTable5.strings[~0x7460 & 0x473d], scores.size(), player);
			header.getStyle().setColor(ActionTarget.HIGHLIGHT);
			sender.sendMessage(header);

			// Each line shows the score value, the objective's display name and the objective's
			// name.
			for (Score score : scores.values()) {
				sender.sendMessage(new ChatMessage(StringTable5.strings[0x13de & 0x231e], score.getScore(), score.getObjective().getDisplayName(), score.getObjective().getName()));
			}
		} else {
			Collection<String> players = scoreboard.getPlayerNames();

			sender.setStat(CommandResultType.QUERY_RESULT, players.size());
			if (players.size() <= 0) {
				throw new CommandUsageException(StringTable5.strings[0x735f & 0xf1f]);
			}
			ChatMessage header = new ChatMessage(StringTable5.strings[0x3a6 & ~0x18cf], players.size());
			header.getStyle().setColor(ActionTarget.HIGHLIGHT);
			sender.sendMessage(header);
			// All names are sent comma-joined in a single message instead of one line each.
			sender.sendMessage(new ItemMinecartNamed(joinWithCommas(players.toArray())));
		}
	}

	/**
	 * Lists only trigger-criterion objectives, which are the only ones enableTrigger accepts.
	 */
	protected List<String> getDummyNames() {
		// Builds a fresh list on every call from the current objectives.
		Collection<Objective> objectives = this.getScoreboard().getObjectives();
		List<String> names = Lists.newArrayList();

		for (Objective objective : objectives) {
			if (objective.getCriteria() == Criterion.TRIGGER) {
				names.add(objective.getName());
			}
		}

		return names;
	}

	/**
	 * Arguments are player, objective, min and an optional max, and the range is inclusive. With
	 * min 5 and max 10, a score of 10 passes and a score of 11 throws with the values 11, 5 and
	 * 10. The score must already exist; a missing one throws before the bounds are parsed.
	 */
	protected void testScore(CommandSender sender, String[] args, int i) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		String player = this.resolveName(sender, args[i++]);
		if (player.length() > 40) {
			throw new CommandSyntaxException(StringTable5.strings[0x3a3 & ~0x7cce], player, Integer.valueOf(40));
		} else {
			Objective objective = this.getObjective(args[i++], false);
			if (!scoreboard.hasScore(player, objective)) {
				throw new CommandUsageException(StringTable5.strings[0x67a9 & ~0x7c86], objective.getName(), player);
			} else {
				// A fixed string in the min slot means no lower bound, so Integer.MIN_VALUE is
				// used.
				int min = args[i].equals(StringTableQ.strings[0x14c & 0x1cc]) ? Integer.MIN_VALUE : this.parseInt(args[i]);
				// ++i moves to the max slot before the length check. With 5 arguments, i becomes
				// 5, which is not less than the length, so max is Integer.MAX_VALUE. A given max
				// is parsed with min as its lower limit, so max below min throws.
				int max = ++i < args.length && !args[i].equals(StringTableQ.strings[0x1de & ~0x3492]) ? this.parseIntMin(args[i], min) : Integer.MAX_VALUE;
				Score score = scoreboard.getOrCreateScore(player, objective);
				if (score.getScore() >= min && score.getScore() <= max) {
					notifyAdmins(sender, this, StringTable5.strings[0x432a & ~0x5055],
							new Object[] {Integer.valueOf(score.getScore()), Integer.valueOf(min), Integer.valueOf(max)});
				} else {
					throw new CommandUsageException(StringTable5.strings[~0x54c4 & 0x43ab], new Object[] {score.getScore(), min, max});
				}
			}
		}
	}

	/**
	 * The team name is always args[2]. findTeam throws for an unknown name, so the null check
	 * never lets an unknown team through silently.
	 */
	protected void removeTeam(CommandSender sender, String[] args) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		ScorePlayerTeam team = this.findTeam(args[2]);
		if (team != null) {
			scoreboard.removeTeam(team);
			notifyAdmins(sender, this, StringTable5.strings[0xb0d & 0x73ab], new Object[] {team.getName()});
		}
	}

	/**
	 * With readOnly true, objectives whose criterion is read-only are left out. complete uses this
	 * for positions whose handler calls getObjective with readOnly true.
	 */
	protected List<String> getEntryNames(boolean readOnly) {
		Collection<Objective> objectives = this.getScoreboard().getObjectives();
		List<String> names = Lists.newArrayList();

		for (Objective objective : objectives) {
			if (!readOnly || !objective.getCriteria().isReadOnly()) {
				names.add(objective.getName());
			}
		}

		return names;
	}

	/**
	 * With a team name, it lists that team's members, and an empty team sets the stat to 0 and
	 * then throws. Without one, it lists every team with its name, display name and member count.
	 */
	protected void listTeams(CommandSender sender, String[] args) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		if (args.length > 2) {
			ScorePlayerTeam team = this.findTeam(args[2]);
			if (team == null) {
				return;
			}

			Collection<String> members = team.getMemberNames();
			sender.setStat(CommandResultType.QUERY_RESULT, members.size());
			if (members.size() <= 0) {
				throw new CommandUsageException(StringTable5.strings[0xb3a & ~0x2c75], team.getName());
			}

			ChatMessage header = new ChatMessage(StringTable5.strings[0x70f & 0x3b6b], members.size(), team.getName());
			header.getStyle().setColor(ActionTarget.HIGHLIGHT);
			sender.sendMessage(header);
			// Member names are sent comma-joined in one message.
			sender.sendMessage(new ItemMinecartNamed(joinWithCommas(members.toArray())));
		} else {
			Collection<ScorePlayerTeam> teams = scoreboard.getTeams();
			sender.setStat(CommandResultType.QUERY_RESULT, teams.size());
			if (teams.size() <= 0) {
				throw new CommandUsageException(StringTable5.strings[0x130d & 0x47ac]);
			}
			ChatMessage header = new ChatMessage(StringTable5.strings[0x30d & ~0x1062], teams.size());
			header.getStyle().setColor(ActionTarget.HIGHLIGHT);
			sender.sendMessage(header);

			for (ScorePlayerTeam team : teams) {
				sender.sendMessage(new ChatMessage(StringTable5.strings[0x179e & 0x36e], team.getName(), team.getDisplayName(), Integer.valueOf(team.getMemberNames().size())));
			}
		}
	}

	@Override
	public int getPermissionLevel() {
		return 2;
	}

	/**
	 * Has the same structure as joinTeam but reads no team name, so names start at args[i]. A
	 * HashSet again collapses names reached twice.
	 */
	protected void leaveTeam(CommandSender sender, String[] args, int i) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		Set left = Sets.newHashSet();
		Set failed = Sets.newHashSet();
		String player;
		// With args = [group, leave] from a player, i is 2, which equals the length, so the sender
		// leaves. execute rejects that length for other senders.
		if (sender instanceof EntityPlayer && i == args.length) {
			player = this.asPlayer(sender).getName();
			if (scoreboard.removePlayerFromTeam(player)) {
				left.add(player);
			} else {
				failed.add(player);
			}
		} else {
			while (i < args.length) {
				String arg = args[i++];
				if (arg.startsWith(StringTable.strings[0x1fbc & ~0x5c73])) {
					for (Entity entity : this.getEntities(sender, arg)) {
						player = this.resolveName(sender, entity.getUniqueID().toString());
						if (scoreboard.removePlayerFromTeam(player)) {
							left.add(player);
						} else {
							failed.add(player);
						}
					}
				} else {
					player = this.resolveName(sender, arg);
					if (scoreboard.removePlayerFromTeam(player)) {
						left.add(player);
					} else {
						failed.add(player);
					}
				}
			}
		}

		if (!left.isEmpty()) {
			sender.setStat(CommandResultType.AFFECTED_ENTITIES, left.size());
			notifyAdmins(sender, this, StringTable5.strings[0x711 & 0x4373], new Object[] {Integer.valueOf(left.size()), joinWithCommas(left.toArray(new String[0]))});
		}

		if (!failed.isEmpty()) {
			// Like joinTeam, this throws after reporting any successes, so partial success still
			// ends in an exception.
			throw new CommandUsageException(StringTable5.strings[~0x4821 & 0x313], new Object[] {failed.size(), joinWithCommas(failed.toArray(new String[0]))});
		}
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandUsageException {
		if (!this.executeForAll(sender, args)) {
			if (args.length < 1) {
				throw new CommandUsageException2(StringTable5.strings[0x43d7 & ~0x7108]);
			}

			// The first group handles objectives: listing, adding, removing and setting a display
			// slot.
			if (args[0].equalsIgnoreCase(StringTable5.strings[0x3da & ~0x2d07])) {
				if (args.length == 1) {
					throw new CommandUsageException2(StringTable5.strings[0x3fb & 0x22d9]);
				}

				if (args[1].equalsIgnoreCase(StringTable.strings[0x17d & 0x2151])) {
					this.listEntries(sender);
				} else if (args[1].equalsIgnoreCase(StringTableQ.strings[0x223b & 0xf0b])) {
					// addObjective needs at least a name and a criterion at indexes 2 and 3.
					if (args.length < 4) {
						throw new CommandUsageException2(StringTable5.strings[0x62db & ~0x7501]);
					}

					this.addObjective(sender, args, 2);
				} else if (args[1].equalsIgnoreCase(StringTable.strings[0x956 & 0x7357])) {
					if (args.length != 3) {
						throw new CommandUsageException2(StringTable5.strings[0x2edf & ~0x2d24]);
					}

					this.removeEntry(sender, args[2]);
				} else {
					if (!args[1].equalsIgnoreCase(StringTable5.strings[0xfdd & ~0x2d21])) {
						throw new CommandUsageException2(StringTable5.strings[0x6db & ~0x2d26]);
					}

					// With length 3 no objective is given, and setDisplaySlot passes null for the
					// slot.
					if (args.length != 3 && args.length != 4) {
						throw new CommandUsageException2(StringTable5.strings[~0x3d22 & 0x23df]);
					}

					this.setDisplaySlot(sender, args, 2);
				}
			} else if (args[0].equalsIgnoreCase(StringPool.strings[0x2aac & 0x55a0])) {
				if (args.length == 1) {
					throw new CommandUsageException2(StringTable5.strings[0x53de & 0x26fe]);
				}

				if (args[1].equalsIgnoreCase(StringTable.strings[0x1b73 & 0x551])) {
					if (args.length > 3) {
						throw new CommandUsageException2(StringTable5.strings[~0x6d20 & 0x26df]);
					}

					this.listScores(sender, args);
				} else if (args[1].equalsIgnoreCase(StringTableQ.strings[0x5a1b & 0x24b])) {
					// The three modifyScore subcommands each need player, objective and amount, so
					// at least 5 arguments.
					if (args.length < 5) {
						throw new CommandUsageException2(StringTable5.strings[~0x790b & 0x53e3]);
					}

					this.modifyScore(sender, args, 2);
				} else if (args[1].equalsIgnoreCase(StringTable.strings[0x5d57 & ~0x7e81])) {
					if (args.length < 5) {
						throw new CommandUsageException2(StringTable5.strings[~0x7d14 & 0x5fe1]);
					}

					this.modifyScore(sender, args, 2);
				} else if (args[1].equalsIgnoreCase(StringTableQ.strings[0x6207 & 0x207])) {
					if (args.length < 5) {
						throw new CommandUsageException2(StringTable5.strings[0xbe6 & 0x12e2]);
					}

					this.modifyScore(sender, args, 2);
				} else if (args[1].equalsIgnoreCase(StringTable5.strings[0x2e3 & 0x2f7])) {
					if (args.length != 3 && args.length != 4) {
						throw new CommandUsageException2(StringTable5.strings[~0x3d1b & 0x13ed]);
					}

					this.resetScores(sender, args, 2);
				} else if (args[1].equalsIgnoreCase(StringTable5.strings[0x1be5 & ~0x5d1a])) {
					if (args.length != 4) {
						throw new CommandUsageException2(StringTable5.strings[~0xd19 & 0xae6]);
					}

					this.enableTrigger(sender, args, 2);
				} else if (args[1].equalsIgnoreCase(StringTable5.strings[0x3ef7 & 0x2ef])) {
					// testScore takes min at index 4 and an optional max at index 5.
					if (args.length != 5 && args.length != 6) {
						throw new CommandUsageException2(StringTable5.strings[0xeeb & 0x42ec]);
					}

					this.testScore(sender, args, 2);
				} else {
					if (!args[1].equalsIgnoreCase(StringTable5.strings[0x2f9 & 0x4ee9])) {
						throw new CommandUsageException2(StringTable5.strings[~0x7c21 & 0x22de]);
					}

					// operateScores reads fixed indexes 2 to 6, so exactly 7 arguments are
					// required.
					if (args.length != 7) {
						throw new CommandUsageException2(StringTable5.strings[0x2ea & ~0x2511]);
					}

					this.operateScores(sender, args, 2);
				}
			} else {
				// Any first word outside the three groups ends here.
				if (!args[0].equalsIgnoreCase(StringTable3.strings[~0x4667 & 0x1ae])) {
					throw new CommandUsageException2(StringTable5.strings[~0x7d28 & 0x6ad7]);
				}

				if (args.length == 1) {
					throw new CommandUsageException2(StringTable5.strings[0x6eb & 0x6aeb]);
				}

				if (args[1].equalsIgnoreCase(StringTable.strings[~0x5ea4 & 0x151])) {
					if (args.length > 3) {
						throw new CommandUsageException2(StringTable5.strings[0x12ed & 0x6fc]);
					}

					this.listTeams(sender, args);
				} else if (args[1].equalsIgnoreCase(StringTableQ.strings[0x1e0b & ~0x1c44])) {
					if (args.length < 3) {
						throw new CommandUsageException2(StringTable5.strings[0x52ed & 0x26fd]);
					}

					this.addTeam(sender, args, 2);
				} else if (args[1].equalsIgnoreCase(StringTable.strings[~0x3c81 & 0x3d56])) {
					if (args.length != 3) {
						throw new CommandUsageException2(StringTable5.strings[~0x7011 & 0x52ee]);
					}

					this.removeTeam(sender, args);
				} else if (args[1].equalsIgnoreCase(StringTable.strings[0x48bd & 0x107c])) {
					if (args.length != 3) {
						throw new CommandUsageException2(StringTable5.strings[0x4bef & 0x26ff]);
					}

					this.emptyTeam(sender, args);
				} else if (args[1].equalsIgnoreCase(StringTable5.strings[0x198d & 0x2388])) {
					// Requires either at least one name after the team (length 4 or more) or
					// exactly length 3 from a player, who then joins alone.
					if (args.length < 4 && (args.length != 3 || !(sender instanceof EntityPlayer))) {
						throw new CommandUsageException2(StringTable5.strings[~0x150e & 0x2f0]);
					}

					this.joinTeam(sender, args, 2);
				} else if (args[1].equalsIgnoreCase(StringTable5.strings[0x22ff & 0x57f1])) {
					// Length 2 is allowed only for a player sender, who then leaves alone.
					if (args.length < 3 && !(sender instanceof EntityPlayer)) {
						throw new CommandUsageException2(StringTable5.strings[0x2f2 & 0x46f2]);
					}

					this.leaveTeam(sender, args, 2);
				} else {
					if (!args[1].equalsIgnoreCase(StringTable5.strings[0x17f3 & ~0x7504])) {
						throw new CommandUsageException2(StringTable5.strings[~0x7d14 & 0x16eb]);
					}

					// Length 4 lets modifyTeam report the allowed values for the option. Length 5
					// supplies the value.
					if (args.length != 4 && args.length != 5) {
						throw new CommandUsageException2(StringTable5.strings[~0x1d08 & 0x6f4]);
					}

					this.modifyTeam(sender, args, 2);
				}
			}
		}
	}

	/**
	 * Each call fetches the board again from GameServer's world 0, so no board reference is kept
	 * between calls.
	 */
	protected Scoreboard getScoreboard() {
		return GameServer.getInstance().getWorld(0).getScoreboard();
	}

	/**
	 * The objective is looked up with readOnly false, so objectives with read-only criteria can
	 * also be removed. Unknown names throw inside getObjective.
	 */
	protected void removeEntry(CommandSender sender, String name) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		Objective objective = this.getObjective(name, false);
		scoreboard.removeObjective(objective);
		notifyAdmins(sender, this, StringTable5.strings[0x2795 & 0x1b15], new Object[] { name });
	}

	/**
	 * args[i] is the slot name, and args[i + 1], when the length is 4, is the objective. The
	 * objective is looked up before the slot is checked, so an unknown objective is reported even
	 * when the slot name is also invalid.
	 */
	protected void setDisplaySlot(CommandSender sender, String[] args, int i) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		String slotName = args[i++];
		int slot = Scoreboard.getDisplaySlotIndex(slotName);
		Objective objective = null;
		if (args.length == 4) {
			String objectiveName = args[i];
			objective = this.getObjective(objectiveName, false);
		}

		// getDisplaySlotIndex gives a negative index for an unknown slot name.
		if (slot < 0) {
			throw new CommandUsageException(StringTable5.strings[0x233b & ~0x3ce6], new Object[] { slotName });
		} else {
			// A null objective, given when only the slot was named, gets the shorter notice
			// without an objective name.
			scoreboard.setObjectiveInSlot(slot, objective);
			if (objective != null) {
				notifyAdmins(sender, this, StringTable5.strings[0x4b7b & 0x231a], new Object[] { Scoreboard.getDisplaySlotName(slot), objective.getName() });
			} else {
				notifyAdmins(sender, this, StringTable5.strings[0x633b & 0x1b1b], new Object[] { Scoreboard.getDisplaySlotName(slot) });
			}
		}
	}

	/*
	 * Runs the command once per scoreboard player when a player argument is the wildcard.
	 */
	private boolean executeForAll(CommandSender sender, String[] args) throws CommandUsageException {
		// Every argument is scanned, but the fixed string counts only at positions
		// isPlayerArgument accepts. A second match throws before anything runs.
		int index = -1;

		for (int k = 0; k < args.length; ++k) {
			if (this.isPlayerArgument(args, k) && StringTableQ.strings[0x4f5f & ~0x7e13].equals(args[k])) {
				if (index >= 0) {
					throw new CommandUsageException(StringTable5.strings[0x26f5 & 0x3ff]);
				}

				index = k;
			}
		}

		if (index < 0) {
			return false;
		} else {
			// The player names are copied first so the loop iterates a snapshot while the reruns
			// change the board.
			List<String> players = Lists.newArrayList(this.getScoreboard().getPlayerNames());
			String original = args[index];
			List<String> succeeded = Lists.newArrayList();

			for (String player : players) {
				// The shared args array is changed in place, and execute is called again on it.
				// That rerun finds no match at this index.
				args[index] = player;

				try {
					this.execute(sender, args);
					succeeded.add(player);
				} catch (CommandUsageException e) {
					ChatMessage message = new ChatMessage(e.getMessage(), e.getUsageArgs());
					message.getStyle().setColor(ActionTarget.ERROR);
					sender.sendMessage(message);
				}
			}

			// The array is restored only after all runs, and the AFFECTED_ENTITIES stat counts the
			// successful players.
			args[index] = original;
			sender.setStat(CommandResultType.AFFECTED_ENTITIES, succeeded.size());
			// If every run failed, or the board had no players, the wildcard run throws.
			if (succeeded.size() == 0) {
				throw new CommandUsageException2(StringTable5.strings[0x3f6 & 0x6fe]);
			}

			return true;
		}
	}

	/**
	 * Throws for an unknown name. With readOnly true, it also throws when the criterion is
	 * read-only, which is used wherever the score will be written.
	 */
	protected Objective getObjective(String name, boolean readOnly) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		Objective objective = scoreboard.getObjective(name);
		if (objective == null) {
			throw new CommandUsageException(StringTable5.strings[0x2f7 & 0x1af7], new Object[] { name });
		} else if (readOnly && objective.getCriteria().isReadOnly()) {
			throw new CommandUsageException(StringTable5.strings[0x6fc & 0x2fa], new Object[] { name });
		} else {
			return objective;
		}
	}

	@Override
	public String getUsage(CommandSender sender) {
		return StringTable5.strings[~0x6d08 & 0x63d7];
	}

	/**
	 * The member names are copied before the loop so removal does not iterate the team's own
	 * member collection. The stat is set before the empty check, so an empty team records 0 and
	 * then throws.
	 */
	protected void emptyTeam(CommandSender sender, String[] args) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		ScorePlayerTeam team = this.findTeam(args[2]);
		if (team != null) {
			Collection<String> members = Lists.newArrayList(team.getMemberNames());
			sender.setStat(CommandResultType.AFFECTED_ENTITIES, members.size());
			if (members.isEmpty()) {
				throw new CommandUsageException(StringTable5.strings[0x3b3 & 0x4b1b], new Object[] { team.getName() });
			} else {
				for (String member : members) {
					// Uses the two-argument removePlayerFromTeam, which names the team, unlike
					// leaveTeam's single-argument call.
					scoreboard.removePlayerFromTeam(member, team);
				}

				notifyAdmins(sender, this, StringTable5.strings[0x6796 & 0x31c], new Object[] { members.size(), team.getName() });
			}
		}
	}

	@Override
	public boolean isPlayerArgument(String[] args, int i) {
		return !args[0].equalsIgnoreCase(StringPool.strings[0x10a0 & 0x4a0]) ? args[0].equalsIgnoreCase(StringTable3.strings[0x1189 & ~0x5657]) && i == 2
				: args.length > 1 && args[1].equalsIgnoreCase(StringTable5.strings[0x3fd & 0x2eb]) ? i == 2 || i == 5 : i == 2;
	}

	/**
	 * Throws instead of returning null for an unknown name, so callers always receive a team.
	 */
	protected ScorePlayerTeam findTeam(String name) throws CommandUsageException {
		Scoreboard scoreboard = this.getScoreboard();
		ScorePlayerTeam team = scoreboard.getTeam(name);
		if (team == null) {
			throw new CommandUsageException(StringTable5.strings[0xbf9 & 0x16ff], new Object[] { name });
		} else {
			return team;
		}
	}
}
