/*
 * Builds a player model on ModelBiped, adding a hat, a cape and a second set of overlay boxes
 * inflated by 0.25, with slim or wide arm widths. setRotationAngles lets the parent pose first and
 * then copies those angles onto the overlays. render draws the parent's parts, then the overlays
 * under their own pushed matrix, plus cosmetics for adults. The hat, the cape and the single-arm
 * views are drawn through their own methods.
 */
package unnamed;

/**
 * Player model with overlay layers, optional slim arms, a hat and a cape.
 */
public class ModelPlayer extends ModelBiped {

    /**
     * Draws rightArm and leftSleeve at the fixed scale 0.0625.
     */
    public void renderSleeves() {
        rightArm.render(0.0625F);
        leftSleeve.render(0.0625F);
    }


    @Override
    public void setRotationAngles(
        float limbSwing,
        float limbSwingAmount,
        float ageInTicks,
        float netHeadYaw,
        float headPitch,
        float scale,
        Entity entityIn) {
        // The parent must pose first, since each copy reads the angles it has just set.
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
        // Each overlay follows the part given first. leftArmOverlay and rightArmOverlay track the
        // legs, whose pivots at X 1.9 and -1.9, Y 12 they share, while each sleeve tracks the arm
        // of the opposite name.
        copyModelAngles(leftLeg, leftArmOverlay);
        copyModelAngles(rightLeg, rightArmOverlay);
        copyModelAngles(leftArm, rightSleeve);
        copyModelAngles(rightArm, leftSleeve);
        copyModelAngles(body, jacket);
    }

    public ModelPlayer(float modelSize, boolean slim) {
        super(modelSize, 0.0F, 64, 64);
        this.slim = slim;
        hat = new ModelRenderer(this, 24, 0);
        hat.addBox(-3F, -6F, -1F, 6, 6, 1, modelSize);
        cape = new ModelRenderer(this, 0, 0);
        // The cape maps onto a 64 by 32 texture, unlike the 64 by 64 passed to the parent.
        cape.setTextureSize(64, 32);
        cape.addBox(-5F, 0.0F, -1F, 10, 16, 1, modelSize);
        // Slim arms are 3 units wide instead of 4 and pivot at Y 2.5 rather than 2.0. The slim
        // branch is the only one that replaces rightArm.
        if (slim) {
            leftArm = new ModelRenderer(this, 32, 48);
            leftArm.addBox(-1F, -2F, -2F, 3, 12, 4, modelSize);
            leftArm.setRotationPoint(5F, 2.5F, 0.0F);
            rightArm = new ModelRenderer(this, 40, 16);
            rightArm.addBox(-2F, -2F, -2F, 3, 12, 4, modelSize);
            rightArm.setRotationPoint(-5F, 2.5F, 0.0F);
            rightSleeve = new ModelRenderer(this, 48, 48);
            // The sleeve boxes are inflated 0.25 beyond the arms so they enclose them.
            rightSleeve.addBox(-1F, -2F, -2F, 3, 12, 4, modelSize + 0.25F);
            rightSleeve.setRotationPoint(5F, 2.5F, 0.0F);
            leftSleeve = new ModelRenderer(this, 40, 32);
            leftSleeve.addBox(-2F, -2F, -2F, 3, 12, 4, modelSize + 0.25F);
            leftSleeve.setRotationPoint(-5F, 2.5F, 10F);
        }
        else {
            leftArm = new ModelRenderer(this, 32, 48);
            leftArm.addBox(-1F, -2F, -2F, 4, 12, 4, modelSize);
            leftArm.setRotationPoint(5F, 2.0F, 0.0F);
            rightSleeve = new ModelRenderer(this, 48, 48);
            rightSleeve.addBox(-1F, -2F, -2F, 4, 12, 4, modelSize + 0.25F);
            rightSleeve.setRotationPoint(5F, 2.0F, 0.0F);
            leftSleeve = new ModelRenderer(this, 40, 32);
            leftSleeve.addBox(-3F, -2F, -2F, 4, 12, 4, modelSize + 0.25F);
            leftSleeve.setRotationPoint(-5F, 2.0F, 10F);
        }
        // The held shield follows the left arm.
        sidePart = leftArm;
        leftLeg = new ModelRenderer(this, 16, 48);
        leftLeg.addBox(-2F, 0.0F, -2F, 4, 12, 4, modelSize);
        leftLeg.setRotationPoint(1.9F, 12F, 0.0F);
        leftArmOverlay = new ModelRenderer(this, 0, 48);
        leftArmOverlay.addBox(-2F, 0.0F, -2F, 4, 12, 4, modelSize + 0.25F);
        leftArmOverlay.setRotationPoint(1.9F, 12F, 0.0F);
        rightArmOverlay = new ModelRenderer(this, 0, 32);
        rightArmOverlay.addBox(-2F, 0.0F, -2F, 4, 12, 4, modelSize + 0.25F);
        rightArmOverlay.setRotationPoint(-1.9F, 12F, 0.0F);
        jacket = new ModelRenderer(this, 16, 32);
        jacket.addBox(-4F, 0.0F, -2F, 8, 12, 4, modelSize + 0.25F);
        jacket.setRotationPoint(0.0F, 0.0F, 0.0F);

        cosmeticRenderer = Minecraft.getMinecraft();
    }

