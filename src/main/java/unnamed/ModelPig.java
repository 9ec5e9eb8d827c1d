/*
 * Builds a four-legged model with one head box, one body box and four legs. Leg height is a
 * constructor parameter, so the feet always meet the same ground line. setRotationAngles turns the
 * body to lie flat and swings the legs in diagonal pairs, driven by limb swing. render applies
 * those angles and then draws either the adult layout or the baby layout. In the baby layout, the
 * head is shifted by two protected offsets and the rest is drawn at half scale.
 */
package unnamed;

public class ModelPig extends ModelBase {

    public ModelRenderer body;
    public ModelRenderer leftFrontLeg;
    public ModelRenderer leftHindLeg;
    /**
     * childYOffset and childZOffset are multiplied by scale to position the baby head. Subclasses
     * may change them because they are protected.
     */
    protected float childYOffset = 8.0F;
    public ModelRenderer rightFrontLeg;
    public ModelRenderer rightHindLeg;
    /**
     * The head is created in the field initializer with texture offset (0, 0), before the
     * constructor body runs.
     */
    public ModelRenderer head = new ModelRenderer(this, 0, 0);
    protected float childZOffset = 4.0F;

    /**
     * scale is passed as the box inflate amount, not as a render scale. Legs pivot at 24 −
     * legHeight and are legHeight tall, so their bottoms always sit at y = 24. For example,
     * legHeight 6 gives leg pivots at 18, the head at 12 and the body at 11.
     */
    public ModelPig(int legHeight, float scale) {
        this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, scale);
        this.head.setRotationPoint(0.0F, 18 - legHeight, -6.0F);
        this.body = new ModelRenderer(this, 28, 8);
        this.body.addBox(-5.0F, -10.0F, -7.0F, 10, 16, 8, scale);
        this.body.setRotationPoint(0.0F, 17 - legHeight, 2.0F);
        this.rightFrontLeg = new ModelRenderer(this, 0, 16);
        this.rightFrontLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        this.rightFrontLeg.setRotationPoint(-3.0F, 24 - legHeight, 7.0F);
        this.leftFrontLeg = new ModelRenderer(this, 0, 16);
        this.leftFrontLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        this.leftFrontLeg.setRotationPoint(3.0F, 24 - legHeight, 7.0F);
        this.rightHindLeg = new ModelRenderer(this, 0, 16);
        this.rightHindLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        this.rightHindLeg.setRotationPoint(-3.0F, 24 - legHeight, -5.0F);
        this.leftHindLeg = new ModelRenderer(this, 0, 16);
        this.leftHindLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        this.leftHindLeg.setRotationPoint(3.0F, 24 - legHeight, -5.0F);
    }

    /**
     * The angles are recomputed on every render call before anything is drawn.
     */
    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        if (this.isChild) {
            float f = 2.0F;
            GlStateCache.pushMatrix();
            // With the defaults (8, 4), the baby head moves 8 units down and 4 units forward while
            // staying full size.
            GlStateCache.translate3f(0.0F, this.childYOffset * scale, this.childZOffset * scale);
            this.head.render(scale);
            GlStateCache.popMatrix();
            GlStateCache.pushMatrix();
            // Everything except the head is drawn at half size. The 24-unit translate is applied
            // in that halved space.
            GlStateCache.scale3f(1.0F / f, 1.0F / f, 1.0F / f);
            GlStateCache.translate3f(0.0F, 24.0F * scale, 0.0F);
            this.body.render(scale);
            this.rightFrontLeg.render(scale);
            this.leftFrontLeg.render(scale);
            this.rightHindLeg.render(scale);
            this.leftHindLeg.render(scale);
            GlStateCache.popMatrix();
        } else {
            this.head.render(scale);
            this.body.render(scale);
            this.rightFrontLeg.render(scale);
            this.leftFrontLeg.render(scale);
            this.rightHindLeg.render(scale);
            this.leftHindLeg.render(scale);
        }
    }

    /**
     * Angles arrive in degrees. Dividing by 57.295776 (180/π) converts them to radians.
     */
    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        float radToDeg = 57.295776F;
        this.head.rotateAngleX = headPitch / radToDeg;
        this.head.rotateAngleY = netHeadYaw / radToDeg;
        // A quarter turn (π/2) tips the body box, which is 16 units tall along Y, to lie
        // lengthwise along Z.
        this.body.rotateAngleX = 1.5707964F;
        // Leg angle is cos(limbSwing·0.6662)·1.4·limbSwingAmount. When limbSwingAmount is 0, every
        // leg is at 0.
        this.rightFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Adding π inverts the cosine, so diagonal legs move together. At limbSwing 0 with amount
        // 1, the right front and left hind legs sit at 1.4 rad, while the other two sit at -1.4.
        this.leftFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
        this.rightHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
        this.leftHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
    }
}
