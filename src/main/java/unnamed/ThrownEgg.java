/*
 * Thrown projectile that, on any hit, attacks a struck entity for 3 damage if it is a Blaze and 0
 * otherwise. It spawns eight particles at its position and is removed on the server.
 */
package unnamed;

public class ThrownEgg extends AbstractArrow {
    public ThrownEgg(World world, LivingEntity2 entity) {
        super(world, entity);
    }

    public ThrownEgg(World world) {
        super(world);
    }

    @Override
    protected void onHit(Placement placement) {
        if (placement.item != null) {
            int damage = 0;
            if (placement.item instanceof Blaze) {
                damage = 3;
            }

            placement.item.attackEntityFrom(
                    ActionType.ofPair(this, getShooter()), damage);
        }

        // Particles run on both client and server, since the remote-world check comes only after
        // this loop.
        for (int particle = 0; particle < 8; ++particle) {
            world.spawnParticle(EnumParticleTypes.SNOWBALL, posX, posY, posZ, 0.0, 0.0, 0.0, new int[0]);
        }

        if (!world.isRemote) {
            onRemovedFromWorld();
        }
    }

    public ThrownEgg(World world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
