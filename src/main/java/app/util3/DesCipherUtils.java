/*
 * Encrypts and decrypts byte arrays with triple DES in CBC mode with PKCS5 padding. The key comes
 * from the key string's bytes and the IV comes from IvFactory. Each call creates and sets up its
 * own Cipher, so calls share no cipher state.
 */
package app.util3;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import app.crypto.IvFactory;

public abstract class DesCipherUtils {
    private static final String TRANSFORM = "DESede/CBC/PKCS5Padding";
    private static final String DES = "DESede";

    public static byte[] encrypt(String key, String iv, byte[] data) {
        byte[] doFinal = null;
        try {
            // getBytes uses the platform default charset. A null key, or a key whose length DESede
            // rejects, throws inside the try and comes out wrapped in IllegalStateException.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), DES);
            Cipher cipher = Cipher.getInstance(TRANSFORM);
            IvParameterSpec ivForCBCMode = new IvParameterSpec(IvFactory.buildIv(cipher, iv));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, keySpec, ivForCBCMode);
            doFinal = cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("Encryption failed", e);
        }
        return doFinal;
    }

    public static byte[] decrypt(String key, String iv, byte[] data) {
        byte[] doFinal = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), DES);
            Cipher cipher = Cipher.getInstance(TRANSFORM);
            IvParameterSpec ivForCBCMode = new IvParameterSpec(IvFactory.buildIv(cipher, iv));
            // Mode 2 is Cipher.DECRYPT_MODE. Any exception from here or from doFinal, such as bad
            // padding from a wrong key or IV, is swallowed, and the method returns null.
            cipher.init(2, keySpec, ivForCBCMode);
            doFinal = cipher.doFinal(data);
        } catch (Exception ignored) {
        }
        return doFinal;
    }
}
