/*
 * A tiny particle that moves with exactly the velocity it is given. On each tick it drifts with 2%
 * drag, grows, and cycles through four texture cells while its lifetime counts down to removal.
 */
package unnamed;

public class BubbleParticle extends Particle {
    protected BubbleParticle(World world, double x, double y, double z, double dx, double dy, double dz) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        this.motionX *= 0.3F;
        this.motionY = Math.random() * 0.2F + 0.1F;
        this.motionZ *= 0.3F;
        this.red = 1F;
        this.green = 1F;
        this.blue = 1F;
        setTextureIndex(19);
        this.setSize(0.01F, 0.01F);
        // Eight divided by a factor in [0.2, 1.0) gives 8 to 40 ticks; onUpdate decrements this
        // value as its countdown.
        this.lifetime = (int) (8 / (Math.random() * 0.8 + 0.2));
        this.gravity = 0;
        // These assignments replace the motion set above, so the particle moves exactly with dx,
        // dy, dz.
        motionX = dx;
        motionY = dy;
        motionZ = dz;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= gravity;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98F;
        this.motionY *= 0.98F;
        this.motionZ *= 0.98F;
        // frame rises by one each tick because lifetime is decremented below. With lifetime 30,
        // frame is 30, the size is 0.03 and the texture index is 19 + 30 % 4 = 21.
        int frame = 60 - lifetime;
        float frameScale = (float) frame * 0.001F;
        this.setSize(frameScale, frameScale);
        this.setTextureIndex(19 + frame % 4);
        // The test runs before the decrement, so remove is called only after the starting lifetime
        // plus one ticks.
        if (lifetime-- <= 0) {
            this.remove();
        }
    }
}
