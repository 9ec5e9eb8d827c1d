package unnamed;

public class RefreshModule extends Module {
    public static RefreshModule instance;

    public RefreshModule() {
        super(StringPool.strings[610], 0xe);

        instance = this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The sound refresh runs on both enable and disable, but only while a world is loaded.
        super.setEnabled(enabled);

        if (mc.world != null) {
            mc.soundHandler.refresh();
        }
    }
}
