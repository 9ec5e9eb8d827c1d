/*
 * Adds a render layer to player renderers that draws the cached custom model. installAll adds one
 * new layer bound to each HumanoidRenderer value in a renderer map and logs a warning if it finds
 * none. Each render call goes to drawSprite, which draws only when GameDisplay.isFrameLimited() is
 * true and the entity is an AbstractPlayerEntity.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * Render layer that draws the custom entity model for player entities.
 */
public class SceneRenderer implements RenderLayer2 {
    private final HumanoidRenderer model;

    public SceneRenderer(HumanoidRenderer modelPlayer) {
        model = modelPlayer;
    }

    @Override
    public void render(LivingEntity2 entityliving, float f, float f1, float f2, float f3, float f4, float f5, float f6) {
        // Only f6 and f2 are passed on, and drawSprite receives them as f and f1 in that order.
        drawSprite(entityliving, f6, f2);
    }

    public static void installAll(Map entityRenderMap) {
        Set keys = entityRenderMap.keySet();
        boolean installed = false;

        // Values are checked by type, so keys whose renderer is not a HumanoidRenderer are
        // skipped.
        for (Object key : keys) {
            Object value = entityRenderMap.get(key);
            if (value instanceof HumanoidRenderer) {
                HumanoidRenderer modelPlayer = (HumanoidRenderer) value;
                modelPlayer.addLayer(new SceneRenderer(modelPlayer));
                installed = true;
            }
        }

        if (!installed) {
            GameDisplay.logWarning(StringTable4.strings[0x13f1 & 0x5f0]);
        }
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    protected void drawSprite(LivingEntity2 entityliving, float f, float f1) {
        if (!GameDisplay.isFrameLimited()) {
            return;
        }

        if (entityliving instanceof AbstractPlayerEntity) {
            AbstractPlayerEntity entityplayer = (AbstractPlayerEntity) entityliving;

            // Color is reset to opaque white and normal rescaling turned off before the cached
            // model is drawn.
            GlStateCache.setColor4f(1, 1, 1, 1);

            GlStateCache.disableRescaleNormal();
            // Face culling is on only for this draw and is turned off again right after.
            GlStateCache.enableCullFace();

            CustomEntityCache.render(model.getModel(), entityplayer, f, f1);

            GlStateCache.disableCullFace();
        }
    }
}
