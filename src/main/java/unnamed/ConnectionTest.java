package unnamed;

/**
 * The sound options screen's test of the sound output: startTest plays the button sound, and
 * stopTest stops it and records whether the sound system was up to play it.
 */
public class ConnectionTest {
    private final SpawnManager sounds;
    private Metrics sound;
    public volatile boolean success;

    public ConnectionTest(SpawnManager sounds) {
        this.sounds = sounds;
    }

    public void startTest() {
        this.success = false;
        this.sound = EntityFactory.create(new ResourceLocation(MessageKeys.strings[0x2db]), 1.0F);
        this.sounds.playSound(this.sound);
    }

    public void stopTest() {
        this.sounds.stopSound(this.sound);
        this.success = this.sounds.tasks.initialized;
    }
}
