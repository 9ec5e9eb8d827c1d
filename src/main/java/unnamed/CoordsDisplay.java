/*
 * Shows the player's block position as text, joining X, Y and Z with separator strings; it reads
 * mc.player on every call, so a player must be loaded.
 */
package unnamed;

public class CoordsDisplay extends TextWidget {
    @Override
    public Object getValue() {
        return Strings.strings[0x47fb & ~0x1804 & (~0x1004 & ~0x5420)] + mc.player.getPosition().getX() + Strings.strings[~0x3001 & ~0x7c22 & (0x57df & ~0x2003)] + mc.player.getPosition().getY() + Strings.strings[~0x5c22 & ~0x3c22 & (~0x2822 & 0x7fdf)] + mc.player.getPosition().getZ();
    }

    public CoordsDisplay() {
        super(Names.strings[0x4fa9 & 0x49b5 & (0xb78 & 0x176a)]);
    }

    @Override
    public String getDisplayText() {
        return MessageKeys.strings[0x47bd & ~0x2802 & (0xb8d & 0x2bcd)];
    }
}
