/*
 * Creates a terrain particle that shows the slime ball item at meta 0; the speed arguments and
 * params are ignored.
 */
package unnamed;

public class DiggingFactory
implements EntityFactory2 {
    @Override
    public Particle createEntity(int particleId, World world, double posX, double posY, double posZ, double speedX, double speedY, double speedZ, int ... params) {
        return new TerrainParticle(world, posX, posY, posZ, Items.slimeBall);
    }
}
