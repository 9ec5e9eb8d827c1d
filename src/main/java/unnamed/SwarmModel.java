package unnamed;

/**
 * A boxy swimming body with an eye on its front, a ring of spikes that pull in and out, and a tail
 * of three shrinking segments that waves with the SwarmMonster's flap phase. getVersion tells the
 * renderer which layout a built model has: the number of parts it was made of.
 */
public class SwarmModel extends ModelBase {
    private final ModelRenderer body;
    private final ModelRenderer eye;
    private final ModelRenderer[] spikes = new ModelRenderer[8];
    private final ModelRenderer[] tail = new ModelRenderer[3];
    private final int version;

    public SwarmModel() {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.body = new ModelRenderer(this, 0, 0);
        this.body.addBox(-5.0F, 11.0F, -6.0F, 10, 10, 12, 0.0F);
        this.eye = new ModelRenderer(this, 44, 0);
        this.eye.addBox(-1.0F, 15.0F, 0.0F, 2, 2, 1, 0.0F);
        this.eye.setRotationPoint(0.0F, 0.0F, -6.25F);
        this.body.addChild(this.eye);

        for (int i = 0; i < this.spikes.length; ++i) {
            this.spikes[i] = new ModelRenderer(this, 0, 24);
            this.spikes[i].addBox(-1.0F, -3.0F, -1.0F, 2, 6, 2, 0.0F);
            this.body.addChild(this.spikes[i]);
        }

        float length = 8.0F;

        for (int i = 0; i < this.tail.length; ++i) {
            int size = 3 - i;
            this.tail[i] = new ModelRenderer(this, 40, 8);
            this.tail[i].addBox(-size / 2.0F, -size / 2.0F, 0.0F, size, size, (int) length, 0.0F);
            length -= 2.0F;
        }

        this.tail[0].setRotationPoint(0.0F, 16.0F, 6.0F);
        this.tail[1].setRotationPoint(0.0F, 0.0F, 8.0F);
        this.tail[2].setRotationPoint(0.0F, 0.0F, 6.0F);
        this.body.addChild(this.tail[0]);
        this.tail[0].addChild(this.tail[1]);
        this.tail[1].addChild(this.tail[2]);
        this.version = this.renderers.size();
    }

    public int getVersion() {
        return this.version;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.body.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        float partialTicks = ageInTicks - (float) entity.ticksExisted;
        this.body.rotateAngleY = netHeadYaw / (180F / (float) Math.PI);
        this.body.rotateAngleX = headPitch / (180F / (float) Math.PI);
        float flapPhase = 0.0F;
        float spikeOut = 1.0F;

        if (entity instanceof SwarmMonster) {
            SwarmMonster monster = (SwarmMonster) entity;
            flapPhase = monster.getFlapPhase(partialTicks);
            spikeOut = 1.0F - monster.getFlapAngle(partialTicks);
        }

        // The spikes stand on the four side faces, two per face, pushed out by spikeOut.
        for (int i = 0; i < this.spikes.length; ++i) {
            float angle = (float) (i / 2) * (float) Math.PI / 2.0F;
            float along = i % 2 == 0 ? -4.0F : 4.0F;
            float out = 6.0F + spikeOut * 1.5F;
            this.spikes[i].setRotationPoint(MathHelper.cos(angle) * out, 16.0F + MathHelper.sin(angle) * out, along);
            this.spikes[i].rotateAngleZ = angle + (float) Math.PI / 2.0F;
        }

        for (int i = 0; i < this.tail.length; ++i) {
            this.tail[i].rotateAngleY = MathHelper.sin(flapPhase * 0.5F + (float) i) * (float) Math.PI * 0.05F * (float) (i + 1);
        }
    }
}
