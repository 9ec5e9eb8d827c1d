package unnamed;

/**
 * A four-legged dog shape: head with ears and snout, body, a mane over the shoulders, four legs and
 * a tail. The tail angle arrives as ageInTicks (the Wolf renderer hands it on there). A sitting
 * Wolf folds its hind legs; the head tilts and the body shakes with the Wolf's own values.
 */
public class BossModel extends ModelBase {
    private final ModelRenderer head;
    private final ModelRenderer body;
    private final ModelRenderer mane;
    private final ModelRenderer tail;
    private final ModelRenderer[] legs = new ModelRenderer[4];

    public BossModel() {
        float bodyY = 14.0F;
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 5, 0.0F);
        this.head.setTextureOffset(22, 0).addBox(-3.0F, -5.0F, -1.0F, 2, 2, 1, 0.0F);
        this.head.setTextureOffset(22, 0).addBox(1.0F, -5.0F, -1.0F, 2, 2, 1, 0.0F);
        this.head.setTextureOffset(0, 11).addBox(-1.5F, 0.0F, -6.0F, 3, 3, 3, 0.0F);
        this.head.setRotationPoint(0.0F, bodyY - 1.0F, -7.0F);
        this.body = new ModelRenderer(this, 24, 12);
        this.body.addBox(-3.0F, -2.0F, -3.0F, 6, 10, 6, 0.0F);
        this.body.setRotationPoint(0.0F, bodyY, 1.0F);
        this.mane = new ModelRenderer(this, 28, 0);
        this.mane.addBox(-4.0F, -3.0F, -3.0F, 8, 6, 6, 0.0F);
        this.mane.setRotationPoint(0.0F, bodyY, -2.0F);

        // Hind legs first (indices 0 and 1), then front legs; even indices on the right.
        for (int i = 0; i < this.legs.length; ++i) {
            this.legs[i] = new ModelRenderer(this, 0, 20);
            this.legs[i].addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, 0.0F);
            this.legs[i].setRotationPoint(i % 2 == 0 ? -2.0F : 2.0F, 16.0F, i < 2 ? 7.0F : -4.0F);
        }

        this.tail = new ModelRenderer(this, 10, 20);
        this.tail.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, 0.0F);
        this.tail.setRotationPoint(0.0F, 12.0F, 8.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        if (this.isChild) {
            // A puppy keeps a larger head on a half-size body.
            GlStateCache.pushMatrix();
            GlStateCache.translate3f(0.0F, 5.0F * scale, 2.0F * scale);
            this.head.render(scale);
            GlStateCache.popMatrix();
            GlStateCache.pushMatrix();
            GlStateCache.scale3f(0.5F, 0.5F, 0.5F);
            GlStateCache.translate3f(0.0F, 24.0F * scale, 0.0F);
        } else {
            this.head.render(scale);
        }

        this.body.render(scale);
        this.mane.render(scale);
        this.tail.render(scale);

        for (ModelRenderer leg : this.legs) {
            leg.render(scale);
        }

        if (this.isChild) {
            GlStateCache.popMatrix();
        }
    }

    @Override
    public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        if (!(entity instanceof Wolf)) {
            return;
        }

        Wolf wolf = (Wolf) entity;
        this.tail.rotateAngleY = wolf.isAngry() ? 0.0F : MathHelper.cos(limbSwing * 0.6F) * 1.4F * limbSwingAmount;

        if (wolf.isSitting()) {
            // Body raised at the front, hind legs folded forward under it.
            this.mane.rotateAngleX = (float) Math.PI / 3.0F;
            this.body.rotateAngleX = (float) Math.PI / 4.0F;
            this.tail.setRotationPoint(0.0F, 20.0F, 6.0F);
            this.legs[0].rotateAngleX = (float) Math.PI * 1.5F;
            this.legs[1].rotateAngleX = (float) Math.PI * 1.5F;
            this.legs[2].rotateAngleX = -0.15F * (float) Math.PI;
            this.legs[3].rotateAngleX = -0.15F * (float) Math.PI;
        } else {
            float walk = MathHelper.cos(limbSwing * 0.6F) * 1.4F * limbSwingAmount;
            this.mane.rotateAngleX = (float) Math.PI / 2.0F;
            this.body.rotateAngleX = (float) Math.PI / 2.0F;
            this.tail.setRotationPoint(0.0F, 12.0F, 8.0F);
            this.legs[0].rotateAngleX = walk;
            this.legs[1].rotateAngleX = -walk;
            this.legs[2].rotateAngleX = -walk;
            this.legs[3].rotateAngleX = walk;
        }

        // The head tilt and the shake both turn about the facing axis.
        this.head.rotateAngleZ = wolf.handleRearingDeath(partialTicks) + wolf.getBodyShake(partialTicks, 0.0F);
        this.mane.rotateAngleZ = wolf.getBodyShake(partialTicks, -0.1F);
        this.body.rotateAngleZ = wolf.getBodyShake(partialTicks, -0.2F);
        this.tail.rotateAngleZ = wolf.getBodyShake(partialTicks, -0.3F);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.head.rotateAngleX = headPitch / (180F / (float) Math.PI);
        this.head.rotateAngleY = netHeadYaw / (180F / (float) Math.PI);
        this.tail.rotateAngleX = ageInTicks;
    }
}
