/*
 * Wraps a single signed byte as a numeric tag with type id 1, matching Tag.create. It is written
 * and read as one byte, and every as-conversion widens it with its sign kept.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag
{
   private byte value;

   public String toString()
   {
      return StringTableQ.strings[~0x37aa & 0x10b5] + this.value + ShaderStringTable.strings[~0x7da4 & 0xa4b];
   }

   public float asFloat()
   {
      return (float)this.value;
   }

   void read(DataInput input, int depth, ByteBudget budget) throws IOException
   {
      // Charges 9 bytes to the budget for each byte tag read.
      budget.addBits(72L);
      this.value = input.readByte();
   }

   public short asShort()
   {
      return (short)this.value;
   }

   public byte asByte()
   {
      return this.value;
   }

   public int asInt()
   {
      return this.value;
   }

   ByteTag()
   {
      super();
   }

   public Tag copy()
   {
      return new ByteTag(this.value);
   }

   public ByteTag(byte value)
   {
      super();
      this.value = value;
   }

   public int hashCode()
   {
      // The byte is sign-extended before the XOR, so a value of -1 gives 1 ^ -1 = -2.
      return super.hashCode() ^ this.value;
   }

   void write(DataOutput output) throws IOException
   {
      output.writeByte(this.value);
   }

   public boolean equals(Object other)
   {
      if (super.equals(other))
      {
         // The cast is reached only after super.equals has confirmed the other object is a Tag
         // with the same type id.
         ByteTag tag = (ByteTag)other;
         return this.value == tag.value;
      }
      else
      {
         return false;
      }
   }

   public byte getType()
   {
      return 1 & 33;
   }

   public long asLong()
   {
      return (long)this.value;
   }

   public double asDouble()
   {
      return (double)this.value;
   }
}
