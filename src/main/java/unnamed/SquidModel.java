package unnamed;

/**
 * A swimming mob: a body with eight tentacles hung in a ring under it. The renderer hands the
 * tentacle angle in as the age, and each tentacle tilts outward by it.
 */
public class SquidModel extends ModelBase {
    private final ModelRenderer body;
    private final ModelRenderer[] tentacles = new ModelRenderer[8];

    public SquidModel() {
        this.body = new ModelRenderer(this, 0, 0);
        this.body.addBox(-6.0F, -8.0F, -6.0F, 12, 16, 12);
        this.body.rotationPointY = 16.0F;

        // The tentacles stand evenly round a ring of radius 5 under the body, each turned to face
        // away from the middle so that a tilt about its own x spreads it outward.
        for (int i = 0; i < this.tentacles.length; ++i) {
            float angle = (float) i * (float) Math.PI * 2.0F / (float) this.tentacles.length;
            this.tentacles[i] = new ModelRenderer(this, 48, 0);
            this.tentacles[i].addBox(-1.0F, 0.0F, -1.0F, 2, 18, 2);
            this.tentacles[i].rotationPointX = MathHelper.cos(angle) * 5.0F;
            this.tentacles[i].rotationPointY = 23.0F;
            this.tentacles[i].rotationPointZ = MathHelper.sin(angle) * 5.0F;
            this.tentacles[i].rotateAngleY = (float) Math.PI / 2.0F - angle;
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.body.render(scale);

        for (ModelRenderer tentacle : this.tentacles) {
            tentacle.render(scale);
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        for (ModelRenderer tentacle : this.tentacles) {
            tentacle.rotateAngleX = ageInTicks;
        }
    }
}
