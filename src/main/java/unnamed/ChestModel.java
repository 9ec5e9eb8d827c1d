/*
 * Builds a biped model with one of two head shapes and poses both arms straight forward with a
 * swing and an idle sway. With missingBody the head is a single 8x8x8 box on a 32-high texture.
 * Otherwise the texture is 64 high, and the head is an 8x10x8 box plus a small 2x4x2 box jutting
 * forward. setRotationAngles runs the parent's pose first and then overwrites the arm angles.
 */
package unnamed;

public class ChestModel extends ModelBiped
{

    public ChestModel()
    {
        this(0.0F, 0.0F, false);
    }

    public ChestModel(float modelSize, float yOffset, boolean missingBody)
    {
        // Texture height follows missingBody: 32 when true, 64 when false. The second branch's
        // texture offsets at v=32 therefore lie inside the texture.
        super(modelSize, 0.0F, 64, !missingBody ? 64 : 32);

        if (missingBody)
        {
            this.head = new ModelRenderer(this, 0, 0);
            this.head.addBox(-4.0F, -10.0F, -4.0F, 8, 8, 8, modelSize);
            this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        }
        else
        {
            this.head = new ModelRenderer(this);
            this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
            this.head.setTextureOffset(0, 32).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, modelSize);
            this.head.setTextureOffset(24, 32).addBox(-1.0F, -3.0F, -6.0F, 2, 4, 2, modelSize);
        }
    }

    @Override
    public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entityIn)
    {
        super.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entityIn);
        // f peaks at 1 halfway through a swing (swingProgress 0.5). f1 uses the eased value
        // 1-(1-p)^2, so at p=0.5 it is sin(0.75π), about 0.71, already past its peak.
        float f = MathHelper.sin(this.swingProgress * (float)Math.PI);
        float f1 = MathHelper.sin((1.0F - (1.0F - this.swingProgress) * (1.0F - this.swingProgress)) * (float)Math.PI);
        this.leftArm.rotateAngleZ = 0.0F;
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleY = -(0.1F - f * 0.6F);
        this.rightArm.rotateAngleY = 0.1F - f * 0.6F;
        this.leftArm.rotateAngleX = -((float)Math.PI / 2F);
        this.rightArm.rotateAngleX = -((float)Math.PI / 2F);
        this.leftArm.rotateAngleX -= f * 1.2F - f1 * 0.4F;
        this.rightArm.rotateAngleX -= f * 1.2F - f1 * 0.4F;
        this.leftArm.rotateAngleZ += MathHelper.cos(age * 0.09F) * 0.05F + 0.05F;
        this.rightArm.rotateAngleZ -= MathHelper.cos(age * 0.09F) * 0.05F + 0.05F;
        this.leftArm.rotateAngleX += MathHelper.sin(age * 0.067F) * 0.05F;
        this.rightArm.rotateAngleX -= MathHelper.sin(age * 0.067F) * 0.05F;
    }
}
