/*
 * Describes an explosion: its centre, radius, the block positions it affects and a knockback
 * vector. Each position travels as three signed byte offsets from the centre truncated to int, so
 * read and write must derive the same integer centre. Coordinates are held as doubles but sent as
 * floats.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class Explosion implements Packet {
   private double x;
   private double y;
   private double z;
   private float radius;
   private List<BlockPos> affectedBlocks;
   private float knockbackX;
   private float knockbackY;
   private float knockbackZ;

   public Explosion(double x2, double y, double z, float radius, List<BlockPos> affectedBlocks, Vec3 knockback) {
      this.x = x2;
      this.y = y;
      this.z = z;
      this.radius = radius;
      // The list is copied, so later changes to the caller's list do not reach this packet.
      this.affectedBlocks = Lists.newArrayList(affectedBlocks);
      // A null knockback leaves all three components at 0.
      if (knockback != null) {
         this.knockbackX = (float)knockback.x;
         this.knockbackY = (float)knockback.y;
         this.knockbackZ = (float)knockback.z;
      }

   }

   @Override
   public void read(PacketBuffer buf) {
      this.x = buf.readFloat();
      this.y = buf.readFloat();
      this.z = buf.readFloat();
      this.radius = buf.readFloat();
      int i = buf.readInt();
      this.affectedBlocks = Lists.newArrayListWithCapacity(i);
      // The (int) cast truncates toward zero, so a centre x of 10.7 gives 10 and -10.7 gives -10,
      // and a received offset of 3 then decodes to x 13.
      int j = (int)this.x;
      int k = (int)this.y;
      int l = (int)this.z;

      // block positions are sent as byte offsets from the explosion centre
      for(int i1 = 0; i1 < i; ++i1) {
         int j1 = buf.readByte() + j;
         int k1 = buf.readByte() + k;
         int l1 = buf.readByte() + l;
         this.affectedBlocks.add(new BlockPos(j1, k1, l1));
      }

      this.knockbackX = buf.readFloat();
      this.knockbackY = buf.readFloat();
      this.knockbackZ = buf.readFloat();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeFloat((float)this.x);
      buf.writeFloat((float)this.y);
      buf.writeFloat((float)this.z);
      buf.writeFloat(this.radius);
      buf.writeInt(this.affectedBlocks.size());
      int i = (int)this.x;
      int j = (int)this.y;
      int k = (int)this.z;

      // Each offset takes one byte, so only offsets from -128 to 127 decode back to the same
      // position; with centre x 10.7, a block at x 13 is sent as 3.
      for (BlockPos pos : this.affectedBlocks) {
         int k2 = pos.getX() - i;
         int l = pos.getY() - j;
         int i1 = pos.getZ() - k;
         buf.writeByte(k2);
         buf.writeByte(l);
         buf.writeByte(i1);
      }

      buf.writeFloat(this.knockbackX);
      buf.writeFloat(this.knockbackY);
      buf.writeFloat(this.knockbackZ);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   public Explosion() {
   }

   public float getKnockbackY() {
      return this.knockbackY;
   }

   public double getY() {
      return this.y;
   }

   public float getKnockbackZ() {
      return this.knockbackZ;
   }

   public List<BlockPos> getAffectedBlocks() {
      return this.affectedBlocks;
   }

   public double getX() {
      return this.x;
   }

   public float getKnockbackX() {
      return this.knockbackX;
   }

   public double getZ() {
      return this.z;
   }

   public float getRadius() {
      return this.radius;
   }
}
