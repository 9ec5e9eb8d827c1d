/*
 * Holds one float, written and read as four bytes by DataOutput.writeFloat and
 * DataInput.readFloat, with a fixed 96 charged to the ByteBudget before each read. getType reports
 * 5, and the int, short and byte views go through MathHelper.floorFloat before narrowing.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
   private float value;

   @Override
   public short asShort() {
      return (short)(MathHelper.floorFloat(this.value) & '\uffff');
   }

   @Override
   public float asFloat() {
      return this.value;
   }

   @Override
   public String toString() {
      return SharedStrings.strings[0x6635 & 0x1817] + this.value + StringTable.strings[0x1563 & 0x94f];
   }

   @Override
   public boolean equals(Object object) {
      if (super.equals(object)) {
         FloatTag floatTag = (FloatTag)object;
         return this.value == floatTag.value;
      }

      return false;
   }

   @Override
   public double asDouble() {
      return (double)this.value;
   }

   public FloatTag(float value) {
      this.value = value;
   }

   @Override
   void read(DataInput input, int depth, ByteBudget budget) throws IOException {
      budget.addBits(96L);
      this.value = input.readFloat();
   }

   @Override
   public byte asByte() {
      return (byte)(MathHelper.floorFloat(this.value) & 0xff);
   }

   @Override
   public Tag copy() {
      return new FloatTag(this.value);
   }

   @Override
   public int asInt() {
      return MathHelper.floorFloat(this.value);
   }

   @Override
   public int hashCode() {
      // Mixes the raw IEEE bit pattern of the float into the base hash.
      return super.hashCode() ^ Float.floatToIntBits(this.value);
   }

   FloatTag() {
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeFloat(this.value);
   }

   @Override
   public long asLong() {
      // The plain cast truncates toward zero, so -1.5F yields -1 here, unlike the floorFloat path
      // used by asInt.
      return (long)this.value;
   }

   @Override
   public byte getType() {
      return 5;
   }
}
