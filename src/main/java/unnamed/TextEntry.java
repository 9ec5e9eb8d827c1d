package unnamed;

/**
 * Holds a label and its size. The title and description prefix the label with fixed strings.
 * As a block sound set, the label names the sounds, the width is the volume and the height the
 * pitch; the title is the break sound, the subtitle the place sound, the description the step
 * sound.
 */
public class TextEntry {
    public final float height;
    public final float width;
    public final String label;

    public String getTitle() {
        return StringTableQ.strings[0xe45 & 0x372] + label;
    }

    /**
     * Because this calls the overridable getTitle, a subclass's title also becomes its subtitle
     * unless it overrides getSubtitle.
     */
    public String getSubtitle() {
        return getTitle();
    }

    public float getWidth() {
        return width;
    }

    public TextEntry(String s, float w, float h) {
        label = s;
        width = w;
        height = h;
    }

    public float getHeight() {
        return height;
    }

    public String getDescription() {
        return StringTableQ.strings[0x4241 & 0x2db] + label;
    }

    public float getVolume() {
        return this.getWidth();
    }

    public float getPitch() {
        return this.getHeight();
    }

    public float getFrequency() {
        return this.getHeight();
    }

    public String getBreakSoundName() {
        return this.getTitle();
    }

    public String getPlaceSound() {
        return this.getSubtitle();
    }

    public String getStepSound() {
        return this.getDescription();
    }

    public String getStepSoundName() {
        return this.getDescription();
    }
}
