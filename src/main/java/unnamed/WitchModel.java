package unnamed;

/**
 * The witch: a whole two-legged figure on a 64 by 64 texture, as the villager is drawn. Its held
 * item is attached to the right arm, which is lifted while an item is held.
 */
public class WitchModel extends ModelBiped {
    /** Part the held item is attached to. */
    public ModelRenderer itemHolder;
    /** Set by the renderer before each draw from whether the entity holds an item. */
    public boolean holdingItem;

    public WitchModel(float modelSize) {
        super(modelSize, 0.0F, 64, 64);
        this.itemHolder = this.rightArm;
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.armPose = this.holdingItem ? 1 : 0;
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
    }
}
