package unnamed;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class PacketStringBuffer
{
    private final ByteBuf buf;


    public String readString()
    {
        int length = buf.readInt();
        if (length < 0 || length > buf.readableBytes())
        {
            throw new IndexOutOfBoundsException("String length " + length + " exceeds readable bytes " + buf.readableBytes());
        }
        byte bytes[] = new byte[length];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }


    public PacketStringBuffer(ByteBuf buf)
    {
        this.buf = buf;
    }


    public void writeString(String string)
    {
        byte bytes[] = string.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }
}
