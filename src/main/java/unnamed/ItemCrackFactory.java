/*
 * Builds an item-crack terrain particle with params[0] as the item id and an optional params[1] as
 * the meta.
 */
package unnamed;

public class ItemCrackFactory
implements EntityFactory2 {
    @Override
    public Particle createEntity(int particleId, World world, double posX, double posY, double posZ, double speedX, double speedY, double speedZ, int ... params) {
        // The meta defaults to 0 when only one parameter is given. An empty array makes params[0]
        // throw ArrayIndexOutOfBoundsException.
        int i = params.length > 1 ? params[1] : 0;
        return new TerrainParticle(world, posX, posY, posZ, speedX, speedY, speedZ, Item.getItemById(params[0]), i);
    }
}
