/*
 * A five-part model with a head that follows yaw and pitch, two 12-unit arms that orbit the
 * vertical axis at radius 5, and two large boxes stacked below the head. setRotationAngles poses
 * everything from the look angles, and render draws the parts. Every part uses a 64×64 texture.
 */
package unnamed;

public class VillagerModel extends ModelBase {
    public ModelRenderer nose;
    public ModelRenderer hat;
    public ModelRenderer leftArm;
    public ModelRenderer head;
    public ModelRenderer rightArm;

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        this.nose.render(scaleFactor);
        this.hat.render(scaleFactor);
        this.head.render(scaleFactor);
        this.rightArm.render(scaleFactor);
        this.leftArm.render(scaleFactor);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        this.head.rotateAngleY = netHeadYaw / (180.0F / (float) Math.PI);
        this.head.rotateAngleX = headPitch / (180.0F / (float) Math.PI);
        // The part named nose turns a quarter as far as the head, and the arms follow it. Its
        // cosine and sine place the arms on their circle.
        this.nose.rotateAngleY = this.head.rotateAngleY * 0.25F;
        float f = MathHelper.cos(this.nose.rotateAngleY);
        float f1 = MathHelper.sin(this.nose.rotateAngleY);
        // Fixed tilts of ±1 radian about z, opposite for each arm.
        this.rightArm.rotateAngleZ = 1.0F;
        this.leftArm.rotateAngleZ = -1.0F;
        this.rightArm.rotateAngleY = 0.0F + this.nose.rotateAngleY;
        // The extra π turns the left arm to face away from the right one.
        this.leftArm.rotateAngleY = (float) Math.PI + this.nose.rotateAngleY;
        // The arms sit on opposite sides of a circle of radius 5. At angle 0 the right arm is at x
        // = +5 and the left at x = -5.
        this.rightArm.rotationPointX = f * 5.0F;
        // Worked example: netHeadYaw 90 gives a head yaw of about 1.571 and a nose yaw of about
        // 0.393. That makes cos about 0.924 and sin about 0.383, putting the right arm at x ≈
        // 4.62, z ≈ −1.91 and the left arm at the opposite point.
        this.rightArm.rotationPointZ = -f1 * 5.0F;
        this.leftArm.rotationPointX = -f * 5.0F;
        this.leftArm.rotationPointZ = f1 * 5.0F;
    }

    public VillagerModel() {
        // f is a shared downward offset of 4 for every pivot. f1 − 0.5 = −0.5 is the last addBox
        // argument on every part.
        float f = 4.0F;
        float f1 = 0.0F;
        this.head = (new ModelRenderer(this, 0, 0)).setTextureSize(64, 64);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, f1 - 0.5F);
        this.head.setRotationPoint(0.0F, 0.0F + f, 0.0F);
        this.rightArm = (new ModelRenderer(this, 32, 0)).setTextureSize(64, 64);
        this.rightArm.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, f1 - 0.5F);
        this.rightArm.setRotationPoint(0.0F, 0.0F + f + 9.0F - 7.0F, 0.0F);
        this.leftArm = (new ModelRenderer(this, 32, 0)).setTextureSize(64, 64);
        this.leftArm.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, f1 - 0.5F);
        this.leftArm.setRotationPoint(0.0F, 0.0F + f + 9.0F - 7.0F, 0.0F);
        this.nose = (new ModelRenderer(this, 0, 16)).setTextureSize(64, 64);
        this.nose.addBox(-5.0F, -10.0F, -5.0F, 10, 10, 10, f1 - 0.5F);
        // Pivots descend from the head at y 4 to the arms at 6, the part named nose at 13 and the
        // hat at 24. With their box heights, the nose spans y 3–13 and the hat y 12–24.
        this.nose.setRotationPoint(0.0F, 0.0F + f + 9.0F, 0.0F);
        this.hat = (new ModelRenderer(this, 0, 36)).setTextureSize(64, 64);
        this.hat.addBox(-6.0F, -12.0F, -6.0F, 12, 12, 12, f1 - 0.5F);
        this.hat.setRotationPoint(0.0F, 0.0F + f + 20.0F, 0.0F);
    }
}
