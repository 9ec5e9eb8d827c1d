/*
 * Item frame entity that holds at most one item stack and a rotation in data-watcher slots 8 and
 * 9, so reads and writes go through the watcher rather than through fields. Placing, rotating and
 * knocking out the item happen in processInteract and attackEntityFrom. Those changes are made
 * only on the server side and pass through the private set-and-sync helpers, which refresh
 * comparator output at the frame's position. Breaking or attacking goes through onAttacked, which
 * decides what drops.
 */
package unnamed;

public class ItemFrame extends HangingEntity {
   /**
    * Chance that the held item drops, compared with rand.nextFloat(), which is below 1.0, so the
    * default of 1.0 drops it every time.
    */
   private float dropChance;

   @Override
   public float getEyeHeight() {
      return 0.0F;
   }

   @Override
   public void onBroken(Entity breaker) {
      // Breaking passes sneak as true, so the frame item itself drops as well as, by chance, its
      // contents.
      this.onAttacked(breaker, true);
   }

   @Override
   public boolean isInRenderDistance(double distance) {
      // With a weight of 1.0 the range is 1024, and distance is compared with 1024 squared, which
      // is 1048576.
      double range = 16.0 * 64.0 * renderDistanceWeight;
      return distance < range * range;
   }

   /** Keys this frame's marker in the map's decorations. */
   /** Names this frame's map marker: its entity id, so each frame has a marker of its own. */
   public String getDecorationName() {
      return Integer.toString(this.getEntityId());
   }

   /**
    * Same entity id as getDecorationName; clearItem appends it to a pooled prefix to find this
    * frame's map marker.
    */
   public int getMapId() {
      return this.getEntityId();
   }

   public ItemFrame(World world, BlockPos position, Direction facing) {
      super(world, position);
      dropChance = 1.0F;
      setFacing(facing);
   }

   @Override
   public void writeEntityToNBT(CompoundTag nbt) {
      // Item, rotation and drop chance are written only while the frame holds an item; an empty
      // frame saves only the superclass data.
      if (getItem() != null) {
         nbt.put(StringPool.values[0xc1 & ~0x6726], getItem().writeToNbt(new CompoundTag()));
         nbt.putByte(StringPool.values[0xe2 & ~0x4d3d], (byte)getRotation());
         nbt.putFloat(StringPool.values[0x12e3 & 0x8d3], dropChance);
      }

      super.writeEntityToNBT(nbt);
   }

   public int getAnalogOutputSignal() {
      // An empty frame gives 0; otherwise a rotation of 0 to 7 maps to 1 to 8, so rotation 7 gives
      // 8.
      return getItem() == null ? 0 : getRotation() % 8 + 1;
   }

   public void setItem(ItemStack stack) {
      this.setItemAndSync(stack, true);
   }

   public ItemStack getItem() {
      return this.getDataWatcher().getItemStack(8);
   }

   public void setRotation(int rotation) {
      this.setRotationAndSync(rotation, true);
   }

   @Override
   protected void entityInit() {
      // Slot 8 holds the item stack and slot 9 the rotation byte, starting at 0; getItem,
      // getRotation and both setters rely on these indices.
      this.getDataWatcher().addObjectByDataType(8, 5);
      this.getDataWatcher().addObject(9, (byte)0);
   }

   private void setItemAndSync(ItemStack stack, boolean sync) {
      // The stored stack is a copy of size 1 linked back to this frame, so the caller's own stack
      // is left for the caller to decrement.
      if(stack != null) {
         stack = stack.copy();
         stack.stackSize = 1;
         stack.setItemFrame(this);
      }

      this.getDataWatcher().updateObject(8, stack);
      this.getDataWatcher().setObjectDirty(8);
      // The comparator update is skipped when not syncing, as during NBT load, or while the frame
      // has no position.
      if(sync && this.position != null) {
         this.world.updateComparatorOutputLevel(this.position, Blocks.air);
      }

   }

   @Override
   public int getHeight() {
      return 12;
   }

