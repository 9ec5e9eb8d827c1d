/*
 * An icon button drawing the sprite at (112, 220) of BeaconScreen.background; its hover handler
 * shows a translated tooltip through the owning screen.
 */
package unnamed;

class CancelButton extends IconButton3 {
    final BeaconScreen owner;

    public CancelButton(BeaconScreen screen, int id, int x, int y) {
        super(id, x, y, BeaconScreen.background, 112, 220);
        this.owner = screen;
    }

    @Override
    public void mouseClicked(int w, int h) {
        this.owner.drawHoveringText(I18n2.translate(StringTableQ.strings[~0x36a6 & 0x16db]), w, h);
    }
}
