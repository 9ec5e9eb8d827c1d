/*
 * TextEntry whose title, subtitle and description are all fixed string table entries, so the label
 * no longer affects any of them. Width and height still come from the constructor.
 */
package unnamed;

final class QuaternaryTextEntry extends TextEntry {
    QuaternaryTextEntry(String m, float w, float h) {
        super(m, w, h);
    }

    @Override
    public String getSubtitle() {
        return StringTable3.strings[0x2bd2 & ~0x281a];
    }

    @Override
    public String getTitle() {
        return StringTable3.strings[0x17c2 & 0x4bc1];
    }

    @Override
    public String getDescription() {
        return StringTable3.strings[0x2be1 & 0x47d1];
    }
}
