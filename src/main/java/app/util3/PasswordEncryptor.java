/*
 * Encrypts a password with an RSA public key and returns the ciphertext as Base64 text. The key
 * comes from a system property with an embedded default. It is stripped of PEM armour and
 * whitespace, then decoded and parsed before the cipher is initialised. This is redone on every
 * call, and BuildConfigHolder.buildConfigManager must already be set.
 */
package app.util3;

import android.util.Base64;

import java.security.PublicKey;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import checks.NullChecks;
import text.CharsetConstants;
import text.StringUtils;

public abstract class PasswordEncryptor {


    /**
     * Encrypts with RSA PKCS#1 v1.5 and the embedded public key (or the one the setting password.rsa.publicKey
     * names, as BuildConfigHolder takes backend.url), and returns single-line Base64.
     * Throws IllegalStateException if buildConfigManager has not been set.
     */
    public static String encryptPassword(String plainPassword) throws java.security.InvalidKeyException, java.security.NoSuchAlgorithmException, java.security.spec.InvalidKeySpecException, javax.crypto.BadPaddingException, javax.crypto.IllegalBlockSizeException, javax.crypto.NoSuchPaddingException {
        NullChecks.checkParameter(plainPassword, "plainPassword");
        // The cipher is obtained before the configuration check, so a missing algorithm or padding
        // provider surfaces as its checked exception first.
        Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        if (BuildConfigHolder.buildConfigManager == null) {
            throw new IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use");
        }
        // When a system property of this name is set, it replaces the embedded key. Surrounding
        // whitespace is trimmed, so a value of only spaces counts as empty.
        String rsaPublicKey = StringUtils.trim(System.getProperty("password.rsa.publicKey", "MIIBIjANBgkqhkiG9w0JKCTTFTXMUI1QKKNMHnHSJMCH0+xkbOy8Fm9G6WG6tdauTVYg6xe1/f/Aq0int+qRn+l8OfpUMu6QU9wBHvm+u3RPtTsf880/KH1sirfW1hu21aTPwlEDPC/JQuFTdKcxQNqHfXesx19tBY6eJwP5gkcwJ31ZrOkIfDL3YhOIOIbJoZuIJHLioe/qs6Au2hgXMLgV48iOmKuuwaoFbUZNkZRqbcnECjiXhI5EZBjnexQzsdgCuBniqCNNA/jbdwp0DWBw9DCoXcotKHbxJC9Ef+zn1vbD37mYBS4quaCga763CQODfoCw1pdBvjc28APw/wz1bLGUlp6GS/ePbwLmD8EyedWglaZKyXy+zeLII6jHLUQVBJSX"))
                .toString();
        if (rsaPublicKey.length() <= 0) {
            throw new IllegalArgumentException("Password RSA public key is not configured. Set passwordRsaPublicKey in AppConfig.".toString());
        }
        // Both PEM header styles are removed so that a key pasted with armour lines still decodes.
        // The whitespace pass then drops the line breaks inside a multi-line body.
        rsaPublicKey = StringUtils.replace(rsaPublicKey, "-----BEGIN PUBLIC KEY-----", "");
        rsaPublicKey = StringUtils.replace(rsaPublicKey, "-----END PUBLIC KEY-----", "");
        rsaPublicKey = StringUtils.replace(rsaPublicKey, "-----BEGIN RSA PUBLIC KEY-----", "");
        rsaPublicKey = StringUtils.replace(rsaPublicKey, "-----END RSA PUBLIC KEY-----", "");
        Pattern whitespace = Pattern.compile("\\s");
        rsaPublicKey = whitespace.matcher(rsaPublicKey).replaceAll("");
        // Flag 0 is Base64.DEFAULT. The decoded bytes must be an X.509 SubjectPublicKeyInfo
        // structure, or generatePublic throws InvalidKeySpecException.
        byte[] keyBytes = android.util.Base64.decode(rsaPublicKey, 0);
        PublicKey publicKey = java.security.KeyFactory.getInstance("RSA")
                .generatePublic(new java.security.spec.X509EncodedKeySpec(keyBytes));
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, (java.security.PublicKey) publicKey);
        byte[] plainBytes = plainPassword.getBytes(CharsetConstants.DEFAULT);
        NullChecks.checkValue(plainBytes, "getBytes(...)");
        // PKCS#1 v1.5 padding is random, so the same password gives different ciphertext on each
        // call. The plaintext may be at most the key's byte length minus 11, or doFinal throws
        // IllegalBlockSizeException.
        byte[] enc = cipher.doFinal(plainBytes);
        String base64String = Base64.encodeToString(enc, Base64.NO_WRAP);
        NullChecks.checkValue(base64String, "encodeToString(...)");
        return base64String;
    }

}
