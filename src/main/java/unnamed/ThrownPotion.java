/*
 * Thrown potion carrying an ItemStack whose damage value selects the potion. On the server, a hit
 * applies each of the stack's effects to living entities within 4 blocks, scaled by distance, then
 * plays a world event and removes itself. The stack is saved as a nested tag. Data holding only a
 * number goes through setPotionDamage instead. Both getPotionDamage and setPotionDamage create a
 * damage-0 stack when none exists.
 */
package unnamed;

import java.util.List;

public class ThrownPotion extends AbstractArrow {
    private ItemStack potionStack;

    public ThrownPotion(World world, LivingEntity2 entity, int potionType) {
        this(world, entity, new ItemStack(Items.potion, 1, potionType));
    }

    @Override
    protected float getPitchOffset() {
        return -20.0F;
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound) {
        super.readEntityFromNBT(compound);
        // A compound entry (type 10) holds the full stack; without one, only the stored int damage
        // is applied to a new stack.
        if (compound.hasType(StringTable4.strings[0x3ff & ~0x7c30], 10)) {
            potionStack = ItemStack.loadFromNbt(compound.getCompound(StringTable4.strings[0xbef & ~0x3c30]));
        } else {
            setPotionDamage(compound.getInt(StringTable4.strings[0x43d1 & ~0x7c2b]));
        }

        // If loading produced no stack, the entity is removed instead of existing without a
        // potion.
        if (potionStack == null) {
            onRemovedFromWorld();
        }
    }

    @Override
    protected void onHit(Placement placement) {
        if (world.isRemote) {
            return;
        }

        List effects = Items.potion.getEffects(potionStack);
        if (effects != null && !effects.isEmpty()) {
            // The box reaches 4 sideways and 2 up and down. Only entities closer than 4 blocks
            // (distSq < 16) are affected.
            AxisAlignedBB area = getEntityBoundingBox().expand(4.0, 2.0, 4.0);
            List entities = world.getEntitiesWithinAABB(LivingEntity2.class, area);
            if (!entities.isEmpty()) {
                for (LivingEntity2 entity : (List<LivingEntity2>) entities) {
                    double distSq = getDistanceSqToEntity(entity);
                    if (distSq < 16.0) {
                        // Linear falloff: at distance 2 the scale is 0.5, and at 4 it would reach
                        // 0. The directly hit entity always gets 1.0.
                        double scale = 1.0 - Math.sqrt(distSq) / 4.0;
                        if (entity == placement.item) {
                            scale = 1.0;
                        }

                        for (EnchantmentInstance effect : (List<EnchantmentInstance>) effects) {
                            int id = effect.getType();
                            // Instant effects receive the scale directly.
                            if (Effect2.byId[id].isInstant()) {
                                Effect2.byId[id].applyEffect(this, getShooter(), entity, effect.getTier(), scale);
                            } else {
                                // Other effects have their level scaled and rounded: scale 0.5 on
                                // level 100 gives 50. The effect is only added when the result
                                // exceeds 20.
                                int amplifier = (int) (scale * effect.getLevel() + 0.5);
                                if (amplifier > 20) {
                                    entity.addEffect(new EnchantmentInstance(id, amplifier, effect.getTier()));
                                }
                            }
                        }
                    }
                }
            }
        }

        // Passes the potion's damage value as the event data, then removes the entity.
        world.playAuxSFX(2002, new BlockPos(this), getPotionDamage());
        onRemovedFromWorld();
    }

    public ThrownPotion(World world, double x, double y, double z, ItemStack stack) {
        super(world, x, y, z);
        potionStack = stack;
    }

    public ThrownPotion(World world, double x, double y, double z, int potionDamage) {
        this(world, x, y, z, new ItemStack(Items.potion, 1, potionDamage));
    }

    @Override
    protected float getThrowVelocity() {
        return 0.5F;
    }

    /**
     * Creates a damage-0 stack first if needed, so this never returns from a null stack.
     */
    public int getPotionDamage() {
        if (potionStack == null) {
            potionStack = new ItemStack(Items.potion, 1, 0);
        }

        return potionStack.getItemDamage();
    }

    @Override
    protected float getGravity() {
        return 0.05F;
    }

    public ThrownPotion(World world, LivingEntity2 entity, ItemStack stack) {
        super(world, entity);
        potionStack = stack;
    }

    @Override
    public void writeEntityToNBT(CompoundTag compound) {
        super.writeEntityToNBT(compound);
        if (potionStack != null) {
            compound.put(StringTable4.strings[0xbef & 0x17cf], potionStack.writeToNbt(new CompoundTag()));
        }
    }

    public ThrownPotion(World world) {
        super(world);
    }

    public void setPotionDamage(int potionDamage) {
        if (potionStack == null) {
            potionStack = new ItemStack(Items.potion, 1, 0);
        }

        potionStack.setItemDamage(potionDamage);
    }
}
