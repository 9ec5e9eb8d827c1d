/*
 * A single 8-unit cube head that turns with the entity's yaw and pitch; the caller picks its
 * texture offset and texture size.
 */
package unnamed;

public class HeadModel extends ModelBase {
    public ModelRenderer head;

    public HeadModel(int offsetX, int offsetY, int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
        this.head = new ModelRenderer(this, offsetX, offsetY);
        // The box spans y -8 to 0, so it sits above its pivot at the origin.
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
        this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        // Converts degrees to radians: dividing by 180/π turns a 90 degree yaw into about 1.571.
        this.head.rotateAngleY = netHeadYaw / (180.0F / (float) Math.PI);
        this.head.rotateAngleX = headPitch / (180.0F / (float) Math.PI);
    }

    public HeadModel() {
        // The default uses texture offset (0, 35) on a 64×64 texture.
        this(0, 35, 64, 64);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        this.head.render(scaleFactor);
    }
}
