package unnamed;

/**
 * An open hull: a flat bottom and four upright sides standing on its edges, in a 64 by 32 texture.
 */
public class BoatPaddleModel extends ModelBase {
    private final ModelRenderer[] hull = new ModelRenderer[5];

    public BoatPaddleModel() {
        // Bottom 20 long, 12 wide and 2 thick; the sides stand 4 high on its edges.
        int length = 20;
        int width = 12;
        int height = 4;
        float baseY = 4.0F;
        this.hull[0] = new ModelRenderer(this, 0, 12);
        this.hull[0].addBox(-length / 2.0F, 0.0F, -width / 2.0F, length, 2, width, 0.0F);
        this.hull[0].setRotationPoint(0.0F, baseY, 0.0F);

        // Sides 1 and 2 run along the length at the two long edges, 3 and 4 across the ends.
        for (int i = 1; i < this.hull.length; ++i) {
            boolean along = i < 3;
            int span = along ? length : width - 2;
            this.hull[i] = new ModelRenderer(this, 0, along ? 0 : 6);
            this.hull[i].addBox(-span / 2.0F, -height, -1.0F, span, height, 2, 0.0F);
            float edge = (along ? width : length) / 2.0F - 1.0F;
            float side = i % 2 == 1 ? -edge : edge;
            this.hull[i].setRotationPoint(along ? 0.0F : side, baseY, along ? side : 0.0F);
            this.hull[i].rotateAngleY = along ? 0.0F : (float) Math.PI / 2.0F;
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        for (ModelRenderer part : this.hull) {
            part.render(scale);
        }
    }
}
