package unnamed;

/**
 * A setting that starts/stops the detector thread when its value changes.
 */
class ThreadToggleSetting extends Setting {
    final /* synthetic */ VideoSettings videoSettings;

    ThreadToggleSetting(VideoSettings videoSettings, Module module, String name) {
        super(module, name);
        this.videoSettings = videoSettings;
    }

    @Override
    public Setting setValue(Object value) {
        // The unboxing throws on a null or non-Boolean value before the thread is touched, and the
        // stored value then stays unchanged.
        boolean isTrue = (Boolean) value;
        DetectorThread detector = this.videoSettings.game.client.networkHandler;
        if (isTrue) {
            detector.start();
        } else if (!detector.isInterrupted()) {
            detector.interrupt();
        }
        // Call the super method to set the value
        return super.setValue(value);
    }
}
