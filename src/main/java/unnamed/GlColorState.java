package unnamed;

/**
 * Sets the current GL color through the state cache, so a color equal to the cached one makes no
 * GL call.
 */
public class GlColorState {
    public void setColor4f(float red, float green, float blue, float alpha) {
        GlStateCache.setColor4f(red, green, blue, alpha);
    }
}
