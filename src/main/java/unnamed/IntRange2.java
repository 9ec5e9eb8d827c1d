/*
 * Inclusive integer interval; the constructor orders the two bounds, so new IntRange2(9, 2) stores
 * 2 to 9 and contains both 2 and 9.
 */
package unnamed;

public class IntRange2
{
    private final int min;
    private final int max;
    
    public IntRange2(final int min, final int max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
    }
    
    public boolean contains(final int val) {
        return val >= this.min && val <= this.max;
    }
    
    public int getMax() {
        return this.max;
    }
    
    public int getMin() {
        return this.min;
    }
    
    @Override
    public String toString() {
        return ShaderStringTable.strings[0x7fe & 0x33f6] + this.min + ShaderStringTable.strings[0x7ff & 0x3f7] + this.max;
    }
}
