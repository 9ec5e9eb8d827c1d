package unnamed;

/**
 * Gives each color the GL state helper it pushes itself through.
 */
public class GlStateFactory {
    public static GlColorState create() {
        return new GlColorState();
    }
}
