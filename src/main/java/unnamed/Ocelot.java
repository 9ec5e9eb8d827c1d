/*
 * Hopper-style cart with 5 slots that also acts as a PositionSource, reporting its position with Y
 * raised by 0.5. On server ticks, while it is alive and enabled, it runs a cooldown. Standing on
 * homePosition counts the cooldown down, and being anywhere else resets it to 0. Once the cooldown
 * is not positive, it tries ChestBlockEntity.tryPullItems and then an item-entity pickup, and arms
 * a 4-tick cooldown only when the pull succeeds. A powered activator rail disables it and an
 * unpowered one enables it. The cooldown is saved with the entity; the enabled flag is not.
 */
package unnamed;

import java.util.List;

public class Ocelot extends AbstractInventoryMob implements PositionSource {
   /**
    * Both constructors set -1. A positive value means the cart is still waiting.
    */
   private int cooldown;
   private boolean enabled;
   /**
    * Both constructors set BlockPos.ZERO, and the field is final.
    */
   private final BlockPos homePosition;

   @Override
   public MinecartType getMinecartType() {
      return MinecartType.HOPPER;
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      if (!this.world.isRemote && this.isAlive() && this.isEnabled()) {
         BlockPos blockpos = new BlockPos(this);
         // The countdown runs only while the cart's block equals homePosition.
         if (blockpos.equals(this.homePosition)) {
            --this.cooldown;
         } else {
            this.setCooldown(0);
         }

         // A cooldown of 0 or below is normalized to 0 before the pull attempt.
         if (!this.hasCooldown()) {
            this.setCooldown(0);
            if (this.tryCollectNearbyItem()) {
               // Only a successful pull arms the cooldown. The pickup branch of
               // tryCollectNearbyItem returns false, so a pickup does not arm it.
               this.setCooldown(4);
               this.markDirty();
            }
         }
      }

   }

   public void setCooldown(int cooldown) {
      this.cooldown = cooldown;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean hasCooldown() {
      return this.cooldown > 0;
   }

   @Override
   public int getHeight() {
      return 5;
   }

   @Override
   public BlockState2 getDefaultDisplayTile() {
      return Blocks.hopper.getDefaultState();
   }

   @Override
   public void onActivatorRail(int x, int y, int z, boolean powered) {
      // Activation follows the rail: unpowered enables, powered disables.
      boolean flag = !powered;
      if (flag != this.isEnabled()) {
         this.setEnabled(flag);
      }

   }

   public Ocelot(World world, double x, double y, double z) {
      super(world, x, y, z);
      this.enabled = true;
      this.cooldown = -1;
      this.homePosition = BlockPos.ZERO;
   }

   @Override
   public double getY() {
      return this.posY + 0.5;
   }

   @Override
   protected void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      this.cooldown = tag.getInt(MessageKeys.strings[0xb76 & 0x265a]);
   }

   @Override
   public int getDefaultDisplayTileOffset() {
      return 1;
   }

   @Override
   protected void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      tag.putInt(MessageKeys.strings[0x465a & 0x1272], this.cooldown);
   }

   @Override
   public boolean processInteract(EntityPlayer player) {
      if (!this.world.isRemote) {
         player.onFishHooked((LootableInventory) this);
      }

      return true;
   }

   @Override
   public Container createContainer(PlayerInventory inv, EntityPlayer player) {
      return new HopperContainer(inv, this, player);
   }

   @Override
   public double getZ() {
      return this.posZ;
   }

   @Override
   public double getX() {
      return this.posX;
   }

   @Override
   public World getSourceWorld() {
      return this.world;
   }

   public Ocelot(World world) {
      super(world);
      this.enabled = true;
      this.cooldown = -1;
      this.homePosition = BlockPos.ZERO;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public void dropCartItem(ActionType source) {
      super.dropCartItem(source);
      if (this.world.getGameRules().getBoolean(StringTableQ.strings[~0x5d1a & 0xce5])) {
         this.dropItemWithOffset(Item.getItemFromBlock(Blocks.hopper), 1, 0.0F);
      }

   }

   public boolean tryCollectNearbyItem() {
      if (ChestBlockEntity.tryPullItems(this)) {
         return true;
      } else {
         // Searches the cart's box widened by 0.25 on X and Z. Only the first match in list order
         // is picked up, and only when ChestBlockEntity.tryPullItems returned false.
         List<ItemEntity> list = this.world.getEntitiesWithinAABB(ItemEntity.class, this.getEntityBoundingBox().expand(0.25, 0.0, 0.25), ItemPredicates.hasStatePredicate);
         if (list.size() > 0) {
            ChestBlockEntity.pickupItemEntity(this, list.get(0));
         }

         return false;
      }
   }

   @Override
   public String getGuiId() {
      return MessageKeys.strings[~0x7da8 & 0x16d3];
   }
}
