/*
 * TextEntry whose title and subtitle are fixed string table entries rather than built from the
 * label; the description still prefixes the label.
 */
package unnamed;

final class PrimaryTextEntry extends TextEntry {
    @Override
    public String getTitle() {
        return StringTable3.strings[0x57be & 0x3bf];
    }

    PrimaryTextEntry(String m, float w, float h) {
        super(m, w, h);
    }

    @Override
    public String getSubtitle() {
        return StringTable3.strings[0x27bf & 0x3bf];
    }
}
