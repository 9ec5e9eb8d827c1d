package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * Base of the entity models: holds the texture size, the parts built against it, the named texture
 * offsets and the pose values the renderer sets before each draw.
 */
public abstract class ModelBase {
    public float swingProgress;
    public boolean isRiding;
    public boolean isChild;
    /**
     * Every ModelRenderer built with this model adds itself here.
     */
    public List<ModelRenderer> renderers = Lists.newArrayList();
    private final Map<String, TextureOffset> textureOffsets = Maps.newHashMap();
    public int textureWidth = 64;
    public int textureHeight = 32;

    /**
     * Sets the pose and draws the model; the base model has no parts of its own to draw.
     */
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    /**
     * Poses the parts from the limb swing, age and head angles; the base model has none to pose.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
    }

    /**
     * Poses the parts from the entity's state before setRotationAngles; the base model has none.
     */
    public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
    }

    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        this.setLivingAnimations((LivingEntity2) entity, limbSwing, limbSwingAmount, partialTicks);
    }

    /**
     * Takes over the pose values another model was given for this frame.
     */
    public void setModelAttributes(ModelBase model) {
        this.swingProgress = model.swingProgress;
        this.isRiding = model.isRiding;
        this.isChild = model.isChild;
    }

    protected void setTextureOffset(String partName, int x, int y) {
        this.textureOffsets.put(partName, new TextureOffset(x, y));
    }

    protected void setNamedTextureOffset(String partName, int x, int y) {
        this.setTextureOffset(partName, x, y);
    }

    public TextureOffset getTextureOffset(String partName) {
        return this.textureOffsets.get(partName);
    }

    /**
     * Copies the rotation angles and rotation point of one part onto another.
     */
    public static void copyModelAngles(ModelRenderer source, ModelRenderer dest) {
        dest.rotateAngleX = source.rotateAngleX;
        dest.rotateAngleY = source.rotateAngleY;
        dest.rotateAngleZ = source.rotateAngleZ;
        dest.rotationPointX = source.rotationPointX;
        dest.rotationPointY = source.rotationPointY;
        dest.rotationPointZ = source.rotationPointZ;
    }
}
