/*
 * Immutable key and text pair for a crash report section; the constructor turns null into a fixed
 * placeholder, a Throwable into its simple class name and message, and anything else into its
 * toString.
 */
package unnamed;

class SectionEntry {
    private final String value;
    private final String key;

    public String getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }

    public SectionEntry(String key, Object obj) {
        this.key = key;

        if (obj == null) {
            this.value = EndermiteStrings.strings[0x11ec & 0x25c5];
        } else if (obj instanceof Throwable) {
            Throwable throwable = (Throwable)obj;
            this.value = EndermiteStrings.strings[~0x1c32 & 0x5f5] + throwable.getClass().getSimpleName() + StringTableQ.strings[~0x5ca6 & 0x415d] + throwable.getMessage();
        } else {
            this.value = obj.toString();
        }
    }
}
