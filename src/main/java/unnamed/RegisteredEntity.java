package unnamed;

/**
 * A thrown egg: whatever it strikes takes a harmless hit, and on the server one throw in 8 hatches
 * a baby chicken where it lands (one in 32 of those hatches four).
 */
public class RegisteredEntity extends AbstractArrow {
    public RegisteredEntity(World world) {
        super(world);
    }

    public RegisteredEntity(World world, LivingEntity2 thrower) {
        super(world, thrower);
    }

    public RegisteredEntity(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void onHit(Placement placement) {
        if (placement.item != null) {
            placement.item.attackEntityFrom(ActionType.ofPair(this, getShooter()), 0.0F);
        }

        if (!world.isRemote && rand.nextInt(8) == 0) {
            int count = rand.nextInt(32) == 0 ? 4 : 1;
            for (int i = 0; i < count; ++i) {
                Chicken chicken = new Chicken(world);
                chicken.setGrowingAge(-24000);
                chicken.setLocationAndAngles(posX, posY, posZ, rotationYaw, 0.0F);
                world.spawnEntity(chicken);
            }
        }

        // Eight shell pieces fly off on both sides.
        for (int i = 0; i < 8; ++i) {
            world.spawnParticle(EnumParticleTypes.ITEM_CRACK, posX, posY, posZ,
                    (rand.nextFloat() - 0.5D) * 0.08D, (rand.nextFloat() - 0.5D) * 0.08D, (rand.nextFloat() - 0.5D) * 0.08D,
                    new int[] {Item.getIdFromItem(Items.egg)});
        }

        // Only the server removes the entity; clients wait for it to be destroyed.
        if (!world.isRemote) {
            onRemovedFromWorld();
        }
    }
}
