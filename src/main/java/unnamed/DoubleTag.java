/*
 * Holds one double, written and read as eight big-endian bytes through DataOutput.writeDouble and
 * DataInput.readDouble, with a fixed 128 charged to the ByteBudget before each read. The integer
 * views floor the value before narrowing, and getType reports 6.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
   private double value;

   @Override
   public String toString() {
      return SharedStrings.strings[~0x3fc8 & 0x31d] + this.value + StringTable5.strings[0x65e & 0x125f];
   }

   @Override
   public byte asByte() {
      // Keeps only the low 8 bits of the floored int: if the floor call yields 300, the mask
      // leaves 300 & 0xff = 44.
      return (byte)(MathHelper.floor(this.value) & 0xff);
   }

   @Override
   void read(DataInput input, int depth, ByteBudget budget) throws IOException {
      budget.addBits(128L);
      this.value = input.readDouble();
   }

   @Override
   public byte getType() {
      return 6;
   }

   @Override
   public Tag copy() {
      return new DoubleTag(this.value);
   }

   DoubleTag() {
   }

   @Override
   public float asFloat() {
      return (float)this.value;
   }

   @Override
   public double asDouble() {
      return this.value;
   }

   @Override
   public long asLong() {
      // Math.floor rounds toward negative infinity before the cast, so -1.5 gives -2 rather than
      // -1.
      return (long)Math.floor(this.value);
   }

   @Override
   public int asInt() {
      return MathHelper.floor(this.value);
   }

   public DoubleTag(double value) {
      this.value = value;
   }

   @Override
   public short asShort() {
      return (short)(MathHelper.floor(this.value) & '\uffff');
   }

   @Override
   public int hashCode() {
      long bits = Double.doubleToLongBits(this.value);
      // Folds the 64-bit pattern into 32 bits by XORing its high and low halves, then mixes in the
      // base hash.
      return super.hashCode() ^ (int)(bits ^ bits >>> 32);
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeDouble(this.value);
   }

   @Override
   public boolean equals(Object object) {
      if (super.equals(object)) {
         DoubleTag doubletag = (DoubleTag)object;
         return this.value == doubletag.value;
      }
      return false;
   }
}
