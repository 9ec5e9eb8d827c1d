package unnamed;

import java.util.List;

/**
 * The spectator hotbar menu: the items of its category in slots 0 to 8 and the selected slot, -1
 * while none is selected. Closing tells the callback.
 */
public class SpectatorMenu {
    /** Fills the slots past the category's items; it is never enabled and draws nothing. */
    public static final SpectatorItem EMPTY_ITEM = new SpectatorItem() {
        @Override
        public TextComponent getName() {
            return new ChatMessage("");
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void renderIcon(float brightness, int alpha) {
        }

        @Override
        public void select(SpectatorMenu menu) {
        }
    };
    private final SpectatorMenuCallback listener;
    private final SpectatorMenuCategory category;
    private int selectedSlot = -1;

    public SpectatorMenu(SpectatorMenuCallback listener) {
        this.listener = listener;
        this.category = new SpectatorMenuCategory(new ChatMessage(StringTable5.strings[0x3b9f & 0x2bf]));
        // The players to teleport to: everyone in the player list but the spectator.
        ClientPacketListener connection = Minecraft.getMinecraft().getNetHandler();
        for (DownloadRequest player : connection.getPlayerInfos()) {
            if (!player.getGameProfile().getId().equals(connection.getProfile().getId())) {
                this.category.getItems().add(new TeleportToPlayerItem(player));
            }
        }
    }

    public SpectatorItem getItem(int slot) {
        List<SpectatorItem> items = this.category.getItems();
        return slot >= 0 && slot < items.size() ? items.get(slot) : EMPTY_ITEM;
    }

    public SpectatorItem getSelectedItem() {
        return this.getItem(this.selectedSlot);
    }

    public int getSelectedSlot() {
        return this.selectedSlot;
    }

    /** Selects the slot; the slot already selected does what its item offers. */
    public void selectSlot(int slot) {
        if (slot == this.selectedSlot && this.getItem(slot).isEnabled()) {
            this.getItem(slot).select(this);
        } else {
            this.selectedSlot = slot;
        }
    }

    public SpectatorMenuCategory getCategory() {
        return this.category;
    }

    public SpectatorMenuPage getState() {
        SpectatorItem[] items = new SpectatorItem[9];
        for (int i = 0; i < items.length; ++i) {
            items[i] = this.getItem(i);
        }
        return new SpectatorMenuPage(items, this.selectedSlot);
    }

    public void close() {
        this.listener.onMenuClosed(this);
    }
}
