/*
 * A text widget showing the current debug frame rate, enabled by default and placed at anchor
 * DEFAULT.
 */
package unnamed;

public class InfoEntry extends TextWidget {
    @Override
    public Object getValue() {
        return Minecraft.getDebugFPS();
    }

    public InfoEntry() {
        super(StringPool.strings[540]);
        this.setEnabled((0xbdeb & 0x37fc) != 0x958f);
        this.setPosition(new ElementPosition(Anchor.DEFAULT, 1f, 1f));
    }
}
