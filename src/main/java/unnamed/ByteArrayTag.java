/*
 * Holds a byte array as a tag with type id 7, the id Tag.create maps back to this class. It is
 * written as a four-byte length followed by the raw bytes.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag extends Tag
{
   private byte[] data;

   public byte getType()
   {
      return 7 & 15;
   }

   public Tag copy()
   {
      // Deep copy, so the new tag never shares its buffer with this one.
      byte[] copied = new byte[this.data.length];
      System.arraycopy(this.data, 0, copied, 0, this.data.length);
      return new ByteArrayTag(copied);
   }

   public String toString()
   {
      // Shows only the array length, not its contents.
      return StringTableQ.strings[~0x6e27 & 0x63f4] + this.data.length + StringPool.strings[0x509d & ~0x7766];
   }

   public ByteArrayTag(byte[] data)
   {
      super();
      this.data = data;
   }

   public byte[] getData()
   {
      // Returns the live array, so writes to it change this tag.
      return this.data;
   }

   void read(DataInput input, int depth, ByteBudget budget) throws IOException
   {
      // Charges a fixed 24 bytes per array tag, then the body length in bytes before allocating,
      // so an oversized length fails in the budget before the array is created.
      budget.addBits(192L);
      int length = input.readInt();
      budget.addBits(8L * length);
      this.data = new byte[length];
      input.readFully(this.data);
   }

   ByteArrayTag()
   {
      super();
   }

   void write(DataOutput output) throws IOException
   {
      output.writeInt(this.data.length);
      output.write(this.data);
   }

   public boolean equals(Object other)
   {
      return super.equals(other) && Arrays.equals(this.data, ((ByteArrayTag)other).data);
   }

   public int hashCode()
   {
      return super.hashCode() ^ Arrays.hashCode(this.data);
   }
}
