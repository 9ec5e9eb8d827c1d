/*
 * Shared base for commands and a library of static argument helpers. The helpers parse booleans,
 * ints, longs, doubles and coordinates with range checks, resolve players and entities from
 * selectors, UUIDs or names, look up items and blocks in their registries, build text and
 * completion lists, and forward notifications. Instance methods give defaults that subclasses
 * override: permission level 4, no aliases, no completions, no player argument. Some helpers
 * rethrow checked exceptions through sneakyThrow without declaring them. The static listener is
 * shared by every command and must be set with setListener before notifications go anywhere.
 */
package unnamed;

import com.google.common.base.Functions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class CommandBase implements Command {

	/**
	 * Set through setListener; while it is null, notifyCommand silently drops every notification.
	 */
	private static CommandListener listener;

	@Override
	public int compareTo(Command obj) {
		return this.compareByName(obj);
	}

	public int getPermissionLevel() {
		return 4;
	}

	@Override
	public boolean canUse(CommandSender player) {
		// Passes both the required level and the command name to the sender; BlockDataCommand and
		// ReplaceCommand lower the level to 2 by overriding getPermissionLevel.
		return player.hasPermission(this.getPermissionLevel(), this.getName());
	}

	@Override
	public List<String> getAliases() {
		return Collections.<String>emptyList();
	}

	@Override
	public List<String> complete(CommandSender player, String[] args, BlockPos choiceFor) {
		return null;
	}

	public static boolean parseBoolean(String str) throws CommandUsageException {
		// Two table strings mean true and two others mean false. The comparison is exact and
		// case-sensitive, and any other input throws with str as the message argument.
		if (str.equals(StringTableE.strings[0x5e7 & 0x196e]) || str.equals(MessageKeys.strings[0x232a & 0xbac])) {
			return true;
		} else if (!str.equals(StringTableE.strings[0x4177 & 0x9ea]) && !str.equals(CommandStrings.strings[0xef & 0x365e])) {
			throw new CommandUsageException(ShaderStringTable.strings[0x1df & 0x31ff], new Object[] { str });
		} else {
			return false;
		}
	}

	/**
	 * Tries a player first, then any entity's UUID, the name that the scoreboard keeps it by. Returns
	 * the text unchanged only when it is not a selector; an unmatched selector still throws.
	 */
	public static String resolveName(CommandSender player, String str) throws CommandException {
		try {
			return resolvePlayer(player, str).getName();
		} catch (TargetNotFoundException notFoundEx) {
			try {
				// getEntity throws CommandException without declaring it
				if (false) {
					throw (CommandException) null;
				}
				return getEntity(player, str).getUniqueID().toString();
			} catch (CommandException cmdEx) {
				if (!CommandHelper.matchesSelector(str)) {
					return str;
				} else {
					throw cmdEx;
				}
			}
		}
	}

	public static boolean startsWithIgnoreCase(String str, String prefix) {
		// True when the second argument begins with the first, ignoring case, over the first
		// argument's length. For example, ("ab", "ABc") gives true, and a first argument longer
		// than the second gives false.
		return prefix.regionMatches(true, 0, str, 0, str.length());
	}

	public static Item getItemByName(CommandSender player, String id) throws InvalidNumberException {
		ResourceLocation res = new ResourceLocation(id);
		Item item = Item.registry.get(res);
		if (item == null) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x69f3 & ~0x7e18], new Object[] { res });
		} else {
			return item;
		}
	}

	public static <T extends Entity> T resolveEntity(CommandSender player, String str, Class<? extends T> npcClass) {
		try {
			// Lookup order is a selector match of the requested class, then an online player name,
			// then the text as a UUID against server entities and then players. Text that is not a
			// UUID ends the search with a CommandException.
			Entity entity = CommandHelper.findSingle(player, str, npcClass);
			GameServer server = GameServer.getInstance();
			if (entity == null) {
				entity = server.getPlayerList().getPlayerByName(str);
			}

			if (entity == null) {
				try {
					UUID uuid = UUID.fromString(str);
					entity = server.getEntityByUuid(uuid);
					if (entity == null) {
						entity = server.getPlayerList().getPlayerByUuid(uuid);
					}
				} catch (IllegalArgumentException argEx) {
					throw new CommandException(ShaderStringTable.strings[0x45ef & ~0x7e1e]);
				}
			}

			// A found entity of the wrong class also throws, and this isAssignableFrom test is
			// what backs the unchecked cast below.
			if (entity != null && npcClass.isAssignableFrom(entity.getClass())) {
				return (T) entity;
			} else {
				throw new CommandException();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static List<String> getMatches(String[] args, Collection<?> collection) {
		// Only the last argument, the one being typed, is matched; args must be non-empty or this
		// throws ArrayIndexOutOfBoundsException.
		String prefix = args[args.length - 1];
		List<String> result = Lists.<String>newArrayList();
		if (!collection.isEmpty()) {
			for (String str : Iterables.transform(collection, Functions.toStringFunction())) {
				if (startsWithIgnoreCase(prefix, str)) {
					result.add(str);
				}
			}

			// This second pass runs only when no full string matched. It matches ResourceLocation
			// elements by getPath() instead, but still returns their full string form.
			if (result.isEmpty()) {
				for (Object obj : collection) {
					if ((obj instanceof ResourceLocation)
							&& startsWithIgnoreCase(prefix, ((ResourceLocation) obj).getPath())) {
						result.add(String.valueOf(obj));
					}
				}
			}
		}

		return result;
	}

	/**
	 * Joins args from start onward as literal text, without resolving selectors.
	 */
	public static TextComponent buildMessage(CommandSender p, String[] args, int start) throws TargetNotFoundException {
		return buildComponent(p, args, start, false);
	}

	/**
	 * Like resolveName without the entity step: returns a player's name when one resolves, the raw
	 * text when it is not a selector, and otherwise rethrows the TargetNotFoundException.
	 */
	public static String getNameOrLiteral(CommandSender p, String arg) throws TargetNotFoundException {
		try {
			return resolvePlayer(p, arg).getName();
		} catch (TargetNotFoundException e) {
			if (!CommandHelper.matchesSelector(arg)) {
				return arg;
			} else {
				throw e;
			}
		}
	}

	public static TextComponent buildComponent(CommandSender sender, String[] args, int start, boolean resolveElement)
			throws TargetNotFoundException {
		// Starts from a component built from a table string, and every argument after the first is
		// preceded by separator text. A start equal to args.length gives just that starting
		// component.
		TextComponent text = new ItemMinecartNamed(CommandStrings.strings[0x18b5 & 0x417]);

		for (int i = start; i < args.length; ++i) {
			if (i > start) {
				text.appendText(CommandStrings.strings[~0x7fa2 & 0x504f]);
			}

			TextComponent comp = new ItemMinecartNamed(args[i]);
			if (resolveElement) {
				// A null result keeps the literal text for a plain word but throws for a selector
				// that matched nothing; a non-null result replaces the literal.
				TextComponent resLiteralText = CommandHelper.resolveSelection(sender, args[i]);
				if (resLiteralText == null) {
					if (CommandHelper.matchesSelector(args[i])) {
						throw new TargetNotFoundException();
					}
				} else {
					comp = resLiteralText;
				}
			}

			text.appendSibling(comp);
		}

		return text;
	}

	public static BlockPos getPosition(CommandSender player, String[] args, int start, boolean useFullCoordinates)
			throws InvalidNumberException {
		// Each coordinate is resolved against the sender's own block position, so relative
		// arguments are offsets from it. X and Z are bounded to plus or minus 30000000 and Y to 0
		// through 256, and Y is never centred. Reads args[start] through args[start + 2], which
		// must exist.
		BlockPos blockpos = player.getPosition();
		return new BlockPos(parseCoordinateRange(blockpos.getX(), args[start], -30000000, 30000000,
				useFullCoordinates), parseCoordinateRange(blockpos.getY(), args[start + 1], 0, 256, false),
				parseCoordinateRange(blockpos.getZ(), args[start + 2], -30000000, 30000000,
						useFullCoordinates));
	}

	public static int parseIntMin(String arg, int minimum) throws InvalidNumberException {
		return parseIntRange(arg, minimum, Integer.MAX_VALUE);
	}

	public static int parseIntRange(String arg, int minimum, int i) throws InvalidNumberException {
		int j = parseInt(arg);
		// Both bounds are inclusive; parseIntMin passes Integer.MAX_VALUE as the upper bound, so
		// only the minimum matters there.
		if (j < minimum) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x1fb & ~0x2c20], new Object[] { Integer.valueOf(j), minimum });
		} else if (j > i) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x53de & 0x1fc], new Object[] { Integer.valueOf(j), i });
		} else {
			return j;
		}
	}

	public static List<String> getCoordinateSuggestions(String[] args, int start, BlockPos blockPos) {
		if (blockPos == null) {
			return null;
		} else {
			String str;
			// The position of the argument being typed picks the axis: start gives X, start + 1
			// gives Y, start + 2 gives Z, and any other position gives null. For example, start 0
			// with three args offers blockPos's Z.
			if (args.length - 1 == start) {
				str = Integer.toString(blockPos.getX());
			} else {
				if (args.length - 1 != start + 1) {
					if (args.length - 1 != start + 2) {
						return null;
					}

					str = Integer.toString(blockPos.getZ());
					return Lists.newArrayList(new String[] { str });
				}

				str = Integer.toString(blockPos.getY());
			}

			return Lists.newArrayList(new String[] { str });
		}
	}

	public static int parseInt(String str) throws InvalidNumberException {
		try {
			// Integer.parseInt rejects text outside the int range as well as non-numbers, and both
			// become InvalidNumberException.
			return Integer.parseInt(str);
		} catch (NumberFormatException numEx) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x1da & 0x55de], new Object[] { str });
		}
	}

	public static TextComponent joinComponents(List<TextComponent> components) {
		TextComponent list = new ItemMinecartNamed(CommandStrings.strings[0x415 & 0x1195]);

		for (int i = 0; i < components.size(); ++i) {
			if (i > 0) {
				// The last component is preceded by one table string and earlier ones by another.
				// A single-element list gets no separator, and an empty list yields only the
				// starting component.
				if (i == components.size() - 1) {
					list.appendText(ShaderStringTable.strings[0x25ff & ~0x361a]);
				} else if (i > 0) {
					list.appendText(CommandStrings.strings[~0x3c30 & 0x4cb]);
				}
			}

			list.appendSibling(components.get(i));
		}

		return list;
	}

	public static double parseCoordinate(double base, String arg, boolean hasMax) throws InvalidNumberException {
		return parseCoordinateRange(base, arg, -30000000, 30000000, hasMax);
	}

	public static List<Entity> getEntities(CommandSender p, String arg) {
		// A selector may yield many entities. Plain text yields a one-element list from getEntity,
		// which throws rather than adding null when nothing matches.
		return CommandHelper.matchesSelector(arg)
				? CommandHelper.findEntities(p, arg, Entity.class)
				: Lists.newArrayList(new Entity[] { getEntity(p, arg) });
	}

	public static CoordinateValue parseRelativeCoordinate(double base, String arg, boolean hasMax)
			throws InvalidNumberException {
		return parseRelativeRange(base, arg, -30000000, 30000000, hasMax);
	}

	public static void notifyAdmins(CommandSender player, Command cmd, String message, Object... args) {
		notifyCommand(player, cmd, 0, message, args);
	}

	public static long parseLongRange(String arg, long minimum, long i) throws InvalidNumberException {
		long k = parseLong(arg);
		// Same inclusive bound checks as parseIntRange, applied to long values.
		if (k < minimum) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x31db & 0xfdf], new Object[] { Long.valueOf(k), minimum });
		} else if (k > i) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x9dc & ~0x7e21], new Object[] { Long.valueOf(k), i });
		} else {
			return k;
		}
	}

	public static void notifyCommand(CommandSender sender, Command cmd, int mode, String internalName,
			Object... data) {
		if (listener != null) {
			listener.send(sender, cmd, mode, internalName, data);
		}
	}

	public static void setListener(CommandListener l) {
		listener = l;
	}

	public static double parseDoubleMin(String arg, double minimum) throws InvalidNumberException {
		return parseDoubleRange(arg, minimum, Double.MAX_VALUE);
	}

	public static double parseCoordinateRange(double base, String arg, int minimum, int i, boolean useFullCentralCoordinates)
			throws InvalidNumberException {
		// A leading marker string makes the value relative to base. A NaN base cannot serve as an
		// origin, so relative input with a NaN base throws.
		boolean relative = arg.startsWith(ShaderStringTable.strings[~0x7e19 & 0x1e2]);
		if (relative && Double.isNaN(base)) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x19fa & ~0x7e25], new Object[] { Double.valueOf(base) });
		} else {
			double computedValue = relative ? base : 0.0;
			// A relative arg made of just the marker yields base itself. Otherwise the parsed
			// number is added, and when centring is asked for, an absolute value lacking the
			// hasDecimalPoint string gets 0.5 more. For example, base 10.0 with a relative
			// remainder of 5 gives 15.0, and an absolute 5 with centring gives 5.5.
			if (!relative || arg.length() > 1) {
				boolean hasDecimalPoint = arg.contains(CommandStrings.strings[0x200d & 0x20f]);
				if (relative) {
					// The marker is stripped before parsing, but the decimal check above already
					// saw the whole arg.
					arg = arg.substring(1);
				}

				computedValue += parseDoubleFinite(arg);
				if (!hasDecimalPoint && !relative && useFullCentralCoordinates) {
					computedValue += 0.5;
				}
			}

			// A minimum and maximum of both 0 turn the range check off. Otherwise both bounds are
			// inclusive and apply to the final value, base included.
			if (minimum != 0 || i != 0) {
				if (computedValue < minimum) {
					throw new InvalidNumberException(ShaderStringTable.strings[0x7dd & ~0x1e02],
							new Object[] { Double.valueOf(computedValue), Integer.valueOf(minimum) });
				}

				if (computedValue > i) {
					throw new InvalidNumberException(ShaderStringTable.strings[0x31ff & 0x9de],
							new Object[] { Double.valueOf(computedValue), Integer.valueOf(i) });
				}
			}

			return computedValue;
		}
	}

	public static String joinCollection(Collection<String> collection) {
		return joinWithCommas(collection.toArray(new String[0]));
	}

	public static String joinWithCommas(Object[] objects) {
		StringBuilder str = new StringBuilder();

		for (int i = 0; i < objects.length; ++i) {
			// Each element's toString is used, so a null element throws NullPointerException; an
			// empty array gives an empty string.
			String s = objects[i].toString();
			if (i > 0) {
				if (i == objects.length - 1) {
					str.append(ShaderStringTable.strings[~0x781a & 0x41f5]);
				} else {
					str.append(CommandStrings.strings[0x61cb & 0x8cf]);
				}
			}

			str.append(s);
		}

		return str.toString();
	}

	public static CoordinateValue parseRelativeRange(double base, String arg, int minimum, int maximum, boolean centerBlock)
			throws InvalidNumberException {
		boolean relative = arg.startsWith(ShaderStringTable.strings[0xbe2 & 0x51ea]);
		if (relative && Double.isNaN(base)) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x5dfa & 0x3de], new Object[] { Double.valueOf(base) });
		} else {
			double offset = 0.0D;
			// Same relative and centring rules as parseCoordinateRange, but base is kept out of
			// offset.
			if (!relative || arg.length() > 1) {
				boolean hasDecimalPoint = arg.contains(CommandStrings.strings[0x3a0d & 0x5d]);
				if (relative) {
					arg = arg.substring(1);
				}

				offset += parseDoubleFinite(arg);
				if (!hasDecimalPoint && !relative && centerBlock) {
					offset += 0.5D;
				}
			}

			// Here the bounds apply to offset alone, before base is added, so a relative offset of
			// 5 passes even when base plus 5 lies outside the range.
			if (minimum != 0 || maximum != 0) {
				if (offset < minimum) {
					throw new InvalidNumberException(ShaderStringTable.strings[0x17df & 0x1dd],
							new Object[] { Double.valueOf(offset), Integer.valueOf(minimum) });
				}

				if (offset > maximum) {
					throw new InvalidNumberException(ShaderStringTable.strings[~0x3e21 & 0x29df],
							new Object[] { Double.valueOf(offset), Integer.valueOf(maximum) });
				}
			}

			// value is offset plus base for relative input and offset alone for absolute input;
			// the relative flag lets callers tell the two apart.
			return new CoordinateValue(offset + (relative ? base : 0.0), offset, relative);
		}
	}

	public static ServerPlayer asPlayer(CommandSender player) throws TargetNotFoundException {
		// Succeeds only when the sender itself is a ServerPlayer; any other sender throws
		// TargetNotFoundException.
		if (player instanceof ServerPlayer) {
			return (ServerPlayer) player;
		} else {
			throw new TargetNotFoundException(ShaderStringTable.strings[0x9e0 & ~0x3c1f]);
		}
	}

	public static Entity getEntity(CommandSender player, String str) {
		return resolveEntity(player, str, Entity.class);
	}

	public static double parseDoubleFinite(String arg) {
		try {
			try {
				double d0 = Double.parseDouble(arg);
				// Double.parseDouble accepts NaN and infinity spellings, so finiteness is checked
				// separately and rejected with its own message.
				if (!Doubles.isFinite(d0)) {
					throw new InvalidNumberException(ShaderStringTable.strings[~0x7625 & 0x27da], new Object[] { arg });
				} else {
					return d0;
				}
			} catch (NumberFormatException numEx) {
				throw new InvalidNumberException(ShaderStringTable.strings[0x59de & 0x7db], new Object[] { arg });
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public int compareByName(Command cmd) {
		return this.getName().compareTo(cmd.getName());
	}

	public static List<String> getCompletions(String[] args, String... choose) {
		return getMatches(args, Arrays.<String>asList(choose));
	}

	public static List<String> getCompletions(String[] args, Collection<?> collection) {
		return getMatches(args, collection);
	}

	public static List<String> getMatches(String[] args, String... choose) {
		return getCompletions(args, choose);
	}

	public static String joinArgs(String[] arr, int start) {
		StringBuilder str = new StringBuilder();

		for (int i = start; i < arr.length; ++i) {
			if (i > start) {
				str.append(CommandStrings.strings[0x136d & 0xc5f]);
			}

			str.append(arr[i]);
		}

		return str.toString();
	}

	public static Block getBlockState(CommandSender source, String str) throws InvalidNumberException {
		ResourceLocation res = new ResourceLocation(str);
		// An unknown id throws with one message, and an id the registry holds but maps to null
		// throws with another.
		if (!Block.registry.containsKey(res)) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x1fef & 0x41e4], new Object[] { res });
		} else {
			Block block = Block.registry.get(res);
			if (block == null) {
				throw new InvalidNumberException(ShaderStringTable.strings[0x25ec & 0x3e4], new Object[] { res });
			} else {
				return block;
			}
		}
	}

	public static ServerPlayer resolvePlayer(CommandSender source, String arg) throws TargetNotFoundException {
		// Tries a selector, then the text as a UUID among online players, then the text as a
		// player name. Text that is not a valid UUID simply moves on to the name lookup.
		ServerPlayer player = CommandHelper.findPlayer(source, arg);
		if (player == null) {
			try {
				UUID uuid = UUID.fromString(arg);
				player = GameServer.getInstance().getPlayerList().getPlayerByUuid(uuid);
			} catch (IllegalArgumentException iaEx) {
				// not a UUID, fall back to the name lookup
			}
		}

		if (player == null) {
			player = GameServer.getInstance().getPlayerList().getPlayerByName(arg);
		}

		if (player == null) {
			throw new TargetNotFoundException();
		} else {
			return player;
		}
	}

	public static long parseLong(String arg) throws InvalidNumberException {
		try {
			return Long.parseLong(arg);
		} catch (NumberFormatException numEx) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x79de & 0x1fa], new Object[] { arg });
		}
	}

	public static List<String> getAxisCompletions(String[] choiceFor, int element, BlockPos cursor) {
		if (cursor == null) {
			return null;
		} else {
			String str;
			// Two-axis variant: element gives X and element + 1 gives Z. Any other position, or a
			// null cursor, gives null.
			if (choiceFor.length - 1 == element) {
				str = Integer.toString(cursor.getX());
			} else {
				if (choiceFor.length - 1 != element + 1) {
					return null;
				}

				str = Integer.toString(cursor.getZ());
			}

			return Lists.newArrayList(new String[] { str });
		}
	}

	@Override
	public boolean isPlayerArgument(String[] cmdArgs, int argValue) {
		return false;
	}

	public static double parseDoubleRange(String arg, double minimum, double i) throws InvalidNumberException {
		// Parsed through parseDoubleFinite, so NaN and infinite input fail before the inclusive
		// bound checks. parseDoubleMin uses Double.MAX_VALUE as the upper bound.
		double j = parseDoubleFinite(arg);
		if (j < minimum) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x41dd & 0xddd], new Object[] { Double.valueOf(j), minimum });
		} else if (j > i) {
			throw new InvalidNumberException(ShaderStringTable.strings[0x3de & 0x49de], new Object[] { Double.valueOf(j), i });
		} else {
			return j;
		}
	}

	// Rethrows any throwable, including checked exceptions, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable propagates as it is.
		// The RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

}
