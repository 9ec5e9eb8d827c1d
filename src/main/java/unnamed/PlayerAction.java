/*
 * Immutable holder pairing an int id and a slot with a text component; all three are set once in
 * the constructor and only read afterwards.
 */
package unnamed;

public class PlayerAction {
    private final int id;
    private final TextComponent packet;
    private final int slot;

    public int getSlot() {
        return this.slot;
    }

    public int getId() {
        return this.id;
    }

    public TextComponent getPacket() {
        return this.packet;
    }

    public PlayerAction(int id, TextComponent packet, int slot) {
        this.packet = packet;
        this.id = id;
        this.slot = slot;
    }
}
