/*
 * Holds a secret key and a verify token. The sending constructor encrypts each with the peer's
 * public key, and the receiver decrypts them with the matching private key. On the wire the secret
 * key comes first and the token second, and read uses the same order.
 */
package unnamed;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public class EncryptionResponsePacket implements Packet {
	private byte[] verifyTokenEncrypted;
	/**
	 * Both arrays start empty, so writing a packet built with the no-argument constructor sends
	 * two empty arrays.
	 */
	private byte[] secretKeyEncrypted = new byte[0];

	/**
	 * The key is rebuilt by CryptoUtil.decryptAesKey from the encrypted bytes, which are filled in
	 * by read or the sending constructor.
	 */
	public SecretKey getSecretKey(final PrivateKey key) {
		return CryptoUtil.decryptAesKey(key, this.secretKeyEncrypted);
	}

	@Override
	public void handle(final PacketListener packetListener) {
		this.accept((LoginServerVisitor) packetListener);
	}

	@Override
	public void read(final PacketBuffer buf) {
		this.secretKeyEncrypted = buf.readByteArray();
		this.verifyTokenEncrypted = buf.readByteArray();
	}

	public void accept(final LoginServerVisitor loginServerVisitor) {
		loginServerVisitor.visit(this);
	}

	public byte[] getVerifyToken(final PrivateKey key) {
		// A null key returns the token bytes exactly as received, still encrypted.
		return key == null ? this.verifyTokenEncrypted : CryptoUtil.decrypt(key, this.verifyTokenEncrypted);
	}

	@Override
	public void write(final PacketBuffer buf) {
		buf.writeByteArray(this.secretKeyEncrypted);
		buf.writeByteArray(this.verifyTokenEncrypted);
	}

	public EncryptionResponsePacket() {
		this.verifyTokenEncrypted = new byte[0];
	}

	public EncryptionResponsePacket(final SecretKey secretKey, final PublicKey publicKey, final byte[] verifyToken) {
		this.verifyTokenEncrypted = new byte[0];
		this.secretKeyEncrypted = CryptoUtil.encrypt(publicKey, secretKey.getEncoded());
		this.verifyTokenEncrypted = CryptoUtil.encrypt(publicKey, verifyToken);
	}
}
