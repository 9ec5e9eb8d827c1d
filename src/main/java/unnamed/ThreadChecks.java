package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The shared pool of int arrays that biome generation works in. Arrays of up to 256 entries and
 * larger ones are kept apart; each kind is either free or handed out. check runs before each
 * generation pass and returns everything handed out to the free lists.
 */
public class ThreadChecks {
    private static final List<int[]> freeSmallArrays = Lists.<int[]>newArrayList();
    private static final List<int[]> inUseSmallArrays = Lists.<int[]>newArrayList();
    private static final List<int[]> freeLargeArrays = Lists.<int[]>newArrayList();
    private static final List<int[]> inUseLargeArrays = Lists.<int[]>newArrayList();

    /**
     * Drops one free array of each kind, so the pool shrinks when fewer are needed, then frees
     * every array handed out since the last call.
     */
    public static synchronized void check() {
        if (!freeLargeArrays.isEmpty()) {
            freeLargeArrays.remove(freeLargeArrays.size() - 1);
        }

        if (!freeSmallArrays.isEmpty()) {
            freeSmallArrays.remove(freeSmallArrays.size() - 1);
        }

        freeLargeArrays.addAll(inUseLargeArrays);
        freeSmallArrays.addAll(inUseSmallArrays);
        inUseLargeArrays.clear();
        inUseSmallArrays.clear();
    }

    /**
     * The pool's counts for the crash report: free large, free small, handed-out large, handed-out
     * small.
     */
    public static synchronized String getLauncherInfo() {
        return StringTable5.strings[16] + freeLargeArrays.size() + StringTable5.strings[17] + freeSmallArrays.size() + StringTable5.strings[18] + inUseLargeArrays.size() + StringTable5.strings[19] + inUseSmallArrays.size();
    }
}