    /**
     * Draws leftArm together with rightSleeve at scale 0.0625.
     */
    public void renderRightArm() {
        leftArm.render(0.0625F);
        rightSleeve.render(0.0625F);
    }

    @Override
    public void render(
        Entity entity,
        float f,
        float f1,
        float f2,
        float f3,
        float f4,
        float f5) {
        super.render(entity, f, f1, f2, f3, f4, f5);
        // The push and pop bracket the child scale and the sneak or offset shift, so neither
        // carries into later drawing.
        GlStateCache.pushMatrix();
        if (isChild) {
            float f6 = 2.0F;
            // A child's overlays are drawn at half size and shifted by 24 times the scale, which
            // is 1.5 at a scale of 0.0625.
            GlStateCache.scale3f(1.0F / f6, 1.0F / f6, 1.0F / f6);
            GlStateCache.translate3f(0.0F, 24F * f5, 0.0F);
            leftArmOverlay.render(f5);
            rightArmOverlay.render(f5);
            rightSleeve.render(f5);
            leftSleeve.render(f5);
            jacket.render(f5);
        }
        else {
            // When this setting is enabled, the entity's vertical offset times 0.2 replaces the
            // fixed 0.2 sneak shift.
            if (OverlayModule.instance.beforeSetting.isEnabled()) {
                GlStateCache.translate3d(0.0, 0.2F *
                                              entity.getRenderOffsets()
                                                  .getVerticalOffset(),
                    0.0D);
            }
            else if (entity.isSneaking()) {
                GlStateCache.translate3f(0.0F, 0.2F, 0.0F);
            }

            leftArmOverlay.render(f5);
            rightArmOverlay.render(f5);
            rightSleeve.render(f5);
            leftSleeve.render(f5);
            jacket.render(f5);
            // Cosmetics are drawn only for adults, and the cast requires the entity to be an
            // AbstractPlayerEntity.
            cosmeticRenderer.client.cosmetics.render((AbstractPlayerEntity) entity, f2, f5, head, leftArm);
        }
        GlStateCache.popMatrix();
    }

    @Override
    public void setModelVisible(boolean flag) {
        // Extends the parent's toggle to the overlay parts, the cape and the hat.
        super.setModelVisible(flag);
        rightSleeve.showModel = flag;
        leftSleeve.showModel = flag;
        leftArmOverlay.showModel = flag;
        rightArmOverlay.showModel = flag;
        jacket.showModel = flag;
        cape.showModel = flag;
        hat.showModel = flag;
    }

    public ModelRenderer jacket;
    /** The part a held cosmetic follows when placed by bone. */
    public ModelRenderer sidePart;
    private final ModelRenderer hat;
    public ModelRenderer leftSleeve;
    public ModelRenderer rightSleeve;
    public ModelRenderer leftArmOverlay;
    public ModelRenderer rightArmOverlay;
    private final ModelRenderer cape;
    /**
     * Fixed at construction; it picks the arm widths there and the pivot shift in applyTransform.
     */
    private final boolean slim;
    private final Minecraft cosmeticRenderer;

    public void renderHat(float scale) {
        // Copying the head's angles on every call makes the hat turn with the head.
        copyModelAngles(head, hat);
        // Pivot X and Y are zeroed after the angle copy, so the hat sits at the origin whatever
        // head's pivot is.
        hat.rotationPointX = 0.0F;
        hat.rotationPointY = 0.0F;
        hat.render(scale);
    }

    @Override
    public void applyTransform(float scale) {
        // For slim arms, the right arm's pivot moves one unit in X only while the transform is
        // applied, then is restored. A pivot of -5 becomes -4 for the transform and is -5 again
        // afterwards.
        if (slim) {
            rightArm.rotationPointX++;
            rightArm.applyTransform(scale);
            rightArm.rotationPointX--;
        }
        else {
            rightArm.applyTransform(scale);
        }
    }

    public void renderCape(float scale) {
        cape.render(scale);
    }
}
