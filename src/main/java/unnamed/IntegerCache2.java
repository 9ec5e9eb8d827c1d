/*
 * Boxes ints through a table of 4096 shared Integer instances filled once at class load, so values
 * 0 to 4095 return the same object on every call and any other value gets a new Integer.
 */
package unnamed;

public class IntegerCache2 {
    private static final Integer[] CACHE;
    
    public static Integer valueOf(final int value) {
        return (value >= 0 && value < 4096) ? IntegerCache2.CACHE[value] : new Integer(value);
    }
    
    private static Integer[] createCache(final int cacheSize) {
        final Integer[] cache = new Integer[cacheSize];
        for (int i = 0; i < cacheSize; ++i) {
            cache[i] = i;
        }
        return cache;
    }
    
    static {
        CACHE = createCache(4096);
    }
}
