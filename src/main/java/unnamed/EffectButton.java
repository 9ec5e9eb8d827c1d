/*
 * An icon button for one effect id in one table row; its sprite comes from the effect's icon index
 * and its hover text from the effect's name.
 */
package unnamed;

class EffectButton extends IconButton3 {
    private final int effectIndex;
    final BeaconScreen owner;
    private final int tier;

    public EffectButton(BeaconScreen gui, int id, int x, int y, int effectIndex, int tierIndex) {
        // Icons sit in an 8-wide grid of 18-pixel cells starting at v = 198; e.g. icon index 10
        // gives u = 36 and v = 216.
        super(id, x, y, GuiContainer.backgroundTexture, Effect2.byId[effectIndex].getIconIndex() % 8 * 18, 198 + Effect2.byId[effectIndex].getIconIndex() / 8 * 18);
        this.effectIndex = effectIndex;
        this.owner = gui;
        this.tier = tierIndex;
    }

    @Override
    public void mouseClicked(int w, int h) {
        String effectName = I18n2.translate(Effect2.byId[this.effectIndex].getName());
        // Buttons in row 3 get a suffix appended to the name, except the regeneration one.
        if (this.tier >= 3 && this.effectIndex != Effect2.regeneration.id) {
            effectName = effectName + StringTable3.strings[0x7a8 & 0xbec];
        }
        this.owner.drawHoveringText(effectName, w, h);
    }
}
