package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.junit.Test;

/**
 * The login handshake's encryption, as the client and the integrated server each run it: the
 * client's shared secret reaches the server through the server's public key, both sides agree on
 * the session hash, and the stream ciphers built from the secret undo each other.
 */
public class ConnectionEncryptionTest {

    @Test
    public void clientAndServerAgreeOnTheSharedSecretAndTheStream() throws Exception {
        KeyPair serverKeys = CryptoUtil.generateRsaKeyPair();
        SecretKey clientSecret = CryptoUtil.generateAesKey();

        byte[] sent = CryptoUtil.encrypt(CryptoUtil.publicKeyFrom(serverKeys.getPublic().getEncoded()), clientSecret.getEncoded());
        SecretKey serverSecret = CryptoUtil.decryptAesKey(serverKeys.getPrivate(), sent);
        assertArrayEquals(clientSecret.getEncoded(), serverSecret.getEncoded());

        assertArrayEquals(CryptoUtil.encryptWithKeys("", serverKeys.getPublic(), clientSecret),
                CryptoUtil.encryptWithKeys("", serverKeys.getPublic(), serverSecret));

        Cipher out = CryptoUtil.createCipher(Cipher.ENCRYPT_MODE, clientSecret);
        Cipher in = CryptoUtil.createCipher(Cipher.DECRYPT_MODE, serverSecret);
        byte[] message = "chat message".getBytes(StandardCharsets.UTF_8);
        // A stream cipher: the bytes may arrive in pieces of any size.
        byte[] first = in.update(out.update(message, 0, 5));
        byte[] rest = in.update(out.update(message, 5, message.length - 5));
        assertEquals("chat message", new String(first, StandardCharsets.UTF_8) + new String(rest, StandardCharsets.UTF_8));
    }
}
