/*
 * Lighting state is set through GlStateCache flags and direct GL11 calls: each of two lights gets
 * a fixed direction and three colour values, and the light model gets one more value. All values
 * pass through one shared 16-float buffer that each fill clears, writes and flips before GL reads
 * it. disableLighting turns off the same four flags the apply step turns on.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

// Configures the two fixed-function GL lights and the ambient light model.
public class LightingSetup
{
    private static final FloatBuffer lightBuffer;
    private static final Vec3 lightDirection0;
    private static final Vec3 lightDirection1;
    /**
     * Returns the same buffer every time, so each result must reach GL before the next fill
     * overwrites it.
     */
    private static FloatBuffer fillLightBuffer(final float r, final float g, final float b, final float a) {
        LightingSetup.lightBuffer.clear();
        LightingSetup.lightBuffer.put(r).put(g).put(b).put(a);
        LightingSetup.lightBuffer.flip();
        return LightingSetup.lightBuffer;
    }
    public static void setupLightingTransform() {
        GlStateCache.pushMatrix();
        // The light parameters are set while this rotation is current; push/pop keeps the rotation
        // from reaching later drawing.
        GlStateCache.rotate(-30.0f, 0.0f, 1.0f, 0.0f);
        GlStateCache.rotate(165.0f, 1.0f, 0.0f, 0.0f);
        applyLightingParams();
        GlStateCache.popMatrix();
    }
    private static FloatBuffer toLightBuffer(final double dx, final double dy, final double dz, final double w) {
        return fillLightBuffer((float)dx, (float)dy, (float)dz, (float)w);
    }
    public static void applyLightingParams() {
        GlStateCache.enableLighting();
        GlStateCache.enableLight(0);
        GlStateCache.enableLight(1);
        GlStateCache.enableColorMaterial();
        GlStateCache.setColorMaterial(1032, 5634);
        final float a = 0.4f;
        final float b = 0.6f;
        final float c = 0.0f;
        // Both lights get the same colour values, 0.6 grey and black, with the fourth value taken
        // from c; the last call sets the model value to 0.4 grey.
        GL11.glLight(16384, 4611, toLightBuffer(LightingSetup.lightDirection0.x, LightingSetup.lightDirection0.y, LightingSetup.lightDirection0.z, 0.0));
        GL11.glLight(16384, 4609, fillLightBuffer(b, b, b, 1.0f));
        GL11.glLight(16384, 4608, fillLightBuffer(0.0f, 0.0f, 0.0f, 1.0f));
        GL11.glLight(16384, 4610, fillLightBuffer(c, c, c, 1.0f));
        GL11.glLight(16385, 4611, toLightBuffer(LightingSetup.lightDirection1.x, LightingSetup.lightDirection1.y, LightingSetup.lightDirection1.z, 0.0));
        GL11.glLight(16385, 4609, fillLightBuffer(b, b, b, 1.0f));
        GL11.glLight(16385, 4608, fillLightBuffer(0.0f, 0.0f, 0.0f, 1.0f));
        GL11.glLight(16385, 4610, fillLightBuffer(c, c, c, 1.0f));
        GlStateCache.setShadeModel(7424);
        GL11.glLightModel(2899, fillLightBuffer(a, a, a, 1.0f));
    }
    public static void enableLighting() {
        applyLightingParams();
    }
    public static void disableLighting() {
        GlStateCache.disableLighting();
        GlStateCache.disableLight(0);
        GlStateCache.disableLight(1);
        GlStateCache.disableColorMaterial();
    }
    static {
        lightBuffer = GlUtil.createFloatBuffer(16);
        // The double literals are float 0.2f and 0.7f widened. (0.2, 1.0, -0.7) has length about
        // 1.237, so it normalizes to roughly (0.162, 0.808, -0.566); the second light mirrors this
        // in x and z.
        lightDirection0 = new Vec3(0.20000000298023224, 1.0, -0.699999988079071).normalize();
        lightDirection1 = new Vec3(-0.20000000298023224, 1.0, 0.699999988079071).normalize();
    }
}
