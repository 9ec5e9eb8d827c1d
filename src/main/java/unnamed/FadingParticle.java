/*
 * Defines a grey particle that grows to full size early in its life and steps its texture index
 * down from 7 as it ages. It drifts with 4% damping per tick and is pulled down toward the feet of
 * any player within 2 blocks. initialSize holds the full size, so render can rescale from it every
 * frame.
 */
package unnamed;

public class FadingParticle
extends Particle {
    float initialSize;

    protected FadingParticle(World worldIn, double posX, double posY, double posZ, double speedX, double speedY, double speedZ) {
        // The base constructor gets zero speed; any motion it sets is cut to a tenth and the given
        // speed is added on top.
        super(worldIn, posX, posY, posZ, 0.0, 0.0, 0.0);
        float f = 2.5f;
        this.motionX *= (double)0.1f;
        this.motionY *= (double)0.1f;
        this.motionZ *= (double)0.1f;
        this.motionX += speedX;
        this.motionY += speedY;
        this.motionZ += speedZ;
        this.red = this.green = this.blue = 1.0f - (float)(Math.random() * (double)0.3f);
        this.size *= 0.75f;
        this.size *= f;
        this.initialSize = this.size;
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.3));
        // The base lifetime is 7 to 26 ticks, so after the 2.5 factor it lands in 17 to 65 and the
        // texture division in tick never divides by zero.
        this.lifetime = (int)((float)this.lifetime * f);
        this.noClip = false;
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
        // This uses integer division: for example, lifetime 40 at age 20 gives 7 - 160/40 = 3.
        this.setTextureIndex(7 - this.age * 8 / this.lifetime);
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= (double)0.96f;
        this.motionY *= (double)0.96f;
        this.motionZ *= (double)0.96f;
        EntityPlayer entityplayer = this.world.getClosestPlayerToEntity(this, 2.0);
        // Only a particle above the bottom of the player's box is moved. posY closes 20% of the
        // gap, so 65.0 toward 64.0 becomes 64.8, and motionY moves 20% of the way toward the
        // player's.
        if (entityplayer != null && this.posY > entityplayer.getEntityBoundingBox().minY) {
            this.posY += (entityplayer.getEntityBoundingBox().minY - this.posY) * 0.2;
            this.motionY += (entityplayer.motionY - this.motionY) * 0.2;
            this.setPosition(this.posX, this.posY, this.posZ);
        }
        if (this.onGround) {
            this.motionX *= (double)0.7f;
            this.motionZ *= (double)0.7f;
        }
    }

    @Override
    public void render(VertexBuilder2 worldRendererIn, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        // The size ramps up over the first 1/32 of the life, then stays clamped at 1. For example,
        // a lifetime of 64 reaches full size after 2 ticks.
        float f = ((float)this.age + partialTicks) / (float)this.lifetime * 32.0f;
        f = MathHelper.clamp(f, 0.0f, 1.0f);
        this.size = this.initialSize * f;
        super.render(worldRendererIn, entityIn, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }
}
