package unnamed;

/**
 * A low eight-legged body: head, a small middle section and a rear body, with four legs on each
 * side that swing and lift in two alternating groups while walking.
 */
public class SpiderModel extends ModelBase {
    private final ModelRenderer head;
    private final ModelRenderer middle;
    private final ModelRenderer rear;
    private final ModelRenderer[] legs = new ModelRenderer[8];

    public SpiderModel() {
        float bodyY = 16.0F;
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-3.0F, -3.0F, -6.0F, 6, 6, 6, 0.0F);
        this.head.setRotationPoint(0.0F, bodyY, -2.0F);
        this.middle = new ModelRenderer(this, 24, 0);
        this.middle.addBox(-2.0F, -2.0F, -2.0F, 4, 4, 4, 0.0F);
        this.middle.setRotationPoint(0.0F, bodyY, 0.0F);
        this.rear = new ModelRenderer(this, 0, 12);
        this.rear.addBox(-4.0F, -3.0F, 0.0F, 8, 6, 10, 0.0F);
        this.rear.setRotationPoint(0.0F, bodyY, 2.0F);

        // Even indices are on the right (negative x), odd on the left; pairs run front to back.
        for (int i = 0; i < this.legs.length; ++i) {
            boolean right = i % 2 == 0;
            this.legs[i] = new ModelRenderer(this, 40, 0);
            this.legs[i].addBox(right ? -12.0F : 0.0F, -1.0F, -1.0F, 12, 2, 2, 0.0F);
            this.legs[i].setRotationPoint(right ? -2.0F : 2.0F, bodyY, 1.5F - (float) (i / 2));
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.middle.render(scale);
        this.rear.render(scale);

        for (ModelRenderer leg : this.legs) {
            leg.render(scale);
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.head.rotateAngleY = netHeadYaw / (180F / (float) Math.PI);
        this.head.rotateAngleX = headPitch / (180F / (float) Math.PI);

        for (int i = 0; i < this.legs.length; ++i) {
            int pair = i / 2;
            float side = i % 2 == 0 ? -1.0F : 1.0F;
            // At rest the legs fan out from front to back and droop a little toward the ground.
            float restYaw = ((float) pair - 1.5F) * 0.35F;
            float restTilt = (float) Math.PI / 4.0F;
            // Pairs 0 and 2 move together, against pairs 1 and 3.
            float phase = pair % 2 == 0 ? 0.0F : (float) Math.PI;
            float swing = MathHelper.cos(limbSwing * 1.2F + phase) * 0.4F * limbSwingAmount;
            float lift = Math.abs(MathHelper.sin(limbSwing * 0.6F + phase) * 0.4F) * limbSwingAmount;
            this.legs[i].rotateAngleY = side * (restYaw + swing);
            this.legs[i].rotateAngleZ = side * (restTilt + lift);
        }
    }
}
