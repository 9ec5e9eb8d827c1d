/*
 * Creates a firework spark tied to the client's renderGlobal manager, with alpha 0.99 so setAlpha
 * moves it to layer zero.
 */
package unnamed;

public class FireworkSparkFactory implements EntityFactory2 {
    @Override
    public Particle createEntity(int type, World world, double x, double y, double z, double dx, double dy, double dz, int... args) {
        FireworkSpark spark = new FireworkSpark(world, x, y, z, dx, dy, dz, Minecraft.getMinecraft().renderGlobal);
        spark.setAlpha(0.99f);
        return spark;
    }
}
