/*
 * Models a large humanoid on a 128 by 128 texture whose pose comes from two hooks.
 * setLivingAnimations needs a VillageDefender and sets the arm angles from its attack cooldown,
 * its anger timer or the walk cycle. setRotationAngles is called from render and sets the head and
 * leg angles. Arm angles are written only in setLivingAnimations, so render draws the arms with
 * whatever that call last left, and every swing uses the same triangle wave.
 */
package unnamed;

public class ModelHumanoidBig
    extends ModelBase {

    /**
     * For a non-negative value, returns a wave that runs linearly from 1 at 0 down to -1 at half a
     * period and back to 1. With period 13, a value of 0 gives 1, 3.25 gives 0 and 6.5 gives -1.
     */
    private float triangleWave(float value, float period) {
        return (Math.abs(value % period - period * 0.5f) - period * 0.25f) / (period * 0.25f);
    }
    
    public ModelRenderer head;
    public ModelRenderer body;
    public ModelRenderer rightArm;
    public ModelRenderer leftArm;
    public ModelRenderer rightLeg;
    public ModelRenderer leftLeg;

    public ModelHumanoidBig(float modelSize) {
        // Uses a Y offset of -7, which pivots the head and body at -7, the same height as the
        // arms' fixed pivot.
        this(modelSize, -7f);
    }

    public ModelHumanoidBig() {
        this(0f);
    }

    public ModelHumanoidBig(float modelSize, float yOffset) {
        int texWidth = 128;
        int texHeight = 128;

        // head
        this.head = new ModelRenderer(this).setTextureSize(texWidth, texHeight);
        this.head.setRotationPoint(0.0F, 0.0F + yOffset, -2.0F);
        this.head.setTextureOffset(0, 0).addBox(-4.0F, -12.0F, -5.5F, 8, 10, 8, modelSize);
        this.head.setTextureOffset(24, 0).addBox(-1.0F, -5.0F, -7.5F, 2, 4, 2, modelSize);

        // body
        this.body = new ModelRenderer(this).setTextureSize(texWidth, texHeight);
        this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.body.setTextureOffset(0, 40).addBox(-9.0F, -2.0F, -6.0F, 18, 12, 11, modelSize);
        // This lower box is inflated by a further 0.5 beyond modelSize.
        this.body.setTextureOffset(0, 70).addBox(-4.5F, 10.0F, -3.0F, 9, 5, 6, modelSize + 0.5F);

        // arms
        this.rightArm = new ModelRenderer(this).setTextureSize(texWidth, texHeight);
        // The arm pivots stay at Y -7 and do not follow yOffset, unlike the head, body and legs.
        this.rightArm.setRotationPoint(0.0F, -7, 0);
        this.rightArm.setTextureOffset(60, 21).addBox(-13, -2.5F, -3.0F, 4, 30, 6, modelSize);
        this.leftArm = new ModelRenderer(this).setTextureSize(texWidth, texHeight);
        this.leftArm.setRotationPoint(0.0F, -7, 0);
        this.leftArm.setTextureOffset(60, 58).addBox(9, -2.5F, -3.0F, 4, 30, 6, modelSize);

        // legs
        this.rightLeg = new ModelRenderer(this, 0, 22).setTextureSize(texWidth, texHeight);
        this.rightLeg.setRotationPoint(-4.0F, 18.0F + yOffset, 0.0F);
        this.rightLeg.setTextureOffset(37, 0).addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, modelSize);
        // As with the right leg, the 0, 22 passed here is replaced before the box is added, here
        // by 60, 0, and this leg's texture is mirrored.
        this.leftLeg = new ModelRenderer(this, 0, 22).setTextureSize(texWidth, texHeight);
        this.leftLeg.mirror = true;
        this.leftLeg.setTextureOffset(60, 0).setRotationPoint(5.0F, 18.0F + yOffset, 0.0F);
        this.leftLeg.addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, modelSize);
    }

    @Override
    public void render(
        Entity entity,
        float limbSwing,
        float limbSwingAmount,
        float ageInTicks,
        float netHeadYaw,
        float headPitch,
        float scale) {
        // Only the head and legs are posed here; the arms keep the angles set in
        // setLivingAnimations.
        setRotationAngles(
            limbSwing,
            limbSwingAmount,
            ageInTicks,
            netHeadYaw,
            headPitch,
            scale,
            entity);

        // head
        head.render(scale);

        // body
        body.render(scale);


        rightLeg.render(scale);
        leftLeg.render(scale);
        rightArm.render(scale);
        leftArm.render(scale);

    }

    /**
     * Sets the head and leg rotation angles.
     */
    @Override
    public void setRotationAngles(float limbSwing,
                                  float limbSwingAmount,
                                  float ageInTicks,
                                  float netHeadYaw,
                                  float headPitch,
                                  float scale,
                                  Entity entity) {
        // head
        this.head.rotateAngleY = netHeadYaw / 57.295776f;
        this.head.rotateAngleX = headPitch / 57.295776f;

        // leg
        this.rightLeg.rotateAngleX = -1.5f * triangleWave(limbSwing, 13.0f) * limbSwingAmount;
        // The left leg takes the negated right-leg angle, so the legs swing in opposition. With
        // limbSwing 0 and limbSwingAmount 1 the wave is 1, giving -1.5 and 1.5 radians.
        this.leftLeg.rotateAngleX = 1.5f * triangleWave(limbSwing, 13.0f) * limbSwingAmount;
        // Yaw is cleared on each call, so the legs only pitch.
        this.rightLeg.rotateAngleY = 0f;
        this.leftLeg.rotateAngleY = 0f;

    }

    /**
     * Sets the arm angles from the entity's attack cooldown and anger timer.
     */
    @Override
    public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {

        // Throws ClassCastException for any entity that is not a VillageDefender.
        VillageDefender vd = (VillageDefender)entity;
        int attackCooldown = vd.getAttackCooldown();
        // An active attack cooldown takes priority over the anger timer, which in turn takes
        // priority over the walking swing.
        if (attackCooldown > 0) {
            // Subtracting partialTicks smooths the countdown between ticks. With a cooldown of 10
            // and partialTicks 0 the wave is 1, so both arms go to -0.5; at 5 the wave is -1 and
            // they go to -3.5.
            this.rightArm.rotateAngleX = -2.0F + 1.5F *
                                                this.triangleWave(attackCooldown - partialTicks, 10.0F);
            this.leftArm.rotateAngleX = -2.0F + 1.5F *
                                                 this.triangleWave(attackCooldown - partialTicks, 10.0F);
        }
        else {
            int angerTimer = vd.getAngerTimer();
            if (angerTimer > 0) {
                // Only the right arm is raised while the timer runs, held near -0.8 with a
                // variation of 0.025 either way over a period of 70; the left arm stays at 0.
                this.rightArm.rotateAngleX = -0.8F + 0.025F *
                                                     this.triangleWave(angerTimer, 70.0F);
                this.leftArm.rotateAngleX = 0.0F;
            }
            else {
                // Each arm's wave term has the same sign as the opposite leg's, so the right arm
                // swings with the left leg and the left arm with the right leg. The -0.2 bias is
                // also scaled by limbSwingAmount, so at an amount of 0 the arms rest at 0.
                this.rightArm.rotateAngleX = (-0.2F + 1.5F *
                                                            this.triangleWave(limbSwing, 13.0F)) * limbSwingAmount;
                this.leftArm.rotateAngleX = (-0.2F - 1.5F *
                                                          this.triangleWave(limbSwing, 13.0F)) * limbSwingAmount;
            }
        }
    }

}
