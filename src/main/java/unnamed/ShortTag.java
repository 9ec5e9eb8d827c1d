/*
 * Holds one short stored as two big-endian bytes, with a fixed 80 charged to the ByteBudget before
 * each read. asByte keeps the low 8 bits, the other views widen with sign extension, and getType
 * reports 2.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
   private short value;

   @Override
   public double asDouble() {
      return (double)this.value;
   }

   @Override
   public short asShort() {
      return this.value;
   }

   public ShortTag() {
   }

   @Override
   void read(DataInput input, int depth, ByteBudget budget) throws IOException {
      budget.addBits(80L);
      this.value = input.readShort();
   }

   @Override
   public Tag copy() {
      return new ShortTag(this.value);
   }

   @Override
   public byte getType() {
      return 2;
   }

   @Override
   public float asFloat() {
      return (float)this.value;
   }

   @Override
   public int asInt() {
      return this.value;
   }

   @Override
   public boolean equals(Object object) {
      if (super.equals(object)) {
         ShortTag shortTag = (ShortTag) object;
         return this.value == shortTag.value;
      }

      return false;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeShort(this.value);
   }

   @Override
   public long asLong() {
      return (long)this.value;
   }

   @Override
   public int hashCode() {
      // The short is sign-extended before the XOR, so -1 mixes in all 32 one-bits.
      return super.hashCode() ^ this.value;
   }

   public ShortTag(short value) {
      this.value = value;
   }

   @Override
   public byte asByte() {
      // Low 8 bits only: 300 becomes 44 and 200 becomes -56.
      return (byte)(this.value & 255);
   }

   @Override
   public String toString() {
      return SharedStrings.strings[~0x3e28 & 0xc35] + this.value + ShaderStringTable.strings[0x74e & 0x2a6f];
   }
}
