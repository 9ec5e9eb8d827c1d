/*
 * Wraps the standard Java security APIs for key generation, public-key decoding, whole-buffer
 * encryption and decryption, streaming cipher creation and a multi-part digest. Several helpers
 * catch checked exceptions, print them, log an error and return null, so callers must check for
 * null. createCipher and generateAesKey instead rethrow as unchecked throwables. decryptAesKey
 * uses decrypt to turn encrypted bytes back into a key spec.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CryptoUtil {
    private static final Logger LOGGER = LogManager.getLogger();

    // Digests the string together with the encoded secret key and public key.
    public static byte[] encryptWithKeys(String string, PublicKey publicKey, SecretKey key) {
        try {
            // The string is encoded with a named charset before digesting, and an unsupported
            // charset name yields null. The arrays are fed in the order string, secret key, public
            // key, and reordering them changes the digest.
            return digest(CoreStrings.values[0x22cc & 0x44c], string.getBytes(CoreStrings.values[0x654d & 0xdf]), key.getEncoded(), publicKey.getEncoded());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up the cipher by name and initializes it with the key's default parameters. Any lookup
     * or key failure falls through to the logged error and a null result.
     */
    private static Cipher getCipher(int mode, String algorithm, Key key) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(mode, key);
            return cipher;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        LOGGER.error(CoreStrings.values[~0x7fa9 & 0x6850]);
        return null;
    }

    private static byte[] crypt(int mode, Key key, byte[] data) {
        try {
            // The transformation is the key's own algorithm name, and the whole buffer is
            // processed in one doFinal call.
            return getCipher(mode, key.getAlgorithm(), key).doFinal(data);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        LOGGER.error(CoreStrings.values[~0x1fb0 & 0xcf]);
        return null;
    }

    /**
     * The decrypted bytes become the raw key material of a new key spec under a fixed algorithm
     * name.
     */
    public static SecretKey decryptAesKey(PrivateKey key, byte[] data) {
        return new SecretKeySpec(decrypt(key, data), CommonStrings.values[~0x6466 & 0x2185]);
    }

    // The key's own bytes serve as the IV.
    public static Cipher createCipher(int mode, Key key) {
        try {
            Cipher cipher = Cipher.getInstance(CoreStrings.values[0x55 & ~0x4fa4]);
            cipher.init(mode, key, new IvParameterSpec(key.getEncoded()));
            return cipher;
        } catch (GeneralSecurityException e) {
            // Security exceptions are rethrown as RuntimeException, so failures here reach the
            // caller instead of becoming null.
            throw new RuntimeException(e);
        }
    }

    public static SecretKey generateAesKey() {
        try {
            KeyGenerator keyFactory = KeyGenerator.getInstance(CommonStrings.values[~0x7c1e & 0x319f]);
            // Requests a 128-bit key. A missing algorithm is treated as fatal and thrown as an
            // Error.
            keyFactory.init(128);
            return keyFactory.generateKey();
        } catch (NoSuchAlgorithmException e) {
            throw new Error(e);
        }
    }

    public static PublicKey publicKeyFrom(byte[] data) {
        try {
            // Expects X.509 encoded bytes, such as the output of PublicKey.getEncoded. Malformed
            // bytes end in a logged error and a null result.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(data);
            KeyFactory keyFactory = KeyFactory.getInstance(CoreStrings.values[0x4a & ~0x3835]);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        LOGGER.error(CoreStrings.values[~0x7930 & 0x86e]);
        return null;
    }

    private static byte[] digest(String algorithm, byte[]... items) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[][] arrays = items;
            int count = items.length;

            // Each array updates the same digest in argument order, so the result is the hash of
            // their concatenation.
            for (int index = 0; index < count; ++index) {
                byte[] item = arrays[index];
                digest.update(item);
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(Key key, byte[] data) {
        // Mode 1 is Cipher.ENCRYPT_MODE, and decrypt passes 2, Cipher.DECRYPT_MODE.
        return crypt(1, key, data);
    }

    public static KeyPair generateRsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(CoreStrings.values[0x14ce & ~0x7eb5]);
            // Generates 1024-bit key pairs, or logs and returns null if the algorithm is
            // unavailable.
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            LOGGER.error(CoreStrings.values[0x26f & ~0x7b34]);
            return null;
        }
    }

    public static byte[] decrypt(Key key, byte[] data) {
        return crypt(2, key, data);
    }
}
