/*
 * Reads files from a ResourceSource to discover options, then reads Properties to arrange those
 * options into sections and mod-map entries. loadMods scans a base directory and per-pass
 * directories. readLines and readIncluded pull each file through preprocess, which expands include
 * lines recursively and injects generated text after the first marker line. findMod recognises
 * declarations line by line, and collectMods merges options that share a name. parseSections and
 * parseModMap work on the discovered options, and both call setEnabled(true) on each option they
 * accept by name.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PropertyModLoader
{
    /**
     * Matched against whole lines in preprocess; only the first matching line becomes the
     * injection point.
     */
    private static final Pattern markerPattern = Pattern.compile(StringTable4.strings[0x139]);
    /**
     * Whole-line matcher whose group 1 is the include path.
     */
    private static final Pattern includePattern = Pattern.compile(StringTable4.strings[0x13A]);
    /**
     * Names that NegatedBooleanOption and ScopedListOption results must carry to be accepted by
     * findMod; results from the other two parsers are not filtered.
     */
    private static final Set<String> allowedNames = createAllowedSet();

    /**
     * Starts from one fixed root key, and label tokens add further keys to the same map through
     * recursion. An empty map means the root key was absent, and null is returned in that case.
     */
    public static Map<String, Option[]> parseModMap(Properties properties, ConfigSection[] sections, Option[] availableOptions)
    {
        Map<String, Option[]> map = new HashMap<String, Option[]>();
        parseModEntry(StringPool.strings[0x36B], properties, map, sections, availableOptions);
        return map.isEmpty() ? null : map;
    }

    private static Option findMod(String line, String fileName)
    {
        // Order matters: a BooleanOption2 or ListOption result is returned at once without
        // checking allowedNames. The two later parsers run only when both earlier ones return
        // null, and their result is kept only for an allowed name.
        Option option = BooleanOption2.parse(line, fileName);

        if (option == null)
        {
            option = ListOption.parse(line, fileName);
        }

        if (option != null)
        {
            return option;
        }

        option = NegatedBooleanOption.parse(line, fileName);

        if (option == null)
        {
            option = ScopedListOption.parse(line, fileName);
        }

        return option != null && allowedNames.contains(option.getName()) ? option : null;
    }

    /**
     * Built once when the class loads, from entries in two string tables.
     */
    private static Set<String> createAllowedSet()
    {
        Set<String> set = new HashSet<String>();
        set.add(StringTable4.strings[0x107]);
        set.add(StringTable4.strings[0x108]);
        set.add(StringTable4.strings[0x109]);
        set.add(StringTable4.strings[0x10A]);
        set.add(StringTable4.strings[0x10B]);
        set.add(StringTable4.strings[0x10C]);
        set.add(ShaderStringTable.strings[0x9B]);
        set.add(ShaderStringTable.strings[0x9D]);
        set.add(ShaderStringTable.strings[0x9F]);
        set.add(StringTable4.strings[0x10D]);
        set.add(ShaderStringTable.strings[0xA1]);
        set.add(ShaderStringTable.strings[0xA3]);
        set.add(StringTable4.strings[0x10E]);
        set.add(ShaderStringTable.strings[0xA5]);
        set.add(StringTable4.strings[0x10F]);
        set.add(ShaderStringTable.strings[0xA7]);
        set.add(StringTable4.strings[0x110]);
        set.add(StringTable4.strings[0x111]);
        set.add(ShaderStringTable.strings[0xA9]);
        set.add(StringTable4.strings[0x112]);
        set.add(ShaderStringTable.strings[0xAB]);
        set.add(StringTable4.strings[0x113]);
        set.add(StringTable4.strings[0x114]);
        set.add(ShaderStringTable.strings[0xAD]);
        set.add(StringTable4.strings[0x115]);
        set.add(StringTable4.strings[0x116]);
        set.add(StringTable4.strings[0x117]);
        set.add(StringTable4.strings[0x118]);
        set.add(StringTable4.strings[0x119]);
        set.add(StringTable4.strings[0x11A]);
        set.add(StringTable4.strings[0x11B]);
        set.add(StringTable4.strings[0x11C]);
        set.add(StringTable4.strings[0x11D]);
        set.add(StringTable4.strings[0x11E]);
        return set;
    }

    private static String readIncluded(String fileName, ResourceSource resourceSource, int includeIndex, List<String> modList, int depth) throws IOException
    {
        // depth counts nested readIncluded calls, and readLines starts at 0. The top file and nine
        // nested include levels are read; a tenth nested level throws.
        if (depth >= 10)
        {
            IOException ioexception = new IOException(StringTable4.strings[0x137] + depth + StringTable4.strings[0x138] + fileName);
            throw ioexception;
        }
        else
        {
            ++depth;
            InputStream inputstream = resourceSource.openStream(fileName);

            // A missing resource is not an error here. readLines turns null into no lines, while
            // preprocess turns it into an IOException for an include.
            if (inputstream == null)
            {
                return null;
            }
            else
            {
                InputStreamReader inputstreamreader = new InputStreamReader(inputstream, StandardCharsets.US_ASCII);
                BufferedReader bufferedreader = new BufferedReader(inputstreamreader);

                try
                {
                    // preprocess reads the whole stream into memory and returns a reader over that
                    // copy, so the source can be closed in finally before the copy is read below.
                    bufferedreader = preprocess(bufferedreader, fileName, resourceSource, includeIndex, modList, depth);
                }
                finally
                {
                    inputstreamreader.close();
                }

                CharArrayWriter chararraywriter = new CharArrayWriter();

                // Rebuilds the text with the separator string after every line, so the result
                // normally ends with it; preprocess trims one trailing character before splicing
                // an include.
                while (true)
                {
                    String s = bufferedreader.readLine();

                    if (s == null)
                    {
                        return chararraywriter.toString();
                    }

                    chararraywriter.write(s);
                    chararraywriter.write(StringTableQ.strings[0x61]);
                }
            }
        }
    }

    /**
     * Tries every line of the expanded file as a declaration. The map is shared by all files that
     * loadMods scans, so the first option seen for a name is kept. Later declarations of that name
     * only add help text or aliases, or flag a conflict.
     */
    private static void collectMods(ResourceSource resourcesource, String fileName, Map<String, Option> map)
    {
        String[] lines = readLines(resourcesource, fileName);
        String[] lineList = lines;

        for (String s : lineList)
        {
            Option option = findMod(s, fileName);

            if (option != null)
            {
                // Options whose name begins with the platform name are dropped.
                if (option.getName().startsWith(PlatformInfo.getName()))
                {
                    continue;
                }

                // A boolean option is kept only when its matchesName accepts some line of the same
                // file.
                if (option.isBoolean())
                {
                    if (!matchesAny(option, lines))
                    {
                        continue;
                    }
                }

                String s1 = option.getName();
                Option option1 = map.get(s1);

                if (option1 != null)
                {
                    // Conflicting defaults for one name: both declarations are logged, and the
                    // kept option is hidden with setVisible(false). It stays in the map and is
                    // still merged below.
                    if (!GameDisplay.equalsSafe(option1.getDefaultValue(), option.getDefaultValue()))
                    {
                        GameDisplay.logWarning(StringTable4.strings[0x105] + option.getName());
                        GameDisplay.logWarning(StringTable4.strings[0x106] + GameDisplay.joinObjects(option1.getAliases()) + StringTableQ.strings[0x159] + option1.getDefaultValue());
                        GameDisplay.logWarning(StringTable4.strings[0x106] + GameDisplay.joinObjects(option.getAliases()) + StringTableQ.strings[0x159] + option.getDefaultValue());
                        option1.setVisible(false);
                    }

                    String s2 = option1.getHelp();

                    // Help is filled only when the kept option has none, so the first non-empty
                    // help wins.
                    if (s2 == null || s2.length() <= 0)
                    {
                        option1.setHelp(option.getHelp());
                    }

                    String[] aliases = option.getAliases();
                    option1.addAliases(aliases);
                }
                else
                {
                    map.put(s1, option);
                }
            }
        }
    }

    /**
     * Reads one top-level file, using include index 0, depth 0 and a fresh include list. Any
     * IOException, such as an include that is missing or nested too deep, is logged, and the whole
     * file then yields no lines.
     */
    private static String[] readLines(ResourceSource resourcesource, String fileName)
    {
        try
        {
            String s = readIncluded(fileName, resourcesource, 0, new ArrayList<String>(), 0);

            if (s == null)
            {
                return new String[0];
            }
            else
            {
                // The text goes back to bytes in the platform default charset for
                // GameDisplay.readLines.
                InputStream inputstream = new ByteArrayInputStream(s.getBytes());
                return GameDisplay.readLines(inputstream);
            }
        }
        catch (IOException ioexception)
        {
            GameDisplay.logInfo(ioexception.getClass().getName() + StringTableQ.strings[0x159] + ioexception.getMessage());
            return new String[0];
        }
    }

    /**
     * Resolves the section stored under the prefix plus name. visited holds every key entered
     * during one top-level call and is never cleared. A cycle, or a section reached a second time
     * from the same root, is therefore logged and skipped.
     */
    private static ConfigSection parseSection(String name, Properties properties, Set<String> visited, Option[] availableOptions)
    {
        String s = StringTable5.strings[0x36D];
        String key = s + name;

        if (visited.contains(key))
        {
            GameDisplay.logWarning(StringTable4.strings[0x11F] + name);
            return null;
        }
        else
        {
            visited.add(key);
            String s1 = properties.getProperty(key);
            String[] tokens = GameDisplay.splitTokens(s1, StringTableQ.strings[0x4D]);
            ConfigSection section = new ConfigSection(name);

            // A token with the section prefix pulls in another section at this position. Its
            // values overwrite those set by earlier tokens, later tokens can overwrite them again,
            // and its names are added.
            for (String token : tokens)
            {
                if (token.startsWith(s))
                {
                    String s3 = token.substring(s.length());
                    ConfigSection subSection = parseSection(s3, properties, visited, availableOptions);

                    if (subSection != null)
                    {
                        section.mergeFrom(subSection);
                        section.addAllNames(subSection.getNames());
                    }
                }
                else
                {
                    String[] parts = GameDisplay.splitTokens(token, StringTable4.strings[0x120]);

                    if (parts.length == 1)
                    {
                        String optionName = parts[0];
                        boolean enabled = true;

                        // The first prefix sets enabled to false and removes one character. Only
                        // in that case is the second prefix checked; the rest after it is recorded
                        // with addName when FormatText.isValidName accepts it.
                        if (optionName.startsWith(StringTableQ.strings[0xF]))
                        {
                            enabled = false;
                            optionName = optionName.substring(1);
                        }

                        String noPrefix = StringTable4.strings[0x121];

                        if (!enabled && optionName.startsWith(StringTable4.strings[0x121]))
                        {
                            String s7 = optionName.substring(noPrefix.length());

                            if (!FormatText.isValidName(s7))
                            {
                                GameDisplay.logWarning(StringTable4.strings[0x122] + s7 + StringTable4.strings[0x123] + section.getName());
                            }
                            else
                            {
                                section.addName(s7);
                            }
                        }
                        else
                        {
                            // A single token must name a BooleanOption2, and its value is stored
                            // as the text true or false; for example, an off-prefixed name stores
                            // false.
                            Option option = ModRegistry.findByName(optionName, availableOptions);

                            if (!(option instanceof BooleanOption2))
                            {
                                GameDisplay.logWarning(StringTable4.strings[0x124] + optionName);
                            }
                            else
                            {
                                section.putAlias(optionName, String.valueOf(enabled));
                                option.setEnabled(true);
                            }
                        }
                    }
                    else if (parts.length != 2)
                    {
                        GameDisplay.logWarning(StringTable4.strings[0x125] + token);
                    }
                    else
                    {
                        // For a name and value pair, the option must exist and containsChoice must
                        // accept the value before it is stored. Any other part count was rejected
                        // above.
                        String optionName2 = parts[0];
                        String value = parts[1];
                        Option option1 = ModRegistry.findByName(optionName2, availableOptions);

                        if (option1 == null)
                        {
                            GameDisplay.logWarning(StringTable4.strings[0x124] + token);
                        }
                        else if (!option1.containsChoice(value))
                        {
                            GameDisplay.logWarning(StringTable4.strings[0x126] + token);
                        }
                        else
                        {
                            option1.setEnabled(true);
                            section.putAlias(optionName2, value);
                        }
                    }
                }
            }

            return section;
        }
    }

    /**
     * Returns, in candidate order, each candidate that occurs anywhere in text; an empty
     * candidates array gives an empty result.
     */
    private static String[] filterContained(String text, String[] candidates)
    {
        List<String> list = new ArrayList<String>();

        for (String c : candidates)
        {
            if (text.contains(c))
            {
                list.add(c);
            }
        }

        return list.toArray(new String[list.size()]);
    }

    /**
     * Builds the option list for the property base and stores it in map under base. Returns false
     * only when base has no property, which the label branch uses to reject a label. The array can
     * hold nulls, added for one special token and for unknown names.
     */
    private static boolean parseModEntry(String base, Properties properties, Map<String, Option[]> map, ConfigSection[] sections, Option[] availableOptions)
    {
        String value = properties.getProperty(base);

        if (value == null)
        {
            return false;
        }
        else
        {
            List<Option> options = new ArrayList<Option>();
            Set<String> seen = new HashSet<String>();
            String[] tokens = GameDisplay.splitTokens(value, StringTableQ.strings[0x4D]);

            for (String token : tokens)
            {
                // This token skips the duplicate check, so it may appear any number of times,
                // adding null each time.
                if (token.equals(StringTable4.strings[0x127]))
                {
                    options.add(null);
                    continue;
                }

                // Every other repeated token, special ones included, is logged and skipped, so
                // only its first position counts.
                if (seen.contains(token))
                {
                    GameDisplay.logWarning(StringTable4.strings[0x128] + token + StringTable4.strings[0x129] + base);
                    continue;
                }

                seen.add(token);

                if (token.equals(StringTable5.strings[0x369]))
                {
                    // A group entry needs parsed sections; with none, the token is only logged.
                    if (sections == null)
                    {
                        GameDisplay.logWarning(StringTable4.strings[0x12A] + token + StringTable4.strings[0x129] + base);
                    }
                    else
                    {
                        GroupOption groupOption = new GroupOption(sections, availableOptions);
                        options.add(groupOption);
                    }

                    continue;
                }

                if (token.equals(StringTableQ.strings[0x14C]))
                {
                    PlainOption plainOption = new PlainOption(StringTable4.strings[0x12B]);
                    options.add(plainOption);
                    continue;
                }

                // The label name must match a fixed pattern. The label then recurses into the key
                // made from a fixed prefix and that name, and is added only if that key exists.
                // The nested entry's list goes into the same map.
                if (token.startsWith(StringTableQ.strings[0x1D0]) && token.endsWith(StringTableQ.strings[0x3]))
                {
                    String labelName = StringUtils2.matchesSuffix(token, StringTableQ.strings[0x1D0], StringTableQ.strings[0x3]);

                    if (!labelName.matches(StringTable4.strings[0x12C]))
                    {
                        GameDisplay.logWarning(StringTable4.strings[0x12D] + token + StringTable4.strings[0x129] + base);
                        continue;
                    }

                    String labelKey = StringTableQ.strings[0x89] + labelName;

                    if (!parseModEntry(labelKey, properties, map, sections, availableOptions))
                    {
                        GameDisplay.logWarning(StringTable4.strings[0x12D] + token + StringTable4.strings[0x129] + base);
                        continue;
                    }

                    LabelOption labelOption = new LabelOption(labelName);
                    options.add(labelOption);
                    continue;
                }

                Option option = ModRegistry.findByName(token, availableOptions);

                // An unknown name still takes a null slot, so the options after it keep their
                // positions.
                if (option == null)
                {
                    GameDisplay.logWarning(StringTable4.strings[0x124] + token + StringTable4.strings[0x129] + base);
                    options.add(null);
                    continue;
                }

                option.setEnabled(true);
                options.add(option);
            }

            Option[] o = options.toArray(new Option[options.size()]);
            map.put(base, o);
            return true;
        }
    }

    /**
     * Parses every property whose key starts with the section prefix, each with its own visited
     * set, so a section included by others is also returned on its own. The result follows
     * Properties key iteration order, not file order, and is null when no section parses.
     */
    public static ConfigSection[] parseSections(Properties properties, Option[] availableOptions)
    {
        String prefix = StringTable5.strings[0x36D];
        List<ConfigSection> sections = new ArrayList<ConfigSection>();

        for (Object key : properties.keySet())
        {
            String name = (String)key;

            if (name.startsWith(prefix))
            {
                String sectionName = name.substring(prefix.length());
                String value = properties.getProperty(name);
                ConfigSection section = parseSection(sectionName, properties, new HashSet<String>(), availableOptions);

                if (section != null)
                {
                    sections.add(section);
                }
            }
        }

        if (sections.size() <= 0)
        {
            return null;
        }
        else
        {
            ConfigSection[] sct = sections.toArray(new ConfigSection[sections.size()]);
            return sct;
        }
    }

    /**
     * Scans the base directory, then one directory per pass index, into one map keyed by option
     * name. For example, passes [0, 2] add two directories made from a fixed prefix with 0 and 2
     * appended. The result is sorted by name ignoring case, and null resources give an empty
     * array.
     */
    public static Option[] loadMods(ResourceSource resources, String[] dirs, List<Integer> passes)
    {
        if (resources == null)
        {
            return new Option[0];
        }

        String resDir = StringTable4.strings[0x104];
        Map<String, Option> map = new HashMap<String, Option>();
        collectVariants(resources, resDir, dirs, map);

        for (Integer iObj : passes)
        {
            int idx = iObj.intValue();
            collectVariants(resources, ShaderStringTable.strings[0x10] + idx, dirs, map);
        }

        Option[] opts = map.values().toArray(new Option[map.size()]);
        Arrays.sort(opts, new ModNameComparator());
        return opts;
    }

    /**
     * True on the first line that fo.matchesName accepts; an empty list gives false.
     */
    private static boolean matchesAny(Option fo, String[] list)
    {
        for (String name : list)
        {
            if (fo.matchesName(name))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads all of reader into memory and returns a new reader over the rewritten text. Include
     * lines are expanded recursively, and a generated block follows the first marker line. After
     * the last line, one line is inserted for each name from PlatformInfo.getPrefixedNames found
     * after the marker. passIdx receives the include index from readIncluded.
     */
    public static BufferedReader preprocess(BufferedReader reader, String fileName, ResourceSource resources, int passIdx, List<String> modList, int depth) throws IOException
    {
        // sep becomes the part of fileName before its last separator and is used for relative
        // includes; if fileName has no separator, sep stays the separator string itself.
        String sep = StringTableQ.strings[0x6];
        int lastSlash = fileName.lastIndexOf(StringTableQ.strings[0x6]);

        if (lastSlash >= 0)
        {
            sep = fileName.substring(0, lastSlash);
        }

        CharArrayWriter writer = new CharArrayWriter();
        int markerPos = -1;
        // Insertion-ordered and duplicate-free, so each found name is inserted once, in order of
        // first appearance.
        Set<String> mods = new LinkedHashSet<String>();
        int lineNum = 1;

        while (true)
        {
            String line = reader.readLine();

            if (line == null)
            {
                char[] result = writer.toCharArray();

                // Done at the end because names are gathered from every line after the marker,
                // including expanded includes.
                if (markerPos >= 0 && mods.size() > 0)
                {
                    StringBuilder sb = new StringBuilder();

                    for (String m : mods)
                    {
                        sb.append(StringTable4.strings[0x12E]);
                        sb.append(m);
                        sb.append(StringTableQ.strings[0x61]);
                    }

                    String insert = sb.toString();
                    String s2 = new String(result);
                    StringBuilder sb2 = new StringBuilder(s2);
                    sb2.insert(markerPos, insert);
                    s2 = sb2.toString();
                    result = s2.toCharArray();
                }

                CharArrayReader charArrayReader1 = new CharArrayReader(result);
                return new BufferedReader(charArrayReader1);
            }

            // Only the first marker line counts. The line gains version and platform details, then
            // a text carrying lineNum+1 (the next original line) and passIdx. markerPos points
            // between the two, so later insertions land after the details; with 120 chars written
            // and 60 for line, separator and details, markerPos is 180.
            if (markerPos < 0 && markerPattern.matcher(line).matches())
            {
                String s4 = StringTable4.strings[0x12F] + GameDisplay.getVersion() + StringTable4.strings[0x130] + GameDisplay.getGlVersion().getVersionText() + StringTable4.strings[0x131] + GameDisplay.getShaderVersion().getVersionText() + StringTable4.strings[0x132] + PlatformInfo.getLabelForType() + StringTable4.strings[0x132] + PlatformInfo.getOsName() + StringTable4.strings[0x132] + PlatformInfo.getArchName() + StringTableQ.strings[0x61];
                String s3 = line + StringTableQ.strings[0x61] + s4;
                String s5 = StringTable4.strings[0x133] + (lineNum + 1) + StringTableQ.strings[0x4D] + passIdx;
                line = s3 + s5;
                markerPos = writer.size() + s3.length();
            }

            Matcher matcher = includePattern.matcher(line);

            if (matcher.matches())
            {
                String includePath = matcher.group(1);

                // A path starting with the separator is resolved from the fixed base directory;
                // any other path is relative to sep.
                if (includePath.startsWith(StringTableQ.strings[0x6]))
                {
                    includePath = StringTable4.strings[0x104] + includePath;
                }
                else
                {
                    includePath = sep + StringTableQ.strings[0x6] + includePath;
                }

                // modList is shared by the whole top-level file, and each include's index is its
                // 1-based position in it, with 0 for the top file. The first include gets 1, a
                // second path gets 2, and a repeat of the first gets 1 again.
                if (!modList.contains(includePath))
                {
                    modList.add(includePath);
                }

                int listIdx = modList.indexOf(includePath) + 1;
                // Passes the already incremented depth, so readIncluded counts the nesting; a
                // missing include aborts the whole file with an IOException.
                String content = readIncluded(includePath, resources, listIdx, modList, depth);

                if (content == null)
                {
                    throw new IOException(StringTable4.strings[0x134] + fileName);
                }

                if (content.endsWith(StringTableQ.strings[0x61]))
                {
                    content = content.substring(0, content.length() - 1);
                }

                String s6 = StringTable4.strings[0x135] + listIdx + StringTableQ.strings[0x61] + content + StringTable4.strings[0x136] + (lineNum + 1) + StringTableQ.strings[0x4D] + passIdx;
                line = s6;
            }

            // Name scanning runs only once the marker is found, and it scans the expanded line.
            if (markerPos >= 0 && line.contains(PlatformInfo.getName()))
            {
                String[] found = filterContained(line, PlatformInfo.getPrefixedNames());
                Collections.addAll(mods, found);
            }

            writer.write(line);
            writer.write(StringTableQ.strings[0x61]);
            ++lineNum;
        }
    }

    /**
     * Skips the extension equal to a fixed string entry. For every other extension, two file names
     * are built from dir, the separator, the extension and one of two suffix strings, and both are
     * scanned into the shared map. Missing files add nothing.
     */
    private static void collectVariants(ResourceSource resources, String dir, String[] extensions, Map<String, Option> map)
    {
        for (String ext : extensions)
        {
            if (ext.equals(StringTableQ.strings[0x15]))
            {
                continue;
            }

            String prefixed = dir + StringTableQ.strings[0x6] + ext + ShaderStringTable.strings[0x54];
            String noDot = dir + StringTableQ.strings[0x6] + ext + ShaderStringTable.strings[0x55];
            collectMods(resources, prefixed, map);
            collectMods(resources, noDot, map);
        }
    }
}
