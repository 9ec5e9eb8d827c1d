// Stand-in for the sound library's sound system (outside library, no registry serves it), which
// drives the sound device. There is no sound device here: it accepts every call and plays nothing;
// only the master volume is kept, since the caller reads it back.
package paulscode.sound;

import java.net.URL;

public class SoundSystem {
    /** The loaded sound library; none is loaded, so no source ever plays. */
    protected Library soundLibrary;
    private float masterVolume = 1.0F;

    public SoundSystem() {
        SoundSystemConfig.getLogger().importantMessage("No sound device: sounds are accepted and not played", 0);
    }

    public void setMasterVolume(float value) {
        this.masterVolume = Math.max(0.0F, Math.min(1.0F, value));
    }

    public float getMasterVolume() {
        return this.masterVolume;
    }

    public void newSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop, float x, float y, float z, int attmodel, float distOrRoll) {
    }

    public void newStreamingSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop, float x, float y, float z, int attmodel, float distOrRoll) {
    }

    public void play(String sourcename) {
    }

    public void pause(String sourcename) {
    }

    public void stop(String sourcename) {
    }

    public void removeSource(String sourcename) {
    }

    public void setVolume(String sourcename, float value) {
    }

    public void setPitch(String sourcename, float value) {
    }

    public void setPosition(String sourcename, float x, float y, float z) {
    }

    public void setListenerPosition(float x, float y, float z) {
    }

    public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
    }

    public void cleanup() {
    }
}
