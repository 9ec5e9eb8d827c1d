/*
 * Short-lived particle that carries a rage-state SwarmMonster and draws it as a fading translucent
 * model. The model is created on the first update, so render draws nothing before then. Render
 * turns the passed entity's yaw and pitch and the particle's life fraction into matrix transforms
 * and hands the model to the shader manager.
 */
package unnamed;

public class ModelledEntity extends Particle {

    private LivingEntity2 model;

    @Override
    public void onUpdate() {
        super.onUpdate();
        if(model==null){
            SwarmMonster swarmMonster = new SwarmMonster(this.world);
            swarmMonster.enterRageState();
            model = swarmMonster;
        }

    }
    /**
     * Starts motionless, unaffected by gravity, white, and lives 30 ticks.
     */
    protected ModelledEntity(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.blue = 1.0F;
        this.green = 1.0F;
        this.red = 1.0F;
        this.motionZ = 0.0D;
        this.motionY = 0.0D;
        this.motionX = 0.0D;
        this.gravity = 0.0F;
        this.lifetime = 30;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public void render(VertexBuilder2 worldRendererIn, Entity entityIn, float partialTicks, float facingX, float facingZ, float facingYZ, float facingXY, float facingXZ) {
        if (model != null) {
            RenderManager shadermanager = Minecraft.getMinecraft().getShaderManager();
            shadermanager.setRenderOffset(cameraX, cameraY, cameraZ);
            float f7 = 0.42553192F;
            // Life fraction, e.g. age 15 with partialTicks 0 over lifetime 30 gives 0.5.
            float f8 = ((float) this.age + partialTicks) / (float) this.lifetime;
            GlStateCache.setDepthMask(true);
            GlStateCache.enableBlend();
            GlStateCache.enableDepthTest();
            GlStateCache.setBlendFunc(770, 771);
            float f9 = 240.0F;
            GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, f9, f9);
            // Matched by the popMatrix after drawing, so the transforms below do not carry into
            // later rendering.
            GlStateCache.pushMatrix();
            // fades in and out over the lifetime
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 0.05F + 0.5F * MathHelper.sin(f8 * 3.1415927F));
            GlStateCache.translate3f(0.0F, 1.8F, 0.0F);
            GlStateCache.rotate(180.0F - entityIn.rotationYaw, 0.0F, 1.0F, 0.0F);
            // Tilt sweeps from 60 degrees at the start to -90 at the end, offset by the entity's
            // pitch.
            GlStateCache.rotate(60.0F - 150.0F * f8 - entityIn.rotationPitch, 1.0F, 0.0F, 0.0F);
            GlStateCache.translate3f(0.0F, -0.4F, -1.5F);
            GlStateCache.scale3f(f7, f7, f7);
            LivingEntity2 ent = model;
            // Yaw and body offset are zeroed each frame so the model's orientation comes only from
            // the matrix rotations above.
            model.prevRotationYaw = 0.0F;
            ent.rotationYaw = 0.0F;
            LivingEntity2 ent2 = model;
            model.prevRenderYawOffset = 0.0F;
            ent2.renderYawOffset = 0.0F;
            shadermanager.renderEntityAt(model, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
            GlStateCache.popMatrix();
            GlStateCache.enableDepthTest();
        }
    }

}
