/*
 * Holds one int stored as four big-endian bytes, with a fixed 96 charged to the ByteBudget before
 * each read. The byte and short views keep only the low bits, while the long, float and double
 * views widen the value; getType reports 3.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
   private int value;

   @Override
   public String toString() {
      return SharedStrings.strings[0x215 & 0x5d] + this.value;
   }

   public IntTag(int value) {
      this.value = value;
   }

   @Override
   public byte asByte() {
      // Keeps the low 8 bits as a signed byte: 200 becomes -56, and 256 becomes 0.
      return (byte)(this.value & 0xff);
   }

   @Override
   public short asShort() {
      // Keeps the low 16 bits, so 65536 becomes 0 and 40000 becomes -25536.
      return (short)(this.value & '\uffff');
   }

   IntTag() {
   }

   @Override
   public int asInt() {
      return this.value;
   }

   @Override
   public boolean equals(Object object) {
      if (super.equals(object)) {
         IntTag intTag = (IntTag)object;
         return this.value == intTag.value;
      }

      return false;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeInt(this.value);
   }

   @Override
   public byte getType() {
      return 3;
   }

   @Override
   void read(DataInput input, int depth, ByteBudget budget) throws IOException {
      budget.addBits(96L);
      this.value = input.readInt();
   }

   @Override
   public double asDouble() {
      return (double)this.value;
   }

   @Override
   public Tag copy() {
      return new IntTag(this.value);
   }

   @Override
   public float asFloat() {
      return (float)this.value;
   }

   @Override
   public long asLong() {
      return (long)this.value;
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ this.value;
   }
}
