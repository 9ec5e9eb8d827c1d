/*
 * A baby variant of the four-legged model with a smaller head and body. Its head height and pitch
 * are driven by entity state read in setLivingAnimations.
 */
package unnamed;

public class ModelPigBaby extends ModelPig {
    private float headRotation;

    public ModelPigBaby() {
        // The parent builds legs 12 tall. The head and body it creates are then replaced below.
        // Those replaced renderers remain in the model's renderers list, because every
        // ModelRenderer constructor adds itself to that list.
        super(12, 0f);

        // The new head is 6×6×8 with no inflation, pivoted at y = 6.
        head = new ModelRenderer(this, 0, 0);
        head.addBox(-3f, -4f, -6f, 6, 6, 8, 0f);
        head.setRotationPoint(0f, 6f, -8f);

        body = new ModelRenderer(this, 28, 8);
        body.addBox(-4f, -10f, -7f, 8, 16, 6, 0f);
        body.setRotationPoint(0f, 5f, 2f);
    }

    /**
     * Throws ClassCastException if the entity is not a DyeableAnimal. It must run before
     * setRotationAngles in the same frame, or the head pitch will come from the previous frame.
     */
    @Override
    public void setLivingAnimations(final LivingEntity entity, final float limbSwing, final float limbSwingAmount, final float partialTicks) {
        super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
        // The head drops by up to 9 units as swell progress grows. For example, a progress of 1
        // places its pivot at y = 15.
        head.rotationPointY = 6f + ((DyeableAnimal) entity).getSwellProgress(partialTicks) * 9f;
        // The body angle is stored here rather than applied directly, because the parent's
        // setRotationAngles would overwrite head.rotateAngleX.
        headRotation = ((DyeableAnimal) entity).getBodyAngle(partialTicks);
    }

    @Override
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale, final Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // Runs after super, so the stored body angle replaces the pitch taken from headPitch.
        head.rotateAngleX = headRotation;
    }
}
