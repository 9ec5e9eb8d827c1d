package unnamed;

public class ScreenOpenModule extends Module {
    public static ScreenOpenModule instance;

    public ScreenOpenModule() {
        super(StringTable4.strings[346], 0xe);

        instance = this;

        // Calls the base setter directly, so construction never opens the refusal screen.
        super.setEnabled(mc.client.isSafeMode);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling while not allowed shows a message and leaves the state unchanged.
        if (enabled && !mc.client.isSafeMode) {
            mc.displayGuiScreen(new TextListScreen(mc.currentScreen, new String[] {StringTable4.strings[347]}));
        } else {
            super.setEnabled(enabled);
        }
    }
}
