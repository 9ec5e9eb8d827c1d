package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * One list of the spectator menu: its items, slot by slot, and the prompt shown while no item is
 * selected.
 */
public class SpectatorMenuCategory {
    private final TextComponent prompt;
    private final List<SpectatorItem> items = Lists.newArrayList();

    public SpectatorMenuCategory(TextComponent prompt) {
        this.prompt = prompt;
    }

    public TextComponent getPrompt() {
        return this.prompt;
    }

    public List<SpectatorItem> getItems() {
        return this.items;
    }
}
