package unnamed;

/**
 * A setting that reloads the renderer when its value changes while a world is loaded.
 */
class ReloadOnChangeSetting extends Setting {
    final /* synthetic */ VideoSettings videoSettings;

    @Override
    public Setting setValue(Object value) {
        // The value is stored before the reload, so the renderer rebuilds with the new value.
        // Without a loaded world nothing reloads.
        Setting set = super.setValue(value);
        if (this.videoSettings.game.world != null) {
            this.videoSettings.game.soundHandler.reloadRenderers();
        }
        return set;
    }

    ReloadOnChangeSetting(VideoSettings videoSettings, Module module, String name) {
        super(module, name);
        this.videoSettings = videoSettings;
    }
}
