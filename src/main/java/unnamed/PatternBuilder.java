/*
 * Collects layers of character grids and a map from characters to block predicates, then turns
 * them into a three-dimensional predicate array for BlockPatternBuilder. Each row() call adds one
 * layer of equal-sized strings and registers every new character with a null predicate until
 * where() supplies one. build() first runs checkKeys, which fails on any character still without a
 * predicate. It then looks up each cell's predicate by its character. The space character matches
 * anything by default.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class PatternBuilder
{
    /**
     * Each entry is one layer: an array of height strings, each width characters long.
     */
    private final List<String[]> rows = Lists.<String[]>newArrayList();
    private final Map<Character, Predicate<CachedBlockInfo>> keys = Maps.<Character, Predicate<CachedBlockInfo>>newHashMap();
    private int height;
    private int width;
    /**
     * Joins the undefined symbols into the error message raised by checkKeys.
     */
    private static final Joiner joiner = Joiner.on(StringTableQ.strings[~0x7e00 & 0x56e]);

    public BlockPatternBuilder build()
    {
        return new BlockPatternBuilder(this.buildPredicates());
    }

    private PatternBuilder()
    {
        this.keys.put(' ', Predicates.<CachedBlockInfo>alwaysTrue());
    }

    /**
     * Replaces any earlier predicate for the symbol, including the default for space. Passing null
     * leaves the symbol undefined, so build will fail.
     */
    public PatternBuilder where(char symbol, Predicate<CachedBlockInfo> blockMatcher)
    {
        this.keys.put(symbol, blockMatcher);
        return this;
    }

    public static PatternBuilder builder()
    {
        return new PatternBuilder();
    }

    public PatternBuilder row(String... rows)
    {
        // A null or empty array, or an empty first string, is rejected before anything is
        // recorded.
        if (!ArrayUtils.isEmpty((Object[])rows) && !StringUtils.isEmpty(rows[0]))
        {
            // The first layer fixes height and width for every later layer. For example,
            // row("ab","cd") sets height 2 and width 2, so a later three-string layer is rejected.
            if (this.rows.isEmpty())
            {
                this.height = rows.length;
                this.width = rows[0].length();
            }

            if (rows.length != this.height)
            {
                throw new IllegalArgumentException(StringTable5.strings[0x28f8 & ~0x6d02] + this.height + StringTable5.strings[~0x3b06 & 0x10f9] + rows.length + StringTableQ.strings[0x104b & 0x486b]);
            }
            else
            {
                for (String s : rows)
                {
                    if (s.length() != this.width)
                    {
                        throw new IllegalArgumentException(StringTable5.strings[0x13fa & ~0x7f05] + this.width + StringTable5.strings[0x1fb & 0x22ff] + s.length() + StringTableQ.strings[~0x7db4 & 0x50cf]);
                    }

                    for (char c0 : s.toCharArray())
                    {
                        if (!this.keys.containsKey(Character.valueOf(c0)))
                        {
                            // Unknown symbols get a null placeholder so checkKeys can report them.
                            // Symbols already mapped, including space, keep their predicate.
                            // Placeholders added before a width failure stay in the map.
                            this.keys.put(Character.valueOf(c0), (Predicate)null);
                        }
                    }
                }

                this.rows.add(rows);
                return this;
            }
        }
        else
        {
            throw new IllegalArgumentException(StringTable5.strings[0x1fd & ~0x7f01]);
        }
    }

    private Predicate<CachedBlockInfo>[][][] buildPredicates()
    {
        this.checkKeys();
        // The dimensions are layers by height by width, so cell [i][j][k] holds the predicate for
        // character k of string j in layer i.
        Predicate<CachedBlockInfo>[][][] apredicate = (Predicate[][][])Array.newInstance(Predicate.class, new int[] {this.rows.size(), this.height, this.width});

        for (int i = 0; i < this.rows.size(); ++i)
        {
            for (int j = 0; j < this.height; ++j)
            {
                for (int k = 0; k < this.width; ++k)
                {
                    apredicate[i][j][k] = (Predicate)this.keys.get(this.rows.get(i)[j].charAt(k));
                }
            }
        }

        return apredicate;
    }

    private void checkKeys()
    {
        List<Character> list = Lists.<Character>newArrayList();

        for (Map.Entry<Character, Predicate<CachedBlockInfo>> entry : this.keys.entrySet())
        {
            if (entry.getValue() == null)
            {
                list.add(entry.getKey());
            }
        }

        if (!list.isEmpty())
        {
            throw new IllegalStateException(StringTable5.strings[0x15ff & ~0x7f02] + joiner.join((Iterable <?>)list) + StringTable5.strings[0x51ff & 0x22fe]);
        }
    }
}
