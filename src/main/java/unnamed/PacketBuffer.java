package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.ByteBufProcessor;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A ByteBuf view over another buffer that adds the protocol's own encodings: VarInts, length
 * prefixed UTF-8 strings, packed block positions, item stacks, NBT and JSON text. Every plain
 * ByteBuf call goes to the wrapped buffer, so reads and writes move its indices.
 */
public class PacketBuffer extends ByteBuf {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    /**
     * Number of bytes the VarInt encoding of value takes, 1 to 5.
     */
    public static int getVarIntSize(int value) {
        for (int i = 1; i < 5; ++i) {
            if ((value & -1 << i * 7) == 0) {
                return i;
            }
        }

        return 5;
    }

    /**
     * Seven bits a byte, least significant group first, the high bit set on all but the last.
     */
    public int readVarInt() {
        int value = 0;
        int shift = 0;
        byte b;

        do {
            b = this.readByte();
            value |= (b & 0x7F) << shift++ * 7;

            if (shift > 5) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 0x80) == 0x80);

        return value;
    }

    public PacketBuffer writeVarInt(int value) {
        while ((value & -128) != 0) {
            this.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }

        this.writeByte(value);
        return this;
    }

    public long readVarLong() {
        long value = 0L;
        int shift = 0;
        byte b;

        do {
            b = this.readByte();
            value |= (long)(b & 0x7F) << shift++ * 7;

            if (shift > 10) {
                throw new RuntimeException("VarLong too big");
            }
        } while ((b & 0x80) == 0x80);

        return value;
    }

    public PacketBuffer writeVarLong(long value) {
        while ((value & -128L) != 0L) {
            this.writeByte((int)(value & 0x7FL) | 0x80);
            value >>>= 7;
        }

        this.writeByte((int)value);
        return this;
    }

    /**
     * A VarInt byte count, then the UTF-8 bytes. maxLength bounds the characters; the byte count
     * may be up to four times that.
     */
    public String readString(int maxLength) {
        int length = this.readVarInt();

        if (length > maxLength * 4) {
            throw new DecoderException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
        } else if (length < 0) {
            throw new DecoderException("The received encoded string buffer length is less than zero! Weird string!");
        } else {
            byte[] bytes = new byte[length];
            this.readBytes(bytes);
            String s = new String(bytes, StandardCharsets.UTF_8);

            if (s.length() > maxLength) {
                throw new DecoderException("The received string length is longer than maximum allowed (" + length + " > " + maxLength + ")");
            } else {
                return s;
            }
        }
    }

    public PacketBuffer writeString(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);

        if (bytes.length > 32767) {
            throw new EncoderException("String too big (was " + bytes.length + " bytes encoded, max " + 32767 + ")");
        } else {
            this.writeVarInt(bytes.length);
            this.writeBytes(bytes);
            return this;
        }
    }

    public byte[] readByteArray() {
        int length = this.readVarInt();

        if (length < 0 || length > this.readableBytes()) {
            throw new DecoderException("The received byte array length is invalid (" + length + ", " + this.readableBytes() + " bytes readable)");
        }

        byte[] bytes = new byte[length];
        this.readBytes(bytes);
        return bytes;
    }

    public PacketBuffer writeByteArray(byte[] bytes) {
        this.writeVarInt(bytes.length);
        this.writeBytes(bytes);
        return this;
    }

    /**
     * x in the top 26 bits, y in the next 12, z in the low 26, each two's complement.
     */
    public BlockPos readBlockPos() {
        long packed = this.readLong();
        int x = (int)(packed >> 38);
        int y = (int)(packed << 26 >> 52);
        int z = (int)(packed << 38 >> 38);
        return new BlockPos(x, y, z);
    }

    public PacketBuffer writeBlockPos(BlockPos pos) {
        this.writeLong(((long)pos.getX() & 0x3FFFFFFL) << 38 | ((long)pos.getY() & 0xFFFL) << 26 | (long)pos.getZ() & 0x3FFFFFFL);
        return this;
    }

    public UUID readUuid() {
        return new UUID(this.readLong(), this.readLong());
    }

    public PacketBuffer writeUuid(UUID uuid) {
        this.writeLong(uuid.getMostSignificantBits());
        this.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID readUUID() {
        return this.readUuid();
    }

    public PacketBuffer writeUUID(UUID uuid) {
        return this.writeUuid(uuid);
    }

    /**
     * An enum constant is sent as its ordinal, a VarInt.
     */
    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[this.readVarInt()];
    }

    public PacketBuffer writeEnum(Enum<?> value) {
        return this.writeVarInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnumValue(Class<T> type) {
        return this.readEnum(type);
    }

    public PacketBuffer writeEnumValue(Enum<?> value) {
        return this.writeEnum(value);
    }

    public TextComponent readComponent() {
        return ComponentJson.fromJson(this.readString(32767));
    }

    public PacketBuffer writeComponent(TextComponent component) {
        return this.writeString(ComponentJson.toJson(component));
    }

    public TextComponent readTextComponent() {
        return ComponentJson.fromJson(this.readString(32767));
    }

    public PacketBuffer writeTextComponent(TextComponent component) {
        return this.writeString(ComponentJson.toJson(component));
    }

    /**
     * A single 0 byte stands for no compound; otherwise the compound in NBT's binary form.
     */
    public CompoundTag readNbt() {
        int start = this.readerIndex();

        if (this.readByte() == 0) {
            return null;
        } else {
            this.readerIndex(start);

            try {
                return RecipeIo.readDefault(new ByteBufInputStream(this));
            } catch (IOException e) {
                throw new DecoderException(e);
            }
        }
    }

    public PacketBuffer writeNbt(CompoundTag nbt) {
        if (nbt == null) {
            this.writeByte(0);
        } else {
            try {
                RecipeIo.writeTo(nbt, new ByteBufOutputStream(this));
            } catch (IOException e) {
                throw new EncoderException(e);
            }
        }

        return this;
    }

    /**
     * The item id as a short (-1 for no stack), then the count byte, the damage short and the
     * stack's compound.
     */
    public ItemStack readItemStack() {
        int id = this.readShort();

        if (id < 0) {
            return null;
        } else {
            int count = this.readByte();
            int damage = this.readShort();
            ItemStack stack = new ItemStack(Item.getItemById(id), count, damage);
            stack.setTagCompound(this.readNbt());
            return stack;
        }
    }

    public PacketBuffer writeItemStack(ItemStack stack) {
        if (stack == null) {
            this.writeShort(-1);
        } else {
            this.writeShort(Item.getIdFromItem(stack.getItem()));
            this.writeByte(stack.stackSize);
            this.writeShort(stack.getMetadata());
            this.writeNbt(stack.getTagCompound());
        }

        return this;
    }

    @Override
    public int capacity() {
        return this.buf.capacity();
    }

    @Override
    public ByteBuf capacity(int arg) {
        this.buf.capacity(arg);
        return this;
    }

    @Override
    public int maxCapacity() {
        return this.buf.maxCapacity();
    }

    @Override
    public ByteBufAllocator alloc() {
        return this.buf.alloc();
    }

    @Override
    public ByteOrder order() {
        return this.buf.order();
    }

    @Override
    public ByteBuf order(ByteOrder arg) {
        return this.buf.order(arg);
    }

    @Override
    public ByteBuf unwrap() {
        return this.buf.unwrap();
    }

    @Override
    public boolean isDirect() {
        return this.buf.isDirect();
    }

    @Override
    public int readerIndex() {
        return this.buf.readerIndex();
    }

    @Override
    public ByteBuf readerIndex(int arg) {
        this.buf.readerIndex(arg);
        return this;
    }

    @Override
    public int writerIndex() {
        return this.buf.writerIndex();
    }

    @Override
    public ByteBuf writerIndex(int arg) {
        this.buf.writerIndex(arg);
        return this;
    }

    @Override
    public ByteBuf setIndex(int arg0, int arg1) {
        this.buf.setIndex(arg0, arg1);
        return this;
    }

    @Override
    public int readableBytes() {
        return this.buf.readableBytes();
    }

    @Override
    public int writableBytes() {
        return this.buf.writableBytes();
    }

    @Override
    public int maxWritableBytes() {
        return this.buf.maxWritableBytes();
    }

    @Override
    public boolean isReadable() {
        return this.buf.isReadable();
    }

    @Override
    public boolean isReadable(int arg) {
        return this.buf.isReadable(arg);
    }

    @Override
    public boolean isWritable() {
        return this.buf.isWritable();
    }

    @Override
    public boolean isWritable(int arg) {
        return this.buf.isWritable(arg);
    }

    @Override
    public ByteBuf clear() {
        this.buf.clear();
        return this;
    }

    @Override
    public ByteBuf markReaderIndex() {
        this.buf.markReaderIndex();
        return this;
    }

    @Override
    public ByteBuf resetReaderIndex() {
        this.buf.resetReaderIndex();
        return this;
    }

    @Override
    public ByteBuf markWriterIndex() {
        this.buf.markWriterIndex();
        return this;
    }

    @Override
    public ByteBuf resetWriterIndex() {
        this.buf.resetWriterIndex();
        return this;
    }

    @Override
    public ByteBuf discardReadBytes() {
        this.buf.discardReadBytes();
        return this;
    }

    @Override
    public ByteBuf discardSomeReadBytes() {
        this.buf.discardSomeReadBytes();
        return this;
    }

    @Override
    public ByteBuf ensureWritable(int arg) {
        this.buf.ensureWritable(arg);
        return this;
    }

    @Override
    public int ensureWritable(int arg0, boolean arg1) {
        return this.buf.ensureWritable(arg0, arg1);
    }

    @Override
    public boolean getBoolean(int arg) {
        return this.buf.getBoolean(arg);
    }

    @Override
    public byte getByte(int arg) {
        return this.buf.getByte(arg);
    }

    @Override
    public short getUnsignedByte(int arg) {
        return this.buf.getUnsignedByte(arg);
    }

    @Override
    public short getShort(int arg) {
        return this.buf.getShort(arg);
    }

    @Override
    public int getUnsignedShort(int arg) {
        return this.buf.getUnsignedShort(arg);
    }

    @Override
    public int getMedium(int arg) {
        return this.buf.getMedium(arg);
    }

    @Override
    public int getUnsignedMedium(int arg) {
        return this.buf.getUnsignedMedium(arg);
    }

    @Override
    public int getInt(int arg) {
        return this.buf.getInt(arg);
    }

    @Override
    public long getUnsignedInt(int arg) {
        return this.buf.getUnsignedInt(arg);
    }

    @Override
    public long getLong(int arg) {
        return this.buf.getLong(arg);
    }

    @Override
    public char getChar(int arg) {
        return this.buf.getChar(arg);
    }

    @Override
    public float getFloat(int arg) {
        return this.buf.getFloat(arg);
    }

    @Override
    public double getDouble(int arg) {
        return this.buf.getDouble(arg);
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1) {
        this.buf.getBytes(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1, int arg2) {
        this.buf.getBytes(arg0, arg1, arg2);
        return this;
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1, int arg2, int arg3) {
        this.buf.getBytes(arg0, arg1, arg2, arg3);
        return this;
    }

    @Override
    public ByteBuf getBytes(int arg0, byte[] arg1) {
        this.buf.getBytes(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf getBytes(int arg0, byte[] arg1, int arg2, int arg3) {
        this.buf.getBytes(arg0, arg1, arg2, arg3);
        return this;
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuffer arg1) {
        this.buf.getBytes(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf getBytes(int arg0, OutputStream arg1, int arg2) throws IOException {
        this.buf.getBytes(arg0, arg1, arg2);
        return this;
    }

    @Override
    public int getBytes(int arg0, GatheringByteChannel arg1, int arg2) throws IOException {
        return this.buf.getBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf setBoolean(int arg0, boolean arg1) {
        this.buf.setBoolean(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf setByte(int arg0, int arg1) {
        this.buf.setByte(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf setShort(int arg0, int arg1) {
        this.buf.setShort(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf setMedium(int arg0, int arg1) {
        this.buf.setMedium(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf setInt(int arg0, int arg1) {
        this.buf.setInt(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf setLong(int arg0, long arg1) {
        this.buf.setLong(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf setChar(int arg0, int arg1) {
        this.buf.setChar(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf setFloat(int arg0, float arg1) {
        this.buf.setFloat(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf setDouble(int arg0, double arg1) {
        this.buf.setDouble(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1) {
        this.buf.setBytes(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1, int arg2) {
        this.buf.setBytes(arg0, arg1, arg2);
        return this;
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1, int arg2, int arg3) {
        this.buf.setBytes(arg0, arg1, arg2, arg3);
        return this;
    }

    @Override
    public ByteBuf setBytes(int arg0, byte[] arg1) {
        this.buf.setBytes(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf setBytes(int arg0, byte[] arg1, int arg2, int arg3) {
        this.buf.setBytes(arg0, arg1, arg2, arg3);
        return this;
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuffer arg1) {
        this.buf.setBytes(arg0, arg1);
        return this;
    }

    @Override
    public int setBytes(int arg0, InputStream arg1, int arg2) throws IOException {
        return this.buf.setBytes(arg0, arg1, arg2);
    }

    @Override
    public int setBytes(int arg0, ScatteringByteChannel arg1, int arg2) throws IOException {
        return this.buf.setBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf setZero(int arg0, int arg1) {
        this.buf.setZero(arg0, arg1);
        return this;
    }

    @Override
    public boolean readBoolean() {
        return this.buf.readBoolean();
    }

    @Override
    public byte readByte() {
        return this.buf.readByte();
    }

    @Override
    public short readUnsignedByte() {
        return this.buf.readUnsignedByte();
    }

    @Override
    public short readShort() {
        return this.buf.readShort();
    }

    @Override
    public int readUnsignedShort() {
        return this.buf.readUnsignedShort();
    }

    @Override
    public int readMedium() {
        return this.buf.readMedium();
    }

    @Override
    public int readUnsignedMedium() {
        return this.buf.readUnsignedMedium();
    }

    @Override
    public int readInt() {
        return this.buf.readInt();
    }

    @Override
    public long readUnsignedInt() {
        return this.buf.readUnsignedInt();
    }

    @Override
    public long readLong() {
        return this.buf.readLong();
    }

    @Override
    public char readChar() {
        return this.buf.readChar();
    }

    @Override
    public float readFloat() {
        return this.buf.readFloat();
    }

    @Override
    public double readDouble() {
        return this.buf.readDouble();
    }

    @Override
    public ByteBuf readBytes(int arg) {
        return this.buf.readBytes(arg);
    }

    @Override
    public ByteBuf readSlice(int arg) {
        return this.buf.readSlice(arg);
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg) {
        this.buf.readBytes(arg);
        return this;
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg0, int arg1) {
        this.buf.readBytes(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg0, int arg1, int arg2) {
        this.buf.readBytes(arg0, arg1, arg2);
        return this;
    }

    @Override
    public ByteBuf readBytes(byte[] arg) {
        this.buf.readBytes(arg);
        return this;
    }

    @Override
    public ByteBuf readBytes(byte[] arg0, int arg1, int arg2) {
        this.buf.readBytes(arg0, arg1, arg2);
        return this;
    }

    @Override
    public ByteBuf readBytes(ByteBuffer arg) {
        this.buf.readBytes(arg);
        return this;
    }

    @Override
    public ByteBuf readBytes(OutputStream arg0, int arg1) throws IOException {
        this.buf.readBytes(arg0, arg1);
        return this;
    }

    @Override
    public int readBytes(GatheringByteChannel arg0, int arg1) throws IOException {
        return this.buf.readBytes(arg0, arg1);
    }

    @Override
    public ByteBuf skipBytes(int arg) {
        this.buf.skipBytes(arg);
        return this;
    }

    @Override
    public ByteBuf writeBoolean(boolean arg) {
        this.buf.writeBoolean(arg);
        return this;
    }

    @Override
    public ByteBuf writeByte(int arg) {
        this.buf.writeByte(arg);
        return this;
    }

    @Override
    public ByteBuf writeShort(int arg) {
        this.buf.writeShort(arg);
        return this;
    }

    @Override
    public ByteBuf writeMedium(int arg) {
        this.buf.writeMedium(arg);
        return this;
    }

    @Override
    public ByteBuf writeInt(int arg) {
        this.buf.writeInt(arg);
        return this;
    }

    @Override
    public ByteBuf writeLong(long arg) {
        this.buf.writeLong(arg);
        return this;
    }

    @Override
    public ByteBuf writeChar(int arg) {
        this.buf.writeChar(arg);
        return this;
    }

    @Override
    public ByteBuf writeFloat(float arg) {
        this.buf.writeFloat(arg);
        return this;
    }

    @Override
    public ByteBuf writeDouble(double arg) {
        this.buf.writeDouble(arg);
        return this;
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg) {
        this.buf.writeBytes(arg);
        return this;
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg0, int arg1) {
        this.buf.writeBytes(arg0, arg1);
        return this;
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg0, int arg1, int arg2) {
        this.buf.writeBytes(arg0, arg1, arg2);
        return this;
    }

    @Override
    public ByteBuf writeBytes(byte[] arg) {
        this.buf.writeBytes(arg);
        return this;
    }

    @Override
    public ByteBuf writeBytes(byte[] arg0, int arg1, int arg2) {
        this.buf.writeBytes(arg0, arg1, arg2);
        return this;
    }

    @Override
    public ByteBuf writeBytes(ByteBuffer arg) {
        this.buf.writeBytes(arg);
        return this;
    }

    @Override
    public int writeBytes(InputStream arg0, int arg1) throws IOException {
        return this.buf.writeBytes(arg0, arg1);
    }

    @Override
    public int writeBytes(ScatteringByteChannel arg0, int arg1) throws IOException {
        return this.buf.writeBytes(arg0, arg1);
    }

    @Override
    public ByteBuf writeZero(int arg) {
        this.buf.writeZero(arg);
        return this;
    }

    @Override
    public int indexOf(int arg0, int arg1, byte arg2) {
        return this.buf.indexOf(arg0, arg1, arg2);
    }

    @Override
    public int bytesBefore(byte arg) {
        return this.buf.bytesBefore(arg);
    }

    @Override
    public int bytesBefore(int arg0, byte arg1) {
        return this.buf.bytesBefore(arg0, arg1);
    }

    @Override
    public int bytesBefore(int arg0, int arg1, byte arg2) {
        return this.buf.bytesBefore(arg0, arg1, arg2);
    }

    @Override
    public int forEachByte(ByteBufProcessor arg) {
        return this.buf.forEachByte(arg);
    }

    @Override
    public int forEachByte(int arg0, int arg1, ByteBufProcessor arg2) {
        return this.buf.forEachByte(arg0, arg1, arg2);
    }

    @Override
    public int forEachByteDesc(ByteBufProcessor arg) {
        return this.buf.forEachByteDesc(arg);
    }

    @Override
    public int forEachByteDesc(int arg0, int arg1, ByteBufProcessor arg2) {
        return this.buf.forEachByteDesc(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf copy() {
        return this.buf.copy();
    }

    @Override
    public ByteBuf copy(int arg0, int arg1) {
        return this.buf.copy(arg0, arg1);
    }

    @Override
    public ByteBuf slice() {
        return this.buf.slice();
    }

    @Override
    public ByteBuf slice(int arg0, int arg1) {
        return this.buf.slice(arg0, arg1);
    }

    @Override
    public ByteBuf duplicate() {
        return this.buf.duplicate();
    }

    @Override
    public int nioBufferCount() {
        return this.buf.nioBufferCount();
    }

    @Override
    public ByteBuffer nioBuffer() {
        return this.buf.nioBuffer();
    }

    @Override
    public ByteBuffer nioBuffer(int arg0, int arg1) {
        return this.buf.nioBuffer(arg0, arg1);
    }

    @Override
    public ByteBuffer internalNioBuffer(int arg0, int arg1) {
        return this.buf.internalNioBuffer(arg0, arg1);
    }

    @Override
    public ByteBuffer[] nioBuffers() {
        return this.buf.nioBuffers();
    }

    @Override
    public ByteBuffer[] nioBuffers(int arg0, int arg1) {
        return this.buf.nioBuffers(arg0, arg1);
    }

    @Override
    public boolean hasArray() {
        return this.buf.hasArray();
    }

    @Override
    public byte[] array() {
        return this.buf.array();
    }

    @Override
    public int arrayOffset() {
        return this.buf.arrayOffset();
    }

    @Override
    public boolean hasMemoryAddress() {
        return this.buf.hasMemoryAddress();
    }

    @Override
    public long memoryAddress() {
        return this.buf.memoryAddress();
    }

    @Override
    public String toString(Charset arg) {
        return this.buf.toString(arg);
    }

    @Override
    public String toString(int arg0, int arg1, Charset arg2) {
        return this.buf.toString(arg0, arg1, arg2);
    }

    @Override
    public int hashCode() {
        return this.buf.hashCode();
    }

    @Override
    public boolean equals(Object arg) {
        return this.buf.equals(arg);
    }

    @Override
    public int compareTo(ByteBuf arg) {
        return this.buf.compareTo(arg);
    }

    @Override
    public String toString() {
        return this.buf.toString();
    }

    @Override
    public ByteBuf retain(int arg) {
        this.buf.retain(arg);
        return this;
    }

    @Override
    public ByteBuf retain() {
        this.buf.retain();
        return this;
    }

    @Override
    public int refCnt() {
        return this.buf.refCnt();
    }

    @Override
    public boolean release() {
        return this.buf.release();
    }

    @Override
    public boolean release(int arg) {
        return this.buf.release(arg);
    }
}
