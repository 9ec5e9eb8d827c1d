/*
 * Passes position and speed to a new FadingParticle; the id and params are not used.
 */
package unnamed;

public class FadingFactory
implements EntityFactory2 {
    @Override
    public Particle createEntity(int particleId, World world, double posX, double posY, double posZ, double speedX, double speedY, double speedZ, int ... params) {
        return new FadingParticle(world, posX, posY, posZ, speedX, speedY, speedZ);
    }
}
