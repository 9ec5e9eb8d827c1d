/*
 * Passes every argument except the id and params, unchanged, to a new BubbleParticle2.
 */
package unnamed;

public class BubbleFactory2
implements EntityFactory2 {
    @Override
    public Particle createEntity(int particleId, World world, double posX, double posY, double posZ, double speedX, double speedY, double speedZ, int ... params) {
        return new BubbleParticle2(world, posX, posY, posZ, speedX, speedY, speedZ);
    }
}
