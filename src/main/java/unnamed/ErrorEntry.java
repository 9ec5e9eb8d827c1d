/*
 * Collects the context fragments and optional label for one level of a shader error message, and
 * renders them as one string.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ErrorEntry {

    private final List<String> parts;
    String label = null;

    public String joinParts() {
        return StringUtils.join(this.parts, StringTable2.strings[0xefe & 0x41fe]);
    }

    final void prepend(String part) {
        // Index 0 receives each new fragment, so the outermost context comes first.
        this.parts.add(0, part);
    }

    @Override
    public String toString() {
        return this.label != null ? (!this.parts.isEmpty() ? this.label + CommonStringTable.strings[0xcd & 0x404d] + this.joinParts() : this.label) : (!this.parts.isEmpty() ? StringTable2.strings[~0x5f00 & 0x47ff] + this.joinParts() : StringTable2.strings[0x120 & 0x5115]);
    }

    ErrorEntry() {
        this.parts = Lists.newArrayList();
    }
}
