package unnamed;

/**
 * A two-legged model posed from an ItemHolderEntity's six stored angles (in degrees) instead of
 * from walking: head, body, left arm, right arm, left leg and right leg, in the order the entity
 * keeps them. Any other entity gets the plain two-legged pose.
 */
public class ScaledModel extends ModelBiped {

    public ScaledModel() {
        this(0.0F);
    }

    public ScaledModel(float modelSize) {
        this(modelSize, 64, 32);
    }

    protected ScaledModel(float modelSize, int textureWidth, int textureHeight) {
        super(modelSize, 0.0F, textureWidth, textureHeight);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        if (!(entity instanceof ItemHolderEntity)) {
            super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
            return;
        }

        ItemHolderEntity holder = (ItemHolderEntity) entity;
        setAngles(this.head, holder.getHeadOffset());
        setAngles(this.body, holder.getLeftOffset());
        setAngles(this.leftArm, holder.getRightOffset());
        setAngles(this.rightArm, holder.getTailOffset());
        setAngles(this.leftLeg, holder.getBottomOffset());
        setAngles(this.rightLeg, holder.getFrontOffset());
        copyModelAngles(this.head, this.headwear);
    }

    /**
     * Turns a part by the three angles of a stored offset, converted from degrees to radians.
     */
    protected static void setAngles(ModelRenderer part, Vec3 degrees) {
        part.rotateAngleX = (float) degrees.x / (180F / (float) Math.PI);
        part.rotateAngleY = (float) degrees.y / (180F / (float) Math.PI);
        part.rotateAngleZ = (float) degrees.z / (180F / (float) Math.PI);
    }
}
