/*
 * Resolves a selector string to a list of entities. findEntities matches the string against
 * selectorPattern, parses the argument text into a key-to-value map, and rejects it early if
 * validateTeam fails. For each candidate world it then builds Guava predicates from that map and
 * collects the entities that pass all of them. The combined results are sorted or shuffled by mode
 * and trimmed to a limit. findSingle, findPlayer, resolveSelection and isPlural reuse the same
 * parsing, and the three static patterns and limitKeys are set once when the class loads.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandHelper {
   /**
    * Group 1 of a match is read as the mode and group 2 as the raw argument text; findEntities,
    * isPlural and matchesSelector all require the whole string to match.
    */
   private static final Pattern selectorPattern = Pattern.compile(GhastNbtKeys.strings[~0x2400 & 0x239e]);
   private static final Pattern keyValuePattern;
   private static final Pattern trailingPairPattern;
   /**
    * Filled in the static initializer and read only by hasLimitKey.
    */
   private static final Set<String> limitKeys;

   /**
    * An absent key returns fallback directly; a present value is parsed by MathHelper.parseInt,
    * which is given the same fallback.
    */
   private static int intOrDefault(Map<String, String> params, String key, int fallback) {
      return params.containsKey(key) ? MathHelper.parseInt(params.get(key), fallback) : fallback;
   }

   /**
    * Takes every parameter whose key starts with a GhastNbtKeys prefix and is longer than a
    * GhastNbtKeys string. The rule name is the key with that string's length cut from the front,
    * and the value is parsed as an int defaulting to 1.
    */
   public static Map<String, Integer> collectScoreRules(Map<String, String> params) {
      Map rules = Maps.newHashMap();

      for(String key : params.keySet()) {
         if (key.startsWith(GhastNbtKeys.strings[~0x3040 & 0x339d]) && key.length() > GhastNbtKeys.strings[0x679d & 0x13bf].length()) {
            rules.put(key.substring(GhastNbtKeys.strings[0x39d & 0xfbf].length()), MathHelper.parseInt(params.get(key), 1));
         }
      }

      return rules;
   }

   /**
    * The filter is added only when there is a position and at least one bound is 0 or more. Each
    * bound is passed with its square, e.g. 5 with 25; an absent bound stays -1, with square 1.
    */
   private static List<Predicate<Entity>> buildRangeFilters(Map<String, String> params, BlockPos pos) {
      List filters = Lists.newArrayList();
      int minDist = intOrDefault(params, GhastNbtKeys.strings[~0x7c64 & 0x3d3], -1);
      int maxDist = intOrDefault(params, GhastNbtKeys.strings[0x678e & 0x1b8e], -1);
      if (pos != null && (minDist >= 0 || maxDist >= 0)) {
         filters.add(new BoxRangeFilter(pos, minDist, minDist * minDist, maxDist, maxDist * maxDist));
      }

      return filters;
   }

   /**
    * Each axis takes its own parameter or else the matching coordinate of fallback. All three
    * getters run eagerly, so fallback must not be null.
    */
   private static BlockPos buildPosition(Map<String, String> params, BlockPos fallback) {
      return new BlockPos(intOrDefault(params, StringTableQ.strings[0x50fe & 0xd8e], fallback.getX()), intOrDefault(params, StringTableQ.strings[0x8b1 & 0x6090], fallback.getY()), intOrDefault(params, StringTableQ.strings[0x64b3 & ~0x6c6d], fallback.getZ()));
   }

   /**
    * Any limit key confines the search to the source's player. Otherwise every world held by
    * GameServer is searched.
    */
   private static List<World> resolveSources(CommandSender source, Map<String, String> params) {
      List sources = Lists.newArrayList();
      if (hasLimitKey(params)) {
         sources.add(source.getEntityWorld());
      } else {
         Collections.addAll(sources, GameServer.getInstance().worlds);
      }

      return sources;
   }

   /**
    * Returns an empty list when the selector does not fully match, when source.hasPermission(1,
    * ...) is false, or when validateTeam rejects the parameters. Filters are rebuilt for each
    * world from the same params and basePos.
    */
   public static <T extends Entity> List<T> findEntities(CommandSender source, String selector, Class<? extends T> type) {
      Matcher matcher = selectorPattern.matcher(selector);
      if (matcher.matches() && source.hasPermission(1, GhastNbtKeys.strings[0x23bc & ~0x7073])) {
         Map params = parseArguments(matcher.group(2));
         if (!validateTeam(source, params)) {
            return Collections.emptyList();
         } else {
            String mode = matcher.group(1);
            // Any coordinate given in the parameters replaces the source's own coordinate on that
            // axis only.
            BlockPos basePos = buildPosition(params, source.getPosition());
            List<World> worlds = resolveSources(source, params);
            List results = Lists.newArrayList();

            for(World world : worlds) {
               // Null entries in the world list are skipped.
               if (world != null) {
                  List filters = Lists.newArrayList();
                  filters.addAll(buildNameFilters(params, mode));
                  filters.addAll(buildLevelFilters(params));
                  filters.addAll(buildEntityIdFilters(params));
                  filters.addAll(buildTeamFilters(params));
                  filters.addAll(buildScoreFilters(params));
                  filters.addAll(buildDisplayNameFilters(params));
                  filters.addAll(buildRangeFilters(params, basePos));
                  filters.addAll(buildRotationFilters(params));
                  results.addAll(collectEntities(params, type, filters, mode, world, basePos));
               }
            }

            // Sorting and the limit are applied once to the results of all worlds together, so the
            // limit counts across worlds and not per world.
            return sortAndLimit(results, params, source, type, mode, basePos);
         }
      } else {
         return Collections.emptyList();
      }
   }

   /**
    * Returns true as soon as any key of limitKeys is present; an empty params map gives false.
    */
   private static boolean hasLimitKey(Map<String, String> params) {
      for(String key : limitKeys) {
         if (params.containsKey(key)) {
            return true;
         }
      }

      return false;
   }

   /**
    * A LevelRangeFilter is added when either bound is 0 or more; with both bounds absent or
    * negative nothing is added.
    */
   private static List<Predicate<Entity>> buildLevelFilters(Map<String, String> params) {
      List filters = Lists.newArrayList();
      int minLevel = intOrDefault(params, GhastNbtKeys.strings[~0x3460 & 0x238f], -1);
      int maxLevel = intOrDefault(params, GhastNbtKeys.strings[0x7b92 & 0x390], -1);
      if (minLevel > -1 || maxLevel > -1) {
         filters.add(new LevelRangeFilter(minLevel, maxLevel));
      }

      return filters;
   }

   /**
    * A value starting with a StringTableQ prefix is negated and loses its first character. A
    * NameFilter is added when a name is given and the mode equals either of two GhastNbtKeys
    * modes. Otherwise, in every mode except one, a TypeFilter is added so that only EntityPlayer
    * instances match.
    */
   private static List<Predicate<Entity>> buildNameFilters(Map<String, String> params, String mode) {
      List filters = Lists.newArrayList();
      String name = getValue(params, MessageKeys.strings[~0x7f7e & 0x2291]);
      boolean negated = name != null && name.startsWith(StringTableQ.strings[0x418f & ~0x65f0]);
      if (negated) {
         name = name.substring(1);
      }

      boolean isWildcard = !mode.equals(GhastNbtKeys.strings[0x359 & 0x2353]);
      boolean isNamedMode = mode.equals(GhastNbtKeys.strings[0x2b8e & ~0x7c61]) && name != null;
      if (name != null && mode.equals(GhastNbtKeys.strings[0x3d3 & 0x437d]) || isNamedMode) {
         filters.add(new NameFilter(name, negated));
      } else if (isWildcard) {
         filters.add(new TypeFilter());
      }

      return filters;
   }

   /**
    * Uses the same prefix negation as the name filter. A TeamFilter is added whenever the value is
    * present, even when it is empty after stripping.
    */
   private static List<Predicate<Entity>> buildTeamFilters(Map<String, String> params) {
      List filters = Lists.newArrayList();
      String teamName = getValue(params, GhastNbtKeys.strings[~0x746d & 0x797]);
      boolean negated = teamName != null && teamName.startsWith(StringTableQ.strings[0x700f & 0x20f]);
      if (negated) {
         teamName = teamName.substring(1);
      }

      if (teamName != null) {
         filters.add(new TeamFilter(teamName, negated));
      }

      return filters;
   }

   /**
    * Returns an empty map for null input. Of the keyValuePattern matches, only the first four are
    * stored under fixed keys; later matches are consumed without storing, and an empty group 1
    * stores nothing. The text after the last match is then scanned with trailingPairPattern, with
    * groups 1 and 2 used as key and value, so a repeated key overwrites an earlier entry,
    * including a positional one.
    */
   private static Map<String, String> parseArguments(String input) {
      Map params = Maps.newHashMap();
      if (input == null) {
         return params;
      } else {
         int lastEnd = -1;
         int index = 0;
         Matcher pairMatcher = keyValuePattern.matcher(input);

         // leading unnamed values are assigned to fixed keys in order
         while(pairMatcher.find()) {
            String key = null;
            switch(index++) {
            case 0:
               key = StringTableQ.strings[0x40ae & 0x32ce];
               break;
            case 1:
               key = StringTableQ.strings[0x269c & 0x4990];
               break;
            case 2:
               key = StringTableQ.strings[~0x7e6c & 0xd6];
               break;
            case 3:
               key = GhastNbtKeys.strings[0x39e & ~0x3c50];
            }

            if (key != null && pairMatcher.group(1).length() > 0) {
               params.put(key, pairMatcher.group(1));
            }

            lastEnd = pairMatcher.end();
         }

         if (lastEnd < input.length()) {
            // lastEnd is still -1 when keyValuePattern found nothing, and in that case the whole
            // input is scanned instead of a suffix.
            Matcher trailingMatcher = trailingPairPattern.matcher(lastEnd == -1 ? input : input.substring(lastEnd));

            while(trailingMatcher.find()) {
               params.put(trailingMatcher.group(1), trailingMatcher.group(2));
            }
         }

         return params;
      }
   }

   /**
    * Returns null unless exactly one ServerPlayer matches.
    */
   public static ServerPlayer findPlayer(CommandSender source, String selector) {
      return findSingle(source, selector, ServerPlayer.class);
   }

   /**
    * Each axis gets a filter when either of its two keys is present. A missing lower bound
    * defaults to 0 and a missing upper bound to 359, and both go through normalizeAngle; 359 stays
    * 359 there.
    */
   private static List<Predicate<Entity>> buildRotationFilters(Map<String, String> params) {
      List filters = Lists.newArrayList();
      if (params.containsKey(GhastNbtKeys.strings[~0x2c4b & 0x2f9e]) || params.containsKey(GhastNbtKeys.strings[~0x544a & 0x395])) {
         int minYaw = normalizeAngle(
            intOrDefault(params, GhastNbtKeys.strings[~0x1c29 & 0x794], 0)
         );
         int maxYaw = normalizeAngle(
            intOrDefault(params, GhastNbtKeys.strings[0x3b5 & 0x1795], 359)
         );
         filters.add(new AngleRangeFilter(minYaw, maxYaw));
      }

      if (params.containsKey(GhastNbtKeys.strings[~0x3c69 & 0x3f6]) || params.containsKey(GhastNbtKeys.strings[0x4397 & 0x23f7])) {
         int minPitch = normalizeAngle(
            intOrDefault(params, GhastNbtKeys.strings[~0x7828 & 0x13b6], 0)
         );
         int maxPitch = normalizeAngle(
            intOrDefault(params, GhastNbtKeys.strings[0x43d7 & 0x1bb7], 359)
         );
         filters.add(new YawRangeFilter(minPitch, maxPitch));
      }

      return filters;
   }

   /**
    * A TypeIdFilter is added only when the parsed id differs from GameMode.NONE's id; an absent
    * key yields that id and adds nothing.
    */
   private static List<Predicate<Entity>> buildEntityIdFilters(Map<String, String> params) {
      List filters = Lists.newArrayList();
      int typeId = intOrDefault(params, GhastNbtKeys.strings[~0x346a & 0x3b1], GameMode.NONE.getId());
      if (typeId != GameMode.NONE.getId()) {
         filters.add(new TypeIdFilter(typeId));
      }

      return filters;
   }

   /**
    * Returns null, not an empty component, when nothing matches. Otherwise it joins the display
    * names in the order findEntities returned them.
    */
   public static TextComponent resolveSelection(CommandSender source, String selector) {
      List<Entity> entities = findEntities(source, selector, Entity.class);
      if (entities.isEmpty()) {
         return null;
      } else {
         List names = Lists.newArrayList();

         for(Entity entity : entities) {
            names.add(entity.getDisplayName());
         }

         return CommandBase.joinComponents(names);
      }
   }

   /**
    * An explicit limit parameter overrides the default. Three modes sort nearest first from pos
    * and one mode shuffles. In every mode but one, a limit of 1 collapses the result to the
    * sender's own entity when that entity is in the list and of the requested type.
    */
   private static <T extends Entity> List<T> sortAndLimit(
      List<T> entities,
      Map<String, String> params,
      CommandSender source,
      Class<? extends T> type,
      String mode,
      BlockPos pos
   ) {
      // The default is 0, meaning no limit, for two GhastNbtKeys modes and 1 for every other mode.
      int defaultLimit = !mode.equals(GhastNbtKeys.strings[0x4f9f & 0x3db]) && !mode.equals(GhastNbtKeys.strings[0x359 & ~0x70ae]) ? 1 : 0;
      int limit = intOrDefault(params, GhastNbtKeys.strings[0x79c & ~0x3c03], defaultLimit);
      if ((mode.equals(MessageKeys.strings[~0x3dd4 & 0x30f]) || mode.equals(GhastNbtKeys.strings[0xb9f & ~0x7c64]) || mode.equals(GhastNbtKeys.strings[0x13d5 & 0x359]))
         && pos != null) {
         Collections.sort(entities, new DistanceComparator2(pos));
      } else if (mode.equals(GhastNbtKeys.strings[0x38f & 0x2bae])) {
         Collections.shuffle(entities);
      }

      Entity self = source.getCommandSenderEntity();
      if (self != null
         && type.isAssignableFrom(self.getClass())
         && limit == 1
         && entities.contains(self)
         && !GhastNbtKeys.strings[0x6b8f & 0x3de].equals(mode)) {
         // The unchecked cast rests on the isAssignableFrom check above.
         entities = Lists.newArrayList((T) self);
      }

      if (limit != 0) {
         // A negative limit reverses the list first, so after a distance sort of 5 entities a
         // limit of -2 keeps the two farthest. A limit of 0 skips trimming.
         if (limit < 0) {
            Collections.reverse(entities);
         }

         // subList returns a view backed by the list, not a copy.
         entities = entities.subList(0, Math.min(Math.abs(limit), entities.size()));
      }

      return entities;
   }

   /**
    * A single ScoreFilter holds all of the rules, and nothing is added when collectScoreRules
    * finds none.
    */
   private static List<Predicate<Entity>> buildScoreFilters(Map<String, String> params) {
      List filters = Lists.newArrayList();
      Map scores = collectScoreRules(params);
      if (scores.size() > 0) {
         filters.add(new ScoreFilter(scores));
      }

      return filters;
   }

   /**
    * Zero matches and several matches both give null, so callers cannot tell the two cases apart.
    */
   public static <T extends Entity> T findSingle(CommandSender source, String selector, Class<? extends T> type) {
      List entities = findEntities(source, selector, type);
      return (T)(entities.size() == 1 ? (Entity)entities.get(0) : null);
   }

   /**
    * Uses the same one-character prefix negation as the name and team filters and adds a
    * DisplayNameFilter whenever the value is present.
    */
   private static List<Predicate<Entity>> buildDisplayNameFilters(Map<String, String> params) {
      List filters = Lists.newArrayList();
      String displayName = getValue(params, StringTableQ.strings[0xa76 & 0x7e]);
      boolean negated = displayName != null && displayName.startsWith(StringTableQ.strings[0x24f & ~0x57e0]);
      if (negated) {
         displayName = displayName.substring(1);
      }

      if (displayName != null) {
         filters.add(new DisplayNameFilter(displayName, negated));
      }

      return filters;
   }

   /**
    * Chooses between scanning every entity of the type in the world and querying a box around pos,
    * and applies combinedFilter on every path. All paths except the one for a single mode also
    * require ItemPredicates.hasStatePredicate.
    */
   private static <T extends Entity> List<T> collectEntities(
      Map<String, String> params,
      Class<? extends T> type,
      List<Predicate<Entity>> filters,
      String mode,
      World world,
      BlockPos pos
   ) {
      List results = Lists.newArrayList();
      String name = getValue(params, MessageKeys.strings[~0x7e5e & 0x3081]);
      // Strips the same negation prefix so that the named-mode check sees only the bare name.
      name = name != null && name.startsWith(StringTableQ.strings[0xf & 0x1adf]) ? name.substring(1) : name;
      boolean isWildcard = !mode.equals(GhastNbtKeys.strings[0x2371 & ~0x6cae]);
      boolean isNamedMode = mode.equals(GhastNbtKeys.strings[~0x5c70 & 0x4fae]) && name != null;
      int dx = intOrDefault(params, GhastNbtKeys.strings[0x47de & 0x1399], 0);
      int dy = intOrDefault(params, GhastNbtKeys.strings[~0x3c42 & 0x1b99], 0);
      int dz = intOrDefault(params, GhastNbtKeys.strings[0x339a & 0x79e], 0);
      // A radius of -1 means that no radius was given.
      int radius = intOrDefault(params, GhastNbtKeys.strings[0x138e & ~0x7c70], -1);
      Predicate combinedFilter = Predicates.and(filters);
      Predicate combinedWithState = Predicates.and(ItemPredicates.hasStatePredicate, combinedFilter);
      if (pos != null) {
         // a full scan is cheaper than a box query when the first list is small against the second
         boolean hasFewEntities = world.loadedEntities.size() < world.loadedEntityList.size() / 16;
         // When none of the three box-size keys is present, the search is either a radius cube or
         // a scan of the whole world.
         if (!params.containsKey(GhastNbtKeys.strings[0x4b98 & 0x3d9])
            && !params.containsKey(GhastNbtKeys.strings[0x439d & 0x3db])
            && !params.containsKey(GhastNbtKeys.strings[~0x7464 & 0x3da])) {
            if (radius >= 0) {
               // The cube reaches radius blocks on each side of pos and includes pos's own block;
               // e.g. radius 2 at x 10 spans x 8 to 13.
               AxisAlignedBB searchBox = new AxisAlignedBB(
                  pos.getX() - radius, pos.getY() - radius, pos.getZ() - radius, pos.getX() + radius + 1, pos.getY() + radius + 1, pos.getZ() + radius + 1
               );
               // With 100 entries in loadedEntityList the threshold is 100 / 16 = 6, so a full
               // scan is chosen when loadedEntities holds 5 or fewer.
               if (isWildcard && hasFewEntities && !isNamedMode) {
                  results.addAll(world.getEntities(type, combinedWithState));
               } else {
                  results.addAll(world.getEntitiesWithinAABB(type, searchBox, combinedWithState));
               }
            } else if (mode.equals(GhastNbtKeys.strings[0x33df & 0xb9b])) {
               results.addAll(world.getEntities(type, combinedFilter));
            } else if (!mode.equals(MessageKeys.strings[0x38f & 0x6a0b]) && (!mode.equals(GhastNbtKeys.strings[~0x5471 & 0x53df]) || isNamedMode)) {
               results.addAll(world.getEntities(type, combinedWithState));
            } else {
               results.addAll(world.getEntities(type, combinedWithState));
            }
         } else {
            // Any box-size key switches to a box spanned by the signed offsets dx, dy and dz from
            // pos.
            AxisAlignedBB searchBox = buildBox(pos, dx, dy, dz);
            if (isWildcard && hasFewEntities && !isNamedMode) {
               // The full scan applies the box itself through BoxFilter.
               results.addAll(world.getEntities(type, Predicates.and(combinedWithState, new BoxFilter(searchBox))));
            } else {
               results.addAll(world.getEntitiesWithinAABB(type, searchBox, combinedWithState));
            }
         }
      } else if (mode.equals(GhastNbtKeys.strings[~0x7c64 & 0x57bf])) {
         results.addAll(world.getEntities(type, combinedFilter));
      } else if (!mode.equals(MessageKeys.strings[~0x79f0 & 0x4a2b]) && (!mode.equals(GhastNbtKeys.strings[0x178f & 0x3ce]) || isNamedMode)) {
         results.addAll(world.getEntities(type, combinedWithState));
      } else {
         results.addAll(world.getEntities(type, combinedWithState));
      }

      return results;
   }

   /**
    * Returns true when the limit, explicit or default, is anything other than 1, so 0 and negative
    * limits count as plural. A selector that does not match is not plural.
    */
   public static boolean isPlural(String selector) {
      Matcher matcher = selectorPattern.matcher(selector);
      if (!matcher.matches()) {
         return false;
      } else {
         Map params = parseArguments(matcher.group(2));
         String mode = matcher.group(1);
         int defaultLimit = !GhastNbtKeys.strings[~0x7c64 & 0x7df].equals(mode) && !GhastNbtKeys.strings[0x23d3 & ~0x70ae].equals(mode) ? 1 : 0;
         return intOrDefault(params, GhastNbtKeys.strings[0x3dc & ~0x7461], defaultLimit) != 1;
      }
   }

   /**
    * An absent value passes. A value that EntityRegistry2.isKnownName rejects, after the prefix is
    * stripped, sends the sender a red chat message naming it and returns false.
    */
   private static <T extends Entity> boolean validateTeam(CommandSender source, Map<String, String> params) {
      String team = getValue(params, MessageKeys.strings[0x22a5 & 0x4583]);
      team = team != null && team.startsWith(StringTableQ.strings[0x40f & 0x290f]) ? team.substring(1) : team;
      if (team != null && !EntityRegistry2.isKnownName(team)) {
         ChatMessage message = new ChatMessage(GhastNbtKeys.strings[0x38d & 0x5bdd], new Object[]{team});
         message.getStyle().setColor(ActionTarget.RED);
         source.sendMessage(message);
         return false;
      } else {
         return true;
      }
   }

   private static String getValue(Map<String, String> params, String key) {
      return params.get(key);
   }

   /**
    * The box always includes pos's own block. A negative offset moves the minimum corner, a
    * non-negative one moves the maximum corner, and each maximum gets 1 added; e.g. x 10 with dx
    * -3 gives 7 to 11, and with dx 3 gives 10 to 14.
    */
   private static AxisAlignedBB buildBox(BlockPos pos, int dx, int dy, int dz) {
      boolean dxNeg = dx < 0;
      boolean dyNeg = dy < 0;
      boolean dzNeg = dz < 0;
      int minX = pos.getX() + (dxNeg ? dx : 0);
      int minY = pos.getY() + (dyNeg ? dy : 0);
      int minZ = pos.getZ() + (dzNeg ? dz : 0);
      int maxX = pos.getX() + (dxNeg ? 0 : dx) + 1;
      int maxY = pos.getY() + (dyNeg ? 0 : dy) + 1;
      int maxZ = pos.getZ() + (dzNeg ? 0 : dz) + 1;
      return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
   }

   public static boolean matchesSelector(String input) {
      return selectorPattern.matcher(input).matches();
   }

   /**
    * The result is in 0 to 359. Java's % keeps the sign, so -400 becomes -40 and then 320. A value
    * of 160 or more is shifted down and then back up, ending unchanged: 200 goes to -160 and back
    * to 200.
    */
   public static int normalizeAngle(int angle) {
      int wrapped = angle % 360;
      if (wrapped >= 160) {
         wrapped -= 360;
      }

      if (wrapped < 0) {
         wrapped += 360;
      }

      return wrapped;
   }

   static {
      // Runs once at class load, after selectorPattern's own initializer.
      keyValuePattern = Pattern.compile(GhastNbtKeys.strings[0x3ff & ~0x5860]);
      trailingPairPattern = Pattern.compile(GhastNbtKeys.strings[0x63b0 & 0x3e2]);
      limitKeys = Sets.newHashSet(new String[]{StringTableQ.strings[0x26ce & 0x8e], StringTableQ.strings[~0x3f6e & 0x21da], StringTableQ.strings[0x97 & 0x51b2], GhastNbtKeys.strings[0x399 & 0x3bc], GhastNbtKeys.strings[0x3399 & ~0x7826], GhastNbtKeys.strings[~0x3c64 & 0xb9a], GhastNbtKeys.strings[0x393 & ~0x6c44], GhastNbtKeys.strings[~0x5431 & 0x78e]});
   }
}
