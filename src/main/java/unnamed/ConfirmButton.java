/*
 * An icon button drawing the sprite at (90, 220) of BeaconScreen.background; its hover handler
 * shows a translated tooltip through the owning screen.
 */
package unnamed;

class ConfirmButton extends IconButton3 {
    final BeaconScreen owner;

    public ConfirmButton(BeaconScreen screen, int id, int x, int y) {
        super(id, x, y, BeaconScreen.background, 90, 220);
        this.owner = screen;
    }

    @Override
    public void mouseClicked(int w, int h) {
        this.owner.drawHoveringText(I18n2.translate(StringTableQ.strings[0x477c & 0x7d]), w, h);
    }
}
