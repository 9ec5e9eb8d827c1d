package unnamed;

/**
 * A small flying mob: head with two ears, a body, and two wings each with an outer flap. A hanging
 * bat is drawn upside down with folded wings; a flying one beats its wings with age.
 */
public class BatModel extends ModelBase {
    private final ModelRenderer head;
    private final ModelRenderer body;
    private final ModelRenderer rightWing;
    private final ModelRenderer leftWing;
    private final ModelRenderer outerRightWing;
    private final ModelRenderer outerLeftWing;

    public BatModel() {
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-2.0F, -4.0F, -2.0F, 4, 4, 4);
        ModelRenderer rightEar = new ModelRenderer(this, 16, 0);
        rightEar.addBox(-2.0F, -6.0F, -1.0F, 1, 2, 1);
        this.head.addChild(rightEar);
        ModelRenderer leftEar = new ModelRenderer(this, 16, 0);
        leftEar.mirror = true;
        leftEar.addBox(1.0F, -6.0F, -1.0F, 1, 2, 1);
        this.head.addChild(leftEar);
        this.body = new ModelRenderer(this, 0, 8);
        this.body.addBox(-2.0F, 0.0F, -1.5F, 4, 8, 3);
        this.rightWing = new ModelRenderer(this, 16, 8);
        this.rightWing.addBox(-10.0F, 0.0F, 0.0F, 8, 10, 1);
        this.outerRightWing = new ModelRenderer(this, 16, 20);
        this.outerRightWing.setRotationPoint(-10.0F, 0.0F, 0.0F);
        this.outerRightWing.addBox(-6.0F, 0.0F, 0.0F, 6, 8, 1);
        this.leftWing = new ModelRenderer(this, 16, 8);
        this.leftWing.mirror = true;
        this.leftWing.addBox(2.0F, 0.0F, 0.0F, 8, 10, 1);
        this.outerLeftWing = new ModelRenderer(this, 16, 20);
        this.outerLeftWing.mirror = true;
        this.outerLeftWing.setRotationPoint(10.0F, 0.0F, 0.0F);
        this.outerLeftWing.addBox(0.0F, 0.0F, 0.0F, 6, 8, 1);
        this.body.addChild(this.rightWing);
        this.body.addChild(this.leftWing);
        this.rightWing.addChild(this.outerRightWing);
        this.leftWing.addChild(this.outerLeftWing);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.head.rotateAngleX = headPitch / (180F / (float) Math.PI);

        if (entity instanceof Bat2 && ((Bat2) entity).getIsBatHanging()) {
            // Upside down under the block, with both wings folded flat against the body.
            this.head.rotateAngleY = (float) Math.PI - netHeadYaw / (180F / (float) Math.PI);
            this.head.rotateAngleZ = (float) Math.PI;
            this.body.rotateAngleX = (float) Math.PI;
            this.rightWing.rotateAngleY = -1.5F;
            this.outerRightWing.rotateAngleY = -1.5F;
        } else {
            // The wings beat once every 10 ticks or so; the outer flaps bend half as far again.
            this.head.rotateAngleY = netHeadYaw / (180F / (float) Math.PI);
            this.head.rotateAngleZ = 0.0F;
            this.body.rotateAngleX = 0.5F;
            this.rightWing.rotateAngleY = MathHelper.cos(ageInTicks * 0.6F) * 0.8F;
            this.outerRightWing.rotateAngleY = this.rightWing.rotateAngleY * 0.5F;
        }

        this.leftWing.rotateAngleY = -this.rightWing.rotateAngleY;
        this.outerLeftWing.rotateAngleY = -this.outerRightWing.rotateAngleY;
    }
}
