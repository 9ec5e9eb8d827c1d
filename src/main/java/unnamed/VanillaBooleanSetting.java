package unnamed;

class VanillaBooleanSetting extends Setting {
    final ChatSettings owner;

    /**
     * Stores into the game's showCape, not into this setting; a non-Boolean value throws
     * ClassCastException.
     */
    @Override
    public Setting setValue(Object value) {
        this.owner.game.gameSettings.showCape = ((Boolean) value).booleanValue();
        return this;
    }

    @Override
    public boolean getBoolean() {
        return this.owner.game.gameSettings.showCape;
    }

    VanillaBooleanSetting(ChatSettings chat, Module module, String key) {
        super(module, key);
        this.owner = chat;
    }
}
