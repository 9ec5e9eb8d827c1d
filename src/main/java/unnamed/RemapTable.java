/*
 * Loads id remapping rules from a properties resource and applies them. load turns each prefixed
 * key into a target and its value into matchers, files each rule under its matchers' type ids, and
 * freezes that index into a static array. remap looks up the rules filed under an id and returns
 * the first matching rule's target. Until a load produces at least one rule, remap returns every
 * id unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class RemapTable {
    /**
     * Rows are indexed by type id, and a row is null when no rule names that id. A null table
     * means no rules are loaded.
     */
    private static Remapping[][] table = null;

    /**
     * The list is padded with nulls up to each target index. A rule whose matchers share a type id
     * is added to that row once per matcher.
     */
    private static void addIndexedRule(List<List<Remapping>> ruleIndex, Remapping rule) {
        for (int target : rule.targets()) {
            while (target >= ruleIndex.size()) {
                ruleIndex.add(null);
            }
            List<Remapping> list = ruleIndex.get(target);
            if (list == null) {
                list = new ArrayList<>();
                ruleIndex.set(target, list);
            }
            list.add(rule);
        }
    }

    public static int remap(int id, int meta) {
        // return id from properties file if exists, else return original

        if (table == null) {
            return id;
        }

        if (id < 0 || id >= table.length) {
            return id;
        }

        // Rules in a row keep the order in which they were added, so when several rules match, the
        // earliest one wins.
        Remapping[] rules = table[id];

        if (rules != null) {
            for (Remapping rule : rules) {
                if (rule.matches(id, meta)) {
                    return rule.getTarget();
                }
            }
        }

        return id;
    }

    public static void reset() {
        table = null;
    }

    public static void load(ResourceSource resources) {
        // Clearing first means that a missing, empty or unreadable resource leaves no rules from
        // an earlier load.
        reset();

        final String file = StringTableQ.strings[0x21fe & 0x5ff];

        try {
            InputStream in = resources.openStream(file);
            if (in == null) {
                return;
            }

            Properties tableProperties = new OrderedProperties();
            try {
                tableProperties.load(in);
            } finally {
                in.close();
            }

            GameDisplay.logInfo(StringTableQ.strings[~0x1e00 & 0x11ff] + file);

            List<List<Remapping>> ruleIndex = new ArrayList<>();

            MatcherParser matchers = new MatcherParser(StringTableQ.strings[0x22a & ~0x79bb]);
            for (Object key : tableProperties.keySet()) {
                String stringK = (String) key;
                String v = tableProperties.getProperty(stringK);
                String prefix = StringTableQ.strings[0x1399 & 0x4267];

                if (!stringK.startsWith(prefix)) {
                    GameDisplay.logWarning(StringTableQ.strings[0x2e0a & ~0x7d2d] + stringK);
                    continue;
                }
                // The rest of the key after the prefix becomes the rule's target id, and negative
                // results are skipped.
                int target = GameDisplay.parseIntOr(StringUtils2.stripPrefix(stringK, prefix), -1);
                if (target < 0) {
                    GameDisplay.logWarning(StringTableQ.strings[0x6aa & 0x3a12] + stringK);
                    continue;
                }

                MetaMatcher[] matchArr = matchers.parseSpecs(v);
                if (matchArr == null || matchArr.length < 1) {
                    GameDisplay.logWarning(StringTableQ.strings[~0x7d14 & 0x303] + stringK + StringTableQ.strings[0x8eb & 0x152b] + v);
                    continue;
                }

                addIndexedRule(ruleIndex, new Remapping(target, matchArr));
            }

            // With no valid rules, table stays null and remap passes ids through.
            if (ruleIndex.size() <= 0) {
                return;
            }

            // table is assigned only after the whole file has parsed, so an IOException partway
            // through leaves it null.
            table = toTable(ruleIndex);
        } catch (IOException e) {
            GameDisplay.logWarning(StringTableQ.strings[0xb86 & 0x2644] + file);
        }
    }

    private static Remapping[][] toTable(List<List<Remapping>> ruleIndex) {
        // One row per index; a null list becomes a null row.
        Remapping[][] table = new Remapping[ruleIndex.size()][];
        for (int i = 0; i < table.length; i++) {
            List<Remapping> rule = ruleIndex.get(i);
            if (rule != null) {
                table[i] = rule.toArray(new Remapping[0]);
            }
        }
        return table;
    }
}
