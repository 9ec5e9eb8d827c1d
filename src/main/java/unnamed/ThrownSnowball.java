/*
 * Projectile that only acts on the server. Striking an entity deals 5 damage, and if that attack
 * succeeds it applies enchantment effects and sets non-immune targets on fire for 5. Striking a
 * block may place a block in the adjoining air space. It ignores incoming attacks and cannot be
 * collided with, and each constructor sets a 0.3125 square size.
 */
package unnamed;

public class ThrownSnowball extends Element {
    public ThrownSnowball(World world, LivingEntity livingEntities, double x, double y, double z) {
        super(world, livingEntities, x, y, z);
        setSize(0.3125F, 0.3125F);
    }

    @Override
    protected void onImpact(Placement placement) {
        if (world.isRemote) {
            return;
        }

        if (placement.item != null) {
            if (placement.item.attackEntityFrom(
                    ActionType.ofElement(this, owner), 5.0F)) {
                applyEnchantments(owner, placement.item);
                if (!placement.item.isImmuneToFire()) {
                    placement.item.setFire(5);
                }
            }
        } else {
            // Without a living owner the game rule is skipped and placement goes ahead. With one,
            // the rule decides.
            boolean mobGriefing = true;
            if (owner != null && owner instanceof LivingEntity) {
                mobGriefing = world.getGameRules().getBoolean(StringTableQ.strings[0x1bfd & ~0x1803]);
            }

            if (mobGriefing) {
                // The position next to the hit block, offset by placement.owner; it is only filled
                // if it is air.
                BlockPos pos = placement.getSource().offset(placement.owner);
                if (world.isAirBlock(pos)) {
                    world.setBlockState(pos, Blocks.blockQW.getDefaultState());
                }
            }
        }

        onRemovedFromWorld();
    }

    public ThrownSnowball(World world, double x, double y, double z,
                          double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        setSize(0.3125F, 0.3125F);
    }

    @Override
    public boolean attackEntityFrom(ActionType source, float amount) {
        // Always reports the attack as failed, so the projectile cannot be hit or deflected this
        // way.
        return false;
    }

    public ThrownSnowball(World world) {
        super(world);
        setSize(0.3125F, 0.3125F);
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }
}
