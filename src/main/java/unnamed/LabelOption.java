/*
 * A display-only option with a single null choice. Its display name and tooltip are looked up as
 * translations keyed on its name; the display name falls back to the name itself, and the tooltip
 * to null.
 */
package unnamed;

public class LabelOption extends Option {
    @Override
    public String getDisplayName() {
        return Strings2.translateOrDefault(StringTableQ.strings[0x88b&~0x3956] + getName(), getName());
    }

    public LabelOption(String str) {
        super(str, null, null, new String[]{null}, null, null);
    }

    @Override
    public String getTooltip() {
        return Strings2.translateOrDefault(StringTableQ.strings[0x299&~0x5e76] + getName() + StringTableQ.strings[0x41aa&0x89b], null);
    }
}
