/*
 * Carries a server id string, a public key and a verify token, dispatched to a LoginClientVisitor.
 * The key travels as the bytes from getEncoded and is rebuilt with CryptoUtil.publicKeyFrom on
 * read. The token is sent as a raw byte array.
 */
package unnamed;

import java.security.PublicKey;

public class EncryptionRequest implements Packet {
    private String serverId;
    private PublicKey publicKey;
    private byte[] verifyToken;

    @Override
    public void read(PacketBuffer buffer) {
        // The server id is read with a limit of 20 while write applies none, so ids must stay
        // within 20 chars to read back.
        this.serverId = buffer.readString(20);
        this.publicKey = CryptoUtil.publicKeyFrom(buffer.readByteArray());
        this.verifyToken = buffer.readByteArray();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeString(this.serverId);
        buffer.writeByteArray(this.publicKey.getEncoded());
        buffer.writeByteArray(this.verifyToken);
    }

    public void accept(LoginClientVisitor loginClientVisitor) {
        loginClientVisitor.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((LoginClientVisitor)message);
    }

    public EncryptionRequest() {
    }

    public EncryptionRequest(String serverId, PublicKey publicKey, byte[] verifyToken) {
        this.serverId = serverId;
        this.publicKey = publicKey;
        this.verifyToken = verifyToken;
    }

    public byte[] getVerifyToken() {
        return this.verifyToken;
    }

    public PublicKey getPublicKey() {
        return this.publicKey;
    }

    public String getServerId() {
        return this.serverId;
    }
}
