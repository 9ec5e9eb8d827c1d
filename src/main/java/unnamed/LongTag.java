/*
 * Holds one long stored as eight big-endian bytes, with a fixed 128 charged to the ByteBudget
 * before each read. The narrowing views keep only the low bits, the widening views convert
 * directly, and getType reports 4.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
   private long value;

   public LongTag(long value) {
      this.value = value;
   }

   @Override
   public byte asByte() {
      return (byte)(this.value & 255L);
   }

   @Override
   public short asShort() {
      // Keeps the low 16 bits, so 70000 becomes 4464.
      return (short)(this.value & 65535L);
   }

   @Override
   public int asInt() {
      // The int cast keeps the low 32 bits, so 4294967297 (2^32 + 1) becomes 1.
      return (int)this.value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeLong(this.value);
   }

   LongTag() {
   }

   @Override
   public Tag copy() {
      return new LongTag(this.value);
   }

   @Override
   void read(DataInput input, int depth, ByteBudget budget) throws IOException {
      budget.addBits(128L);
      this.value = input.readLong();
   }

   @Override
   public double asDouble() {
      return (double)this.value;
   }

   @Override
   public boolean equals(Object object) {
      if (super.equals(object)) {
         LongTag longTag = (LongTag)object;
         return this.value == longTag.value;
      }

      return false;
   }

   @Override
   public float asFloat() {
      return (float)this.value;
   }

   @Override
   public long asLong() {
      return this.value;
   }

   @Override
   public String toString() {
      return SharedStrings.strings[0x2255 & ~0x634a] + this.value + StringTable.strings[0xec & ~0x6487];
   }

   @Override
   public int hashCode() {
      // Folds the high and low 32-bit halves together by XOR before mixing in the base hash.
      return super.hashCode() ^ (int)(this.value ^ this.value >>> 32);
   }

   @Override
   public byte getType() {
      return 4;
   }
}
