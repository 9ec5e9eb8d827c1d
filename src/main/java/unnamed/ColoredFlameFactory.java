/*
 * Builds a FlameParticle, then replaces its texture index 0 with 82 and its random grey tint with
 * pure white.
 */
package unnamed;

public class ColoredFlameFactory
implements EntityFactory2 {
    @Override
    public Particle createEntity(int particleId, World world, double posX, double posY, double posZ, double speedX, double speedY, double speedZ, int ... params) {
        Particle entityFX = new FlameParticle(world, posX, posY, posZ, speedX, speedY, speedZ);
        entityFX.setTextureIndex(82);
        entityFX.setColor(1.0f, 1.0f, 1.0f);
        return entityFX;
    }
}
