/*
 * TextEntry with a fixed title; since the inherited subtitle returns getTitle, the subtitle is
 * fixed too.
 */
package unnamed;

final class SecondaryTextEntry extends TextEntry {
    SecondaryTextEntry(String m, float w, float h) {
        super(m, w, h);
    }

    @Override
    public String getTitle() {
        return StringTable3.strings[~0x3803 & 0x3be];
    }
}
