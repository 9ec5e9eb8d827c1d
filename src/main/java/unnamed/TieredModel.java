package unnamed;

/**
 * A three-headed boss: a shoulder bar, a spine with ribs and a tail below it, and three heads along
 * the bar. The middle head follows the view angles; the side heads take WitherBoss's own head
 * angles. The constructor's argument inflates every box, so a larger value builds an overlay shell.
 */
public class TieredModel extends ModelBase {
    private final ModelRenderer[] body = new ModelRenderer[3];
    private final ModelRenderer[] heads = new ModelRenderer[3];

    public TieredModel(float inflate) {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.body[0] = new ModelRenderer(this, 0, 16);
        this.body[0].addBox(-9.0F, 3.0F, -2.0F, 18, 4, 4, inflate);
        this.body[1] = new ModelRenderer(this).setTextureSize(this.textureWidth, this.textureHeight);
        this.body[1].setRotationPoint(0.0F, 7.0F, 0.0F);
        this.body[1].setTextureOffset(0, 24).addBox(-2.0F, 0.0F, -2.0F, 4, 10, 4, inflate);
        this.body[1].setTextureOffset(16, 24).addBox(-5.0F, 2.0F, -1.0F, 10, 2, 2, inflate);
        this.body[1].setTextureOffset(16, 24).addBox(-5.0F, 5.0F, -1.0F, 10, 2, 2, inflate);
        this.body[1].setTextureOffset(16, 24).addBox(-5.0F, 8.0F, -1.0F, 10, 2, 2, inflate);
        this.body[2] = new ModelRenderer(this, 0, 40);
        this.body[2].addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, inflate);
        this.heads[0] = new ModelRenderer(this, 0, 0);
        this.heads[0].addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8, inflate);
        this.heads[1] = new ModelRenderer(this, 32, 0);
        this.heads[1].addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6, inflate);
        this.heads[1].rotationPointX = -9.0F;
        this.heads[1].rotationPointY = 3.0F;
        this.heads[2] = new ModelRenderer(this, 32, 0);
        this.heads[2].addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6, inflate);
        this.heads[2].rotationPointX = 9.0F;
        this.heads[2].rotationPointY = 3.0F;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        for (ModelRenderer head : this.heads) {
            head.render(scale);
        }

        for (ModelRenderer part : this.body) {
            part.render(scale);
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // The spine and tail sway forward and back with age; the tail hangs from the spine's end.
        float sway = MathHelper.cos(ageInTicks * 0.1F);
        this.body[1].rotateAngleX = 0.2F + 0.1F * sway;
        this.body[2].setRotationPoint(0.0F, 7.0F + MathHelper.cos(this.body[1].rotateAngleX) * 10.0F, MathHelper.sin(this.body[1].rotateAngleX) * 10.0F);
        this.body[2].rotateAngleX = 0.6F + 0.2F * sway;
        this.heads[0].rotateAngleY = netHeadYaw / (180F / (float) Math.PI);
        this.heads[0].rotateAngleX = headPitch / (180F / (float) Math.PI);
    }

    @Override
    public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        if (!(entity instanceof WitherBoss)) {
            return;
        }

        // The side heads are turned relative to the body's facing.
        WitherBoss boss = (WitherBoss) entity;

        for (int i = 1; i < 3; ++i) {
            this.heads[i].rotateAngleY = (boss.getHeadYaw(i - 1) - entity.renderYawOffset) / (180F / (float) Math.PI);
            this.heads[i].rotateAngleX = boss.getHeadPitch(i - 1) / (180F / (float) Math.PI);
        }
    }
}
