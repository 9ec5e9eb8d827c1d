/*
 * Motion blur through the OpenGL accumulation buffer, where each frame keeps a fraction of the
 * earlier accumulated image set by two sliders. Enabling is refused with a message screen unless
 * the client allows it.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class MotionBlurModule extends Module {
    public static MotionBlurModule instance;

    public final Setting strengthSlider;
    public final Setting frameSlider;
    public final Setting enableButton;

    public void applyAccumulation() {
        // With this switch on (it starts off), blur pauses while any screen is open.
        if (mc.currentScreen != null && this.enableButton.getBoolean()) {
            return;
        }

        float accum = this.computeAccumulation();

        // Scales the old accumulation by accum, adds the new frame weighted by 1 - accum, then
        // copies the blend back to the color buffer.
        GL11.glAccum(GL11.GL_MULT, accum);
        GL11.glAccum(GL11.GL_ACCUM, 1f - accum);
        GL11.glAccum(GL11.GL_RETURN, 1f);
    }

    public MotionBlurModule() {
        super(StringTableQ.strings[979], 14);

        instance = this;

        // not kept in a field
        new Setting(this, StringTableQ.strings[980]);

        this.strengthSlider = new Setting(this, StringTableQ.strings[981]).setNumberValue(Integer.valueOf(50)).setIntValues(0, 90, 1);
        this.frameSlider = new Setting(this, StringTableQ.strings[982]).setNumberValue(Integer.valueOf(0)).setIntValues(0, 90, 1);
        this.enableButton = new Setting(this, StringTableQ.strings[983]).setBoolean((0x82db & 0x8584) == 0x3435);
    }

    private float computeAccumulation() {
        float value = (float) strengthSlider.getIntValue() * (2.4F * 4.1666665F);

        int frameCount = frameSlider.getIntValue();

        if (frameCount != 00) {
            value += (float) frameCount / (0.8035714F * 6.2222223F);
        }

        // The factors reduce to (strength * 10 + frames / 5) / 1000, so strength 50 with frames 0
        // gives 0.5 and both sliders at 90 give 0.918.
        return value / (1828.5714F * 0.546875F);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled && !mc.client.motionBlurAllowed) {
            mc.displayGuiScreen(new TextListScreen(mc.currentScreen, new String[] {StringTableQ.strings[984]}));
        } else {
            super.setEnabled(enabled);
        }
    }
}
