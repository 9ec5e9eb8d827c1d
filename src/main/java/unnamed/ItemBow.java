/*
 * Bow item. Right-click starts a 72000-tick use when an arrow is held or in creative. Releasing
 * turns the ticks held into a charge that sets the arrow's speed and criticality, and the
 * enchantment levels read from the stack add damage, knockback and fire.
 */
package unnamed;

public class ItemBow extends Item {
    public static final String[] pullTextureNames = new String[]{StringTableQ.strings[0x41d7 & 0x9d5], StringTableQ.strings[~0x2e29 & 0x9df], StringTableQ.strings[0x5d7 & 0x3df]};

    public ItemBow() {
        this.maxStackSize = 1;
        this.setMaxDamage(384);
        this.setCreativeTab(Biome2.TYPE_A);
    }

    @Override
    public UseAction getItemUseAction(ItemStack source) {
        return UseAction.BOW;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack source, World world, EntityPlayer player) {
        // Without arrows and outside creative nothing starts, and the stack is returned as is.
        if (player.abilities.isCreativeMode || player.inventory.hasItem(Items.arrow)) {
            player.setUsingItem(source, this.getMaxItemUseDuration(source));
        }

        return source;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack source) {
        return 72000;
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public int getItemEnchantability() {
        return 1;
    }

    @Override
    public void onPlayerStoppedUsing(ItemStack source, World world, EntityPlayer player, int usedFor) {
        boolean infinite = player.abilities.isCreativeMode || EnchantmentHelper.getEnchantmentLevel(Enchantment.INFINITY.id, source) > 0;
        if (infinite || player.inventory.hasItem(Items.arrow)) {
            // Ticks held are 72000 - usedFor, and charge c is ticks / 20, then (c * c + 2c) / 3.
            // 20 ticks give 1.0 and 10 give about 0.42, while 2 give 0.07, which is under 0.1 and
            // fires nothing.
            float charge = (float) (this.getMaxItemUseDuration(source) - usedFor) / 20.0F;
            charge = (charge * charge + charge * 2.0F) / 3.0F;
            if ((double) charge < 0.1) {
                return;
            }

            if (charge > 1.0F) {
                charge = 1.0F;
            }

            ProjectileArrow arrow = new ProjectileArrow(world, player, charge * 2.0F);
            if (charge == 1.0F) {
                arrow.setCritical(true);
            }

            int powerLevel = EnchantmentHelper.getEnchantmentLevel(Enchantment.POWER.id, source);
            if (powerLevel > 0) {
                // Power adds 0.5 per level plus 0.5, so level 3 adds 2.0.
                arrow.setDamage(arrow.getDamage() + (double) powerLevel * 0.5 + 0.5);
            }

            int punchLevel = EnchantmentHelper.getEnchantmentLevel(Enchantment.PUNCH.id, source);
            if (punchLevel > 0) {
                arrow.setKnockbackStrength(punchLevel);
            }

            if (EnchantmentHelper.getEnchantmentLevel(Enchantment.FLAME.id, source) > 0) {
                arrow.setFire(100);
            }

            source.damageItem(1, player);
            // Pitch is 1 / (random in [1.2, 1.6)) plus half the charge.
            world.playSoundAtEntity((Entity) player, StringTableQ.strings[0xdd4 & ~0x3e2a], 1.0F, 1.0F / (itemRand.nextFloat() * 0.4F + 1.2F) + charge * 0.5F);
            // Creative or Infinity shots use no arrow and set pickupMode 2, and this path fires
            // even with no arrows held.
            if (infinite) {
                arrow.pickupMode = 2;
            } else {
                player.inventory.consumeOne(Items.arrow);
            }

            player.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
            // Only the server spawns the arrow; the other effects above run on both sides.
            if (!world.isRemote) {
                world.spawnEntityInWorld(arrow);
            }
        }
    }

    @Override
    public ItemStack onItemUseFinish(ItemStack source, World world, EntityPlayer player) {
        return source;
    }
}
