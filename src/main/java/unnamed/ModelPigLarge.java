/*
 * Reshapes the four-legged model with inflated, shorter parts. Like the baby variant, it drives
 * head height and pitch from the entity's swell progress and body angle.
 */
package unnamed;

public class ModelPigLarge extends ModelPig
{
    /**
     * Stored during setLivingAnimations and applied in setRotationAngles, after the parent has set
     * the head pitch.
     */
    private float headRotation;

    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks)
    {
        super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
        // The entity must be a DyeableAnimal. A swell progress of 0.5 moves the head pivot from 6
        // to 10.5.
        this.head.rotationPointY = 6.0F + ((DyeableAnimal)entity).getSwellProgress(partialTicks) * 9.0F;
        this.headRotation = ((DyeableAnimal)entity).getBodyAngle(partialTicks);
    }

    public ModelPigLarge()
    {
        // The parent builds legs 12 tall. Every part it creates is then replaced below.
        super(12, 0.0F);
        this.head = new ModelRenderer(this, 0, 0);
        // Inflates the 6×6×6 head by 0.6 and the body below by 1.75, making them bulkier than
        // their box sizes suggest.
        this.head.addBox(-3.0F, -4.0F, -4.0F, 6, 6, 6, 0.6F);
        this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
        this.body = new ModelRenderer(this, 28, 8);
        this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 1.75F);
        this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
        // The legs are inflated by 0.5. Each is 6 tall and pivoted at y = 12, so its bottom lies
        // at y = 18 instead of the parent's 24.
        float f = 0.5F;
        this.rightFrontLeg = new ModelRenderer(this, 0, 16);
        this.rightFrontLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, f);
        this.rightFrontLeg.setRotationPoint(-3.0F, 12.0F, 7.0F);
        this.leftFrontLeg = new ModelRenderer(this, 0, 16);
        this.leftFrontLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, f);
        this.leftFrontLeg.setRotationPoint(3.0F, 12.0F, 7.0F);
        this.rightHindLeg = new ModelRenderer(this, 0, 16);
        this.rightHindLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, f);
        this.rightHindLeg.setRotationPoint(-3.0F, 12.0F, -5.0F);
        this.leftHindLeg = new ModelRenderer(this, 0, 16);
        this.leftHindLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, f);
        this.leftHindLeg.setRotationPoint(3.0F, 12.0F, -5.0F);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
    {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // Overrides the pitch the parent derived from headPitch.
        this.head.rotateAngleX = this.headRotation;
    }
}
