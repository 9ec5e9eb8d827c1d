package unnamed;

public class SpinnerBlockEntity extends TileEntity {
   public byte rotation;
   public boolean flagged;

   @Override
   public void writeNbt(CompoundTag nbt) {
      super.writeNbt(nbt);
      nbt.putByte(TagStrings.strings[0x23b3 & ~0x7a44], this.rotation);
   }

   public void updateSignal(World world, BlockPos pos) {
      // The event fires only when the block at pos.up() has air material.
      Block above = world.getBlockState(pos.up()).getBlock();
      if(above.getMaterial() == Material.air) {
         Material material = world.getBlockState(pos.down()).getBlock().getMaterial();
         // Instrument from the material at pos.down(): 0 by default, and 1 to 4 for rock, sand,
         // glass and wood.
         int instrument = 0;
         if(material == Material.rock) {
            instrument = 1;
         }

         if(material == Material.sand) {
            instrument = 2;
         }

         if(material == Material.glass) {
            instrument = 3;
         }

         if(material == Material.wood) {
            instrument = 4;
         }

         world.addBlockEvent(pos, Blocks.SPINNER, instrument, this.rotation);
      }
   }

   public void advanceRotation() {
      // Cycles through 0..24, so after 24 it wraps back to 0.
      this.rotation = (byte)((this.rotation + 1) % 25);
      this.updateWorld();
   }

   @Override
   public void readPosition(CompoundTag nbt) {
      super.readPosition(nbt);
      this.rotation = nbt.getByte(TagStrings.strings[0x1b7 & 0x2db3]);
      // Clamped so that a stored value outside 0..24 can't push the cycle out of range.
      this.rotation = (byte)MathHelper.clamp(this.rotation, 0, 24);
   }
}
