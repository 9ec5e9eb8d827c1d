/*
 * Variant of Cow that gives stew for a bowl. When sheared by an adult it is replaced by a plain
 * Cow and five red mushrooms. Other interactions go on to Cow. createCow and createChild both
 * return MushroomCow, so breeding keeps this variant.
 */
package unnamed;

public class MushroomCow extends Cow {

    public MushroomCow(World worldIn) {
        super(worldIn);
        this.setSize(0.9F, 1.3F);
        this.preferredBlock = Blocks.mycelium;
    }

    @Override
    public boolean shouldCancelInteract(EntityPlayer playerIn) {
        ItemStack stack = playerIn.inventory.getSelectedItem();
        if(stack != null && stack.getItem() == Items.bowl && this.getGrowingAge() >= 0) {
            // A single bowl is swapped for stew in its slot. With a larger stack, a bowl is used
            // up only if the stew fits in the inventory and the player is not in creative;
            // otherwise the code goes on to the shears check.
            if(stack.stackSize == 1) {
                playerIn.inventory.setInventorySlot(playerIn.inventory.selectedSlot, new ItemStack(Items.mushroomStew));
                return true;
            }

            if(playerIn.inventory.addItem(new ItemStack(Items.mushroomStew)) && !playerIn.abilities.isCreativeMode) {
                playerIn.inventory.decrStackSize(playerIn.inventory.selectedSlot, 1);
                return true;
            }
        }

        if(stack != null && stack.getItem() == Items.shears && this.getGrowingAge() >= 0) {
            // Removal and particles run on both sides; only the server spawns the replacement and
            // the drops and wears the shears.
            this.setDead();
            this.world.spawnParticle(EnumParticleTypes.explosionLarge, this.posX, this.posY + (double)(this.height / 2.0F), this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
            if(!this.world.isRemote) {
                Cow cow = new Cow(this.world);
                cow.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
                // The replacement keeps position, facing, health, head yaw and any custom name.
                cow.setHealth(this.getHealth());
                cow.headYaw = this.headYaw;
                if(this.hasCustomName()) {
                    cow.setCustomNameTag(this.getCustomNameTag());
                }

                this.world.spawnEntityInWorld(cow);

                for(int i = 0; i < 5; ++i) {
                    // Five separate one-item entities, spawned one body-height above.
                    this.world.spawnEntityInWorld(new ItemEntity(this.world, this.posX, this.posY + (double)this.height, this.posZ, new ItemStack(Blocks.redMushroom)));
                }

                stack.damageItem(1, playerIn);
                this.playSound(EndermiteStrings.strings[828], 1.0F, 1.0F);
            }

            return true;
        } else {
            return super.shouldCancelInteract(playerIn);
        }
    }

    public MushroomCow createMushroomCow(AgeableMob other) {
        return new MushroomCow(this.world);
    }

    @Override
    public Cow createCow(AgeableMob other) {
        return this.createMushroomCow(other);
    }

    @Override
    public AgeableMob createChild(AgeableMob other) {
        return this.createMushroomCow(other);
    }
}
