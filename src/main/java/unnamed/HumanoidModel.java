/*
 * Specializes BoatModel with a 64×32 texture, an option to swap in thin limbs, and a sneaking flag
 * taken from the entity's pose.
 */
package unnamed;

public class HumanoidModel extends BoatModel {
    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
    }

    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTickTime) {
        // The cast requires every entity passed here to be a PosedEntity, otherwise it throws
        // ClassCastException. Pose value 1 sets sneaking, and the flag is assigned before
        // delegating to the superclass.
        this.sneaking = ((PosedEntity) entity).getPose() == 1;
        super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTickTime);
    }

    public HumanoidModel() {
        this(0F, false);
    }

    public HumanoidModel(float modelSize, boolean bodySlim) {
        super(modelSize, 0F, 64, 32);

        // When bodySlim is false, all four limb fields are replaced with 2×12×2 boxes. When it is
        // true, whatever the superclass constructor set is kept.
        if (!bodySlim) {
            this.rightArm = new ModelRenderer(this, 40, 16);
            this.rightArm.addBox(-1F, -2F, -1F, 2, 12, 2, modelSize);
            this.rightArm.setRotationPoint(-5F, 2F, 0F);
            // The left arm shares the right arm's texture region at (40, 16) and is mirrored; the
            // legs do the same at (0, 16). Arms pivot at x ±5, y 2, and legs at x ±2, y 12, so the
            // 12-unit legs reach y 24.
            this.leftArm = new ModelRenderer(this, 40, 16);
            this.leftArm.mirror = true;
            this.leftArm.addBox(-1F, -2F, -1F, 2, 12, 2, modelSize);
            this.leftArm.setRotationPoint(5F, 2F, 0F);
            this.rightLeg = new ModelRenderer(this, 0, 16);
            this.rightLeg.addBox(-1F, 0F, -1F, 2, 12, 2, modelSize);
            this.rightLeg.setRotationPoint(-2F, 12F, 0F);
            this.leftLeg = new ModelRenderer(this, 0, 16);
            this.leftLeg.mirror = true;
            this.leftLeg.addBox(-1F, 0F, -1F, 2, 12, 2, modelSize);
            this.leftLeg.setRotationPoint(2F, 12F, 0F);
        }
    }
}
