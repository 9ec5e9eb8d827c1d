package unnamed;

/**
 * A floating head circled by rods: three rings of four rods, each ring turning at its own speed and
 * bobbing with age.
 */
public class BlazeModel extends ModelBase {
    private final ModelRenderer[] rods = new ModelRenderer[12];
    private final ModelRenderer head;

    public BlazeModel() {
        for (int i = 0; i < this.rods.length; ++i) {
            this.rods[i] = new ModelRenderer(this, 32, 0);
            this.rods[i].addBox(-1.0F, 0.0F, -1.0F, 2, 6, 2);
        }

        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);

        for (ModelRenderer rod : this.rods) {
            rod.render(scale);
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Ring 0 is the top ring with the widest radius and the slowest turn; rings below are
        // tighter and turn faster, the middle ring the other way.
        float[] radius = {10.0F, 8.0F, 6.0F};
        float[] speed = {0.05F, -0.08F, 0.12F};
        float[] height = {-4.0F, 4.0F, 12.0F};

        for (int i = 0; i < this.rods.length; ++i) {
            int ring = i / 4;
            float angle = ageInTicks * (float) Math.PI * speed[ring] + (float) (i % 4) * (float) Math.PI / 2.0F;
            this.rods[i].rotationPointX = MathHelper.cos(angle) * radius[ring];
            this.rods[i].rotationPointY = height[ring] + MathHelper.cos((ageInTicks + (float) i) * 0.2F);
            this.rods[i].rotationPointZ = MathHelper.sin(angle) * radius[ring];
        }

        this.head.rotateAngleY = netHeadYaw / (180F / (float) Math.PI);
        this.head.rotateAngleX = headPitch / (180F / (float) Math.PI);
    }
}
