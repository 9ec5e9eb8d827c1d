/*
 * Moves a channel name plus an opaque byte payload capped at 0x100000 bytes (1 MiB). Reading takes
 * the channel and then copies every remaining readable byte into a new buffer. Writing emits the
 * channel and then the payload bytes. Handling visits the packet first and releases the payload
 * only afterwards, so the handler must finish its work with the payload inside visit.
 */
package unnamed;

import java.io.IOException;

public class CustomPayloadPacket
implements Packet {
    private PacketBuffer payload;
    private String channel;

    /**
     * A null payload, as left by the no-argument constructor without read, skips the release.
     */
    public void handle(PacketHandler packetHandler) {
        packetHandler.visit(this);
        if (this.payload != null) {
            this.payload.release();
        }
    }

    public String getChannel() {
        return this.channel;
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeString(this.channel);
        packetBuffer.writeBytes(this.payload);
    }

    @Override
    public void read(PacketBuffer packetBuffer) throws IOException {
        // Channel names are read with a maximum length of 20.
        this.channel = packetBuffer.readString(20);
        // The payload is whatever follows the channel, so the body carries no length prefix of its
        // own.
        int n = packetBuffer.readableBytes();
        // payloads are limited to 1 MiB
        if (n < 0 || n > 0x100000) {
            throw new IOException(PayloadStrings.strings[0x468b & 0x12fd]);
        }
        this.payload = new PacketBuffer(packetBuffer.readBytes(n));
    }

    public CustomPayloadPacket(String string, PacketBuffer packetBuffer) {
        this.channel = string;
        this.payload = packetBuffer;
        // The writer index, meaning the bytes written into the given buffer, is held to the same 1
        // MiB cap that read enforces.
        if (packetBuffer.writerIndex() > 0x100000) {
            throw new IllegalArgumentException(PayloadStrings.strings[0x3b9 & ~0x2572]);
        }
    }

    public CustomPayloadPacket() {
    }

    public PacketBuffer getPayload() {
        return this.payload;
    }

    @Override
    public void handle(PacketListener message) {
        this.handle((PacketHandler)message);
    }
}
