package unnamed;

/**
 * A two-legged model: head with an outer head layer, body, two arms and two legs, laid out on the
 * usual humanoid skin. The pose follows walking, riding, sneaking, the swing of the held item and
 * an aimed bow.
 */
public class ModelBiped extends ModelBase {
    public ModelRenderer head;
    public ModelRenderer headwear;
    public ModelRenderer body;
    public ModelRenderer rightArm;
    public ModelRenderer leftArm;
    public ModelRenderer rightLeg;
    public ModelRenderer leftLeg;
    /**
     * 0 empty hand, 1 holding an item, 3 blocking with it.
     */
    public int armPose;
    public int leftArmPose;
    public boolean sneaking;
    public boolean aimedBow;
    public boolean isAttacking;

    public ModelBiped() {
        this(0.0F);
    }

    public ModelBiped(float modelSize) {
        this(modelSize, 0.0F, 64, 32);
    }

    public ModelBiped(float modelSize, float yOffset, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize);
        this.head.setRotationPoint(0.0F, yOffset, 0.0F);
        this.headwear = new ModelRenderer(this, 32, 0);
        this.headwear.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize + 0.5F);
        this.headwear.setRotationPoint(0.0F, yOffset, 0.0F);
        this.body = new ModelRenderer(this, 16, 16);
        this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, modelSize);
        this.body.setRotationPoint(0.0F, yOffset, 0.0F);
        this.rightArm = new ModelRenderer(this, 40, 16);
        this.rightArm.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
        this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
        this.leftArm = new ModelRenderer(this, 40, 16);
        this.leftArm.mirror = true;
        this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
        this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
        this.rightLeg = new ModelRenderer(this, 0, 16);
        this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
        this.rightLeg.setRotationPoint(-1.9F, 12.0F + yOffset, 0.0F);
        this.leftLeg = new ModelRenderer(this, 0, 16);
        this.leftLeg.mirror = true;
        this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
        this.leftLeg.setRotationPoint(1.9F, 12.0F + yOffset, 0.0F);
    }

    /**
     * A child is drawn with a head at three quarters and a body at half size, both moved down to
     * stand on the ground.
     */
    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        if (this.isChild) {
            GlStateCache.pushMatrix();
            GlStateCache.scale3f(0.75F, 0.75F, 0.75F);
            GlStateCache.translate3f(0.0F, 16.0F * scale, 0.0F);
            this.head.render(scale);
            this.headwear.render(scale);
            GlStateCache.popMatrix();
            GlStateCache.pushMatrix();
            GlStateCache.scale3f(0.5F, 0.5F, 0.5F);
            GlStateCache.translate3f(0.0F, 24.0F * scale, 0.0F);
            this.renderBodyParts(scale);
            GlStateCache.popMatrix();
        } else {
            if (entity != null && entity.isSneaking()) {
                GlStateCache.translate3f(0.0F, 0.2F, 0.0F);
            }
            this.head.render(scale);
            this.headwear.render(scale);
            this.renderBodyParts(scale);
        }
    }

    private void renderBodyParts(float scale) {
        this.body.render(scale);
        this.rightArm.render(scale);
        this.leftArm.render(scale);
        this.rightLeg.render(scale);
        this.leftLeg.render(scale);
    }

    /**
     * Angles are in radians; the head angles arrive in degrees.
     */
    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        final float toRadians = (float) Math.PI / 180.0F;
        this.head.rotateAngleY = netHeadYaw * toRadians;
        this.head.rotateAngleX = headPitch * toRadians;

        // Arms and legs swing in opposite pairs, a leg further than an arm.
        final float stride = limbSwing * 0.66F;
        final float forward = MathHelper.cos(stride);
        final float backward = MathHelper.cos(stride + (float) Math.PI);
        this.rightArm.rotateAngleX = backward * limbSwingAmount;
        this.leftArm.rotateAngleX = forward * limbSwingAmount;
        this.rightArm.rotateAngleY = 0.0F;
        this.leftArm.rotateAngleY = 0.0F;
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        this.rightLeg.rotateAngleX = forward * 1.4F * limbSwingAmount;
        this.leftLeg.rotateAngleX = backward * 1.4F * limbSwingAmount;
        this.rightLeg.rotateAngleY = 0.0F;
        this.leftLeg.rotateAngleY = 0.0F;
        this.body.rotateAngleY = 0.0F;
        this.rightArm.rotationPointZ = 0.0F;
        this.rightArm.rotationPointX = -5.0F;
        this.leftArm.rotationPointZ = 0.0F;
        this.leftArm.rotationPointX = 5.0F;

        if (this.isRiding) {
            // Seated: arms reach forward, legs point forward and spread a little.
            this.rightArm.rotateAngleX -= (float) Math.PI / 5.0F;
            this.leftArm.rotateAngleX -= (float) Math.PI / 5.0F;
            this.rightLeg.rotateAngleX = -(float) Math.PI * 0.4F;
            this.leftLeg.rotateAngleX = -(float) Math.PI * 0.4F;
            this.rightLeg.rotateAngleY = (float) Math.PI / 10.0F;
            this.leftLeg.rotateAngleY = -(float) Math.PI / 10.0F;
        }

        // A held item lowers the swing of its arm and lifts the arm a little.
        if (this.leftArmPose != 0) {
            this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - (float) Math.PI / 10.0F * this.leftArmPose;
        }
        if (this.armPose != 0) {
            this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - (float) Math.PI / 10.0F * this.armPose;
        }

        if (this.swingProgress > 0.0F) {
            // The body turns with the swing and carries both arms around with it.
            final float turn = MathHelper.sin(MathHelper.sqrt(this.swingProgress) * (float) Math.PI * 2.0F) * 0.2F;
            this.body.rotateAngleY = turn;
            this.rightArm.rotationPointZ = MathHelper.sin(turn) * 5.0F;
            this.rightArm.rotationPointX = -MathHelper.cos(turn) * 5.0F;
            this.leftArm.rotationPointZ = -MathHelper.sin(turn) * 5.0F;
            this.leftArm.rotationPointX = MathHelper.cos(turn) * 5.0F;
            this.rightArm.rotateAngleY += turn;
            this.leftArm.rotateAngleY += turn;
            this.leftArm.rotateAngleX += turn;
            // The right arm goes up and comes down fast, eased by the square of the remaining swing.
            float remaining = 1.0F - this.swingProgress;
            remaining = 1.0F - remaining * remaining * remaining * remaining;
            final float lift = MathHelper.sin(remaining * (float) Math.PI);
            final float follow = MathHelper.sin(this.swingProgress * (float) Math.PI) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
            this.rightArm.rotateAngleX -= lift * 1.2F + follow;
            this.rightArm.rotateAngleY += turn * 2.0F;
            this.rightArm.rotateAngleZ += MathHelper.sin(this.swingProgress * (float) Math.PI) * -0.4F;
        }

        if (this.sneaking) {
            // Leaning forward: the body tips, arms come forward, legs step back and the head drops.
            this.body.rotateAngleX = 0.5F;
            this.rightArm.rotateAngleX += 0.4F;
            this.leftArm.rotateAngleX += 0.4F;
            this.rightLeg.rotationPointZ = 4.0F;
            this.leftLeg.rotationPointZ = 4.0F;
            this.rightLeg.rotationPointY = 9.0F;
            this.leftLeg.rotationPointY = 9.0F;
            this.head.rotationPointY = 1.0F;
        } else {
            this.body.rotateAngleX = 0.0F;
            this.rightLeg.rotationPointZ = 0.1F;
            this.leftLeg.rotationPointZ = 0.1F;
            this.rightLeg.rotationPointY = 12.0F;
            this.leftLeg.rotationPointY = 12.0F;
            this.head.rotationPointY = 0.0F;
        }

        // A slow breathing sway of both arms.
        final float sway = MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        final float nod = MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
        this.rightArm.rotateAngleZ += sway;
        this.leftArm.rotateAngleZ -= sway;
        this.rightArm.rotateAngleX += nod;
        this.leftArm.rotateAngleX -= nod;

        if (this.aimedBow) {
            // Both arms point along the head, the left one angled in to hold the bow.
            this.rightArm.rotateAngleZ = 0.0F;
            this.leftArm.rotateAngleZ = 0.0F;
            this.rightArm.rotateAngleY = -0.1F + this.head.rotateAngleY;
            this.leftArm.rotateAngleY = 0.1F + this.head.rotateAngleY + 0.4F;
            this.rightArm.rotateAngleX = -(float) Math.PI / 2.0F + this.head.rotateAngleX;
            this.leftArm.rotateAngleX = -(float) Math.PI / 2.0F + this.head.rotateAngleX;
        }

        ModelBase.copyModelAngles(this.head, this.headwear);
    }

    public void setModelVisible(boolean visible) {
        this.head.showModel = visible;
        this.headwear.showModel = visible;
        this.body.showModel = visible;
        this.rightArm.showModel = visible;
        this.leftArm.showModel = visible;
        this.rightLeg.showModel = visible;
        this.leftLeg.showModel = visible;
    }

    /**
     * Moves the current matrix into the right arm's frame at the given scale, so a held item
     * follows the arm.
     */
    public void applyTransform(float scale) {
        this.rightArm.postRender(scale);
    }

    public void setArmSize(float scale) {
        this.applyTransform(scale);
    }
}