   @Override
   public void readEntityFromNBT(CompoundTag nbt) {
      CompoundTag itemTag = nbt.getCompound(StringPool.values[~0x7f3e & 0xc1]);
      // Item and rotation are restored without comparator updates; the drop chance is read only
      // when stored with type 99, otherwise the constructor default stays.
      if(itemTag != null && !itemTag.isContainer()) {
         this.setItemAndSync(ItemStack.loadFromNbt(itemTag), false);
         this.setRotationAndSync(nbt.getByte(StringPool.values[0xe2 & 0x15cf]), false);
         if(nbt.hasType(StringPool.values[0xcb & 0x40f7], 99)) {
            this.dropChance = nbt.getFloat(StringPool.values[0x28d3 & 0x15c3]);
         }

         // When this further key is present, the rotation is doubled and wrapped, so 3 becomes 6
         // and 5 becomes 10 % 8 = 2.
         if(nbt.contains(SharedStrings.values[~0x39ae & 0x1a7c])) {
            this.setRotationAndSync(this.getRotation() * 2, false);
         }
      }

      super.readEntityFromNBT(nbt);
   }

   @Override
   public boolean processInteract(EntityPlayer player) {
      // On the server, an empty frame takes one item from the held stack; a non-creative player
      // loses one, and the slot is cleared at zero. A full frame rotates instead. The click counts
      // as handled in every case.
      if(this.getItem() == null) {
         ItemStack held = player.getHeldItem();
         if(held != null && !this.world.isRemote) {
            this.setItem(held);
            if(!player.abilities.isCreativeMode && --held.stackSize <= 0) {
               player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
            }
         }
      } else if(!this.world.isRemote) {
         this.setRotation(this.getRotation() + 1);
      }

      return true;
   }

   private void setRotationAndSync(int rotation, boolean sync) {
      // Stored modulo 8, so rotating from 7 gives 8, which is saved as 0.
      this.getDataWatcher().updateObject(9, Byte.valueOf((byte)(rotation % 8)));
      if(sync && this.position != null) {
         this.world.updateComparatorOutputLevel(this.position, Blocks.air);
      }

   }

   public void onAttacked(Entity entity, boolean sneak) {
      // Nothing drops unless this game rule is on. A creative attacker only unlinks the item;
      // otherwise the frame item drops when sneak is set, and the held item drops with probability
      // dropChance.
      if(this.world.getGameRules().getBoolean(SharedStrings.values[0xe5 & 0xed])) {
         ItemStack stack = this.getItem();
         if(entity instanceof EntityPlayer && ((EntityPlayer)entity).abilities.isCreativeMode) {
            this.clearItem(stack);
         } else {
            if(sneak) {
               this.dropItemNoSpread(new ItemStack(Items.itemFrame), 0.0F);
            }

            if(stack != null && this.rand.nextFloat() < this.dropChance) {
               // The copy is unlinked and its map marker removed before it is dropped.
               stack = stack.copy();
               this.clearItem(stack);
               this.dropItemNoSpread(stack, 0.0F);
            }

         }
      }
   }

   @Override
   public boolean attackEntityFrom(ActionType source, float amount) {
      if(this.isInvulnerableTo(source)) {
         return false;
      } else if(!source.isExplosion() && this.getItem() != null) {
         if(!this.world.isRemote) {
            this.onAttacked(source.getTargetObject(), false);
            this.setItem((ItemStack)null);
         }

         return true;
      } else {
         return super.attackEntityFrom(source, amount);
      }
   }

   public ItemFrame(World world) {
      super(world);
      // Same default drop chance as the positioned constructor.
      this.dropChance = 1.0F;
   }

   private void clearItem(ItemStack stack) {
      if(stack != null) {
         if(stack.getItem() == Items.filledMap) {
            // drop this frame's marker from the map's decorations
            ((MapItem)stack.getItem()).getMapData(stack, this.world).mapDecorations.remove(MapStrings.values[0x77f & 0x78ff] + this.getMapId());
         }

         // Clears the link back to the frame that setItemAndSync set.
         stack.setItemFrame(null);
      }

   }

   public int getRotation() {
      return this.getDataWatcher().getByte(9);
   }

   @Override
   public int getWidth() {
      return 12;
   }
}
