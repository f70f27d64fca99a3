package com.privobex.crypto

import android.util.Base64

/**
 * Cryptographic interface backed by the native `yp_security` library.
 *
 * Provides AES-GCM symmetric encryption, RSA asymmetric encryption,
 * key derivation and random byte generation.
 *
 * Private keys from [rsaGenerateKeypair] can be cleared from memory
 * after use via [KeyPair.clearPrivateKey].
 */
class YPCrypto private constructor() {

    companion object {
        init {
            // Runs once, when the companion is first used. Every native call below needs this
            // library, so a failed load makes that first access throw.
            System.loadLibrary("yp_security")
        }

        // region AES-GCM

        /**
         * Encrypts [plaintext] using AES-GCM with [key].
         *
         * @param key AES key
         * @param plaintext the data to encrypt
         * @return the encrypted data
         */
        @JvmStatic
        fun aesEncrypt(key: ByteArray, plaintext: ByteArray): ByteArray =
            nativeAesGcmEncrypt(key, plaintext)

        /**
         * Decrypts data produced by [aesEncrypt].
         *
         * @param key AES key (same key used for encryption)
         * @param ciphertext the encrypted data from [aesEncrypt]
         * @return the recovered plaintext
         */
        @JvmStatic
        fun aesDecrypt(key: ByteArray, ciphertext: ByteArray): ByteArray =
            nativeAesGcmDecrypt(key, ciphertext)

        // endregion

        // region RSA

        /**
         * Generates an RSA keypair.
         *
         * @return a [KeyPair] containing the DER-encoded public and private keys.
         *         Call [KeyPair.clearPrivateKey] after use.
         */
        @JvmStatic
        fun rsaGenerateKeypair(): KeyPair {
            // The native array holds the public key at index 0 and the private key at index 1,
            // which matches the KeyPair constructor order.
            val keys = nativeRsaGenerateKeypair()
            // KeyPair keeps these exact arrays, so clearPrivateKey zeroes the array the native
            // call returned.
            return KeyPair(keys[0], keys[1])
        }

        /**
         * Encrypts [plaintext] using RSA with the given
         * DER-encoded public key.
         *
         * @param publicKeyDer DER-encoded public key
         * @param plaintext the data to encrypt
         * @return ciphertext
         */
        @JvmStatic
        fun rsaEncrypt(publicKeyDer: ByteArray, plaintext: ByteArray): ByteArray =
            nativeRsaEncrypt(publicKeyDer, plaintext)

        /**
         * Decrypts [ciphertext] using RSA with the given
         * DER-encoded private key.
         *
         * @param privateKeyDer DER-encoded private key
         * @param ciphertext the encrypted data from [rsaEncrypt]
         * @return the recovered plaintext
         */
        @JvmStatic
        fun rsaDecrypt(privateKeyDer: ByteArray, ciphertext: ByteArray): ByteArray =
            nativeRsaDecrypt(privateKeyDer, ciphertext)

        // endregion

        // region Key Derivation

        /**
         * Derives a key from two input materials.
         *
         * @param material1 first input material
         * @param material2 second input material
         * @return derived key
         */
        @JvmStatic
        fun deriveKey(material1: ByteArray, material2: ByteArray): ByteArray =
            nativeDeriveKey(material1, material2)

        // endregion

        // region Random

        /**
         * Generates [length] random bytes.
         *
         * @param length number of bytes to generate
         * @return random bytes
         */
        @JvmStatic
        fun randomBytes(length: Int): ByteArray =
            nativeRandomBytes(length)

        /**
         * Generates a random 32-byte AES key.
         */
        @JvmStatic
        fun generateAesKey(): ByteArray = nativeRandomBytes(32)

        // endregion

        // region Native declarations

        @JvmStatic private external fun nativeAesGcmEncrypt(key: ByteArray, plaintext: ByteArray): ByteArray
        /**
         * These names and signatures bind to native symbols, so renaming one or changing a
         * parameter type breaks the link when it is called.
         */
        @JvmStatic private external fun nativeAesGcmDecrypt(key: ByteArray, ciphertext: ByteArray): ByteArray
        @JvmStatic private external fun nativeRsaGenerateKeypair(): Array<ByteArray>
        @JvmStatic private external fun nativeRsaEncrypt(pubKeyDer: ByteArray, plaintext: ByteArray): ByteArray
        @JvmStatic private external fun nativeRsaDecrypt(priKeyDer: ByteArray, ciphertext: ByteArray): ByteArray
        @JvmStatic private external fun nativeDeriveKey(material1: ByteArray, material2: ByteArray): ByteArray
        @JvmStatic private external fun nativeRandomBytes(length: Int): ByteArray

        // endregion
        @JvmStatic
        fun aesEncryptBase64(key: ByteArray, plaintext: ByteArray): String {
            val ciphertext = nativeAesGcmEncrypt(key, plaintext)
            // NO_WRAP keeps the output on one line with no line breaks.
            return Base64.encodeToString(ciphertext, Base64.NO_WRAP)
        }
        @JvmStatic
        fun aesDecryptBase64(key: ByteArray, ciphertextBase64: String): ByteArray {
            // A malformed Base64 string throws IllegalArgumentException here, before the native
            // decrypt runs.
            val ciphertext = Base64.decode(ciphertextBase64, Base64.NO_WRAP)
            return nativeAesGcmDecrypt(key, ciphertext)
        }
        @JvmStatic
        fun rsaEncryptBase64(publicKeyBase64: String, plaintext: ByteArray): String {
            // This expects Base64 of the DER key, the same form KeyPair.publicKeyBase64 produces.
            val publicKeyDer = Base64.decode(publicKeyBase64, Base64.NO_WRAP)
            val ciphertext = nativeRsaEncrypt(publicKeyDer, plaintext)
            return Base64.encodeToString(ciphertext, Base64.NO_WRAP)
        }
        @JvmStatic
        fun rsaDecryptBase64(privateKeyBase64: String, ciphertextBase64: String): ByteArray {
            // Both inputs are decoded before the native call, so a bad key or bad ciphertext
            // string fails the same way.
            val privateKeyDer = Base64.decode(privateKeyBase64, Base64.NO_WRAP)
            val ciphertext = Base64.decode(ciphertextBase64, Base64.NO_WRAP)
            return nativeRsaDecrypt(privateKeyDer, ciphertext)
        }
    }

    /**
     * Holds an RSA keypair with DER-encoded keys.
     *
     * Call [clearPrivateKey] when the private key is no longer needed
     * to overwrite it in memory.
     */
    class KeyPair(
        @JvmField val publicKey: ByteArray,
        @JvmField val privateKey: ByteArray
    ) {
        /**
         * Overwrites the private key bytes with zeros.
         */
        fun clearPrivateKey() {
            // This zeroes the array in place. A String already taken from privateKeyBase64 is a
            // separate object and keeps the old key.
            privateKey.fill(0)
        }
        /**
         * This is re-encoded on every access. After clearPrivateKey, privateKeyBase64 encodes
         * zeros of the same length.
         */
        val publicKeyBase64: String
            get() = Base64.encodeToString(publicKey, Base64.NO_WRAP)
        val privateKeyBase64: String
            get() = Base64.encodeToString(privateKey, Base64.NO_WRAP)
    }
}
