package unnamed;

/**
 * A two-legged mob model that walks with both arms held straight out in front.
 */
public class BoatModel extends ModelBiped {

    public BoatModel() {
        this(0.0F, false);
    }

    /**
     * With halfTexture the texture is 64 by 32, as armor textures are; otherwise 64 by 64.
     */
    public BoatModel(float modelSize, boolean halfTexture) {
        super(modelSize, 0.0F, 64, halfTexture ? 32 : 64);
    }

    public BoatModel(float modelSize, float yOffset, int textureWidth, int textureHeight) {
        super(modelSize, yOffset, textureWidth, textureHeight);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // The held-out arms dip with an attack swing and sway slowly with age.
        final float swing = MathHelper.sin(this.swingProgress * (float) Math.PI);
        final float sway = MathHelper.cos(ageInTicks * 0.09F) * 0.05F;
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        this.rightArm.rotateAngleY = -0.1F + swing * 0.6F;
        this.leftArm.rotateAngleY = 0.1F - swing * 0.6F;
        this.rightArm.rotateAngleX = -(float) Math.PI / 2.0F + swing * 1.2F + sway;
        this.leftArm.rotateAngleX = -(float) Math.PI / 2.0F + swing * 1.2F - sway;
    }
}
