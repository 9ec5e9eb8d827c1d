package unnamed;

/**
 * An open book: two covers on a spine, a block of pages in each cover and two loose pages that
 * turn between them. render takes the time as limbSwing, the two turning pages' progress (0 to 1)
 * as limbSwingAmount and ageInTicks, and how far the book is open (0 to 1) as netHeadYaw.
 */
public class BookModel extends ModelBase {
    private final ModelRenderer leftCover = new ModelRenderer(this).setTextureOffset(0, 0).addBox(-5.0F, -4.0F, 0.0F, 5, 8, 0);
    private final ModelRenderer rightCover = new ModelRenderer(this).setTextureOffset(12, 0).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
    private final ModelRenderer leftPages = new ModelRenderer(this).setTextureOffset(0, 10).addBox(0.0F, -3.0F, -0.99F, 4, 6, 1);
    private final ModelRenderer rightPages = new ModelRenderer(this).setTextureOffset(10, 10).addBox(0.0F, -3.0F, -0.01F, 4, 6, 1);
    private final ModelRenderer flippingPageA = new ModelRenderer(this).setTextureOffset(20, 10).addBox(0.0F, -3.0F, 0.0F, 4, 6, 0);
    private final ModelRenderer flippingPageB = new ModelRenderer(this).setTextureOffset(20, 10).addBox(0.0F, -3.0F, 0.0F, 4, 6, 0);
    private final ModelRenderer spine = new ModelRenderer(this).setTextureOffset(10, 0).addBox(-1.0F, -4.0F, 0.0F, 2, 8, 0);

    public BookModel() {
        this.leftCover.setRotationPoint(0.0F, 0.0F, -1.0F);
        this.rightCover.setRotationPoint(0.0F, 0.0F, 1.0F);
        this.spine.rotateAngleY = (float) Math.PI / 2.0F;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.leftCover.render(scale);
        this.rightCover.render(scale);
        this.spine.render(scale);
        this.leftPages.render(scale);
        this.rightPages.render(scale);
        this.flippingPageA.render(scale);
        this.flippingPageB.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // The covers open symmetrically around the spine, to 1.2 radians each when fully open,
        // with a slight wobble over time.
        float open = (MathHelper.sin(limbSwing * 0.05F) * 0.05F + 1.2F) * netHeadYaw;
        this.leftCover.rotateAngleY = (float) Math.PI + open;
        this.rightCover.rotateAngleY = -open;
        this.leftPages.rotateAngleY = open;
        this.rightPages.rotateAngleY = -open;
        // A turning page sweeps from the right block (progress 0) to the left block (progress 1).
        this.flippingPageA.rotateAngleY = open - open * 2.0F * limbSwingAmount;
        this.flippingPageB.rotateAngleY = open - open * 2.0F * ageInTicks;
        // The page blocks and loose pages sit on the spine, moving outward as the book opens.
        float edge = MathHelper.sin(open);
        this.leftPages.rotationPointX = edge;
        this.rightPages.rotationPointX = edge;
        this.flippingPageA.rotationPointX = edge;
        this.flippingPageB.rotationPointX = edge;
    }
}
