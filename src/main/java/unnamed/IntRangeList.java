/*
 * Keeps IntRange2 intervals in an array that is replaced on every add, and reports whether a value
 * falls inside any of them; an empty list contains nothing.
 */
package unnamed;

public class IntRangeList
{
    private IntRange2[] ranges;
    
    public IntRangeList() {
        this.ranges = new IntRange2[0];
    }
    
    public int size() {
        return this.ranges.length;
    }
    
    public IntRange2 get(final int i) {
        return this.ranges[i];
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringConstants.strings[0xfd0 & 0x11d7]);
        for (int i = 0; i < this.ranges.length; ++i) {
            final IntRange2 intRange = this.ranges[i];
            if (i > 0) {
                sb.append(StringConstants.strings[~0x7f34 & 0x4fb]);
            }
            sb.append(intRange.toString());
        }
        sb.append(StringConstants.strings[0x27 & ~0x12ec]);
        return sb.toString();
    }
    
    /**
     * Assigns the array returned by appendElement, which must be an IntRange2 array for the cast
     * to hold.
     */
    public void add(final IntRange2 range) {
        this.ranges = (IntRange2[])GameDisplay.appendElement((Object[])this.ranges, (Object)range);
    }
    
    /**
     * Scans in insertion order and returns at the first range that holds the value, so overlapping
     * ranges are fine.
     */
    public boolean contains(final int val) {
        for (int i = 0; i < this.ranges.length; ++i) {
            final IntRange2 range = this.ranges[i];
            if (range.contains(val)) {
                return true;
            }
        }
        return false;
    }
}
