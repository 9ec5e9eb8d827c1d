package unnamed;

/**
 * What the spectator hotbar draws: the items of the nine slots and the selected slot, -1 for none.
 */
public class SpectatorMenuPage {
    private final SpectatorItem[] items;
    private final int slot;

    public SpectatorMenuPage(SpectatorItem[] items, int slot) {
        this.items = items;
        this.slot = slot;
    }

    public int getSlot() {
        return this.slot;
    }

    public SpectatorItem getItem(int index) {
        return this.items[index];
    }
}
