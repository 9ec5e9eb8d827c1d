/*
 * Value type pairing a name with a list of ModelVariant2 entries; two keys are equal when both the
 * name and the list are equal.
 */
package unnamed;

import java.util.List;

public class VariantKey2 {
    final String name;
    /**
     * The list is stored as passed, not copied, so changing the caller's list changes equality and
     * hash.
     */
    private final List<ModelVariant2> entries;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VariantKey2)) {
            return false;
        }
        final VariantKey2 other = (VariantKey2) o;
        return this.name.equals(other.name) && this.entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        // For example, a name hash of 1 and a list hash of 2 give 33.
        return 31 * this.name.hashCode() + this.entries.hashCode();
    }

    public List<ModelVariant2> getEntries() {
        return this.entries;
    }

    public VariantKey2(final String name, final List<ModelVariant2> list) {
        this.name = name;
        this.entries = list;
    }
}
