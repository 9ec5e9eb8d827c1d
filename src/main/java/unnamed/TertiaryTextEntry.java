/*
 * TextEntry with separate fixed title and subtitle strings; the description still prefixes the
 * label as TextEntry does.
 */
package unnamed;

final class TertiaryTextEntry extends TextEntry {
    TertiaryTextEntry(String m, float w, float h) {
        super(m, w, h);
    }

    @Override
    public String getTitle() {
        return StringTable3.strings[~0x743d & 0x57c2];
    }

    @Override
    public String getSubtitle() {
        return StringTable3.strings[0x1bd3 & ~0x7814];
    }
}
