/*
 * Stand-in for the native library "yp_security" behind com.privobex.crypto.YPCrypto, which can't be had here.
 * Built by tools/android-prep.sh with gcc and OpenSSL's libcrypto into target/native, for the machine's own
 * architecture. Only the natives the app calls: AES-256-GCM (IV(12) || ciphertext || tag(16)), RSA-2048 key
 * pairs in DER (X.509 public, PKCS#8 private), RSA-OAEP with SHA-256 and MGF1-SHA-256, random bytes.
 * The backend stand-in (stubs/server) speaks the same formats.
 */
#include <jni.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <openssl/rsa.h>
#include <openssl/x509.h>

static jbyteArray out_bytes(JNIEnv *env, const unsigned char *p, int n) {
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) p);
    return a;
}

static unsigned char *in_bytes(JNIEnv *env, jbyteArray a, int *n) {
    *n = (*env)->GetArrayLength(env, a);
    unsigned char *p = OPENSSL_malloc(*n + 1);
    (*env)->GetByteArrayRegion(env, a, 0, *n, (jbyte *) p);
    return p;
}

static jbyteArray fail(JNIEnv *env, const char *cls, const char *msg) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, cls), msg);
    return NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_privobex_crypto_YPCrypto_nativeRandomBytes(JNIEnv *env, jclass c, jint n) {
    unsigned char *p = OPENSSL_malloc(n > 0 ? n : 1);
    RAND_bytes(p, n);
    jbyteArray r = out_bytes(env, p, n);
    OPENSSL_free(p);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_privobex_crypto_YPCrypto_nativeAesGcmEncrypt(JNIEnv *env, jclass c, jbyteArray key, jbyteArray plain) {
    int kn, pn, len, fin;
    unsigned char *k = in_bytes(env, key, &kn), *p = in_bytes(env, plain, &pn);
    unsigned char *out = OPENSSL_malloc(12 + pn + 16);
    RAND_bytes(out, 12);
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    EVP_EncryptInit_ex(ctx, EVP_aes_256_gcm(), NULL, k, out);
    EVP_EncryptUpdate(ctx, out + 12, &len, p, pn);
    EVP_EncryptFinal_ex(ctx, out + 12 + len, &fin);
    EVP_CIPHER_CTX_ctrl(ctx, EVP_CTRL_GCM_GET_TAG, 16, out + 12 + len + fin);
    EVP_CIPHER_CTX_free(ctx);
    jbyteArray r = kn == 32 ? out_bytes(env, out, 12 + len + fin + 16) : fail(env, "java/lang/IllegalArgumentException", "AES key must be 32 bytes");
    OPENSSL_free(k); OPENSSL_free(p); OPENSSL_free(out);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_privobex_crypto_YPCrypto_nativeAesGcmDecrypt(JNIEnv *env, jclass c, jbyteArray key, jbyteArray data) {
    int kn, dn, len = 0, fin = 0, ok = 0;
    unsigned char *k = in_bytes(env, key, &kn), *d = in_bytes(env, data, &dn);
    unsigned char *out = OPENSSL_malloc(dn > 28 ? dn : 1);
    if (kn == 32 && dn >= 28) {
        EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
        EVP_DecryptInit_ex(ctx, EVP_aes_256_gcm(), NULL, k, d);
        EVP_DecryptUpdate(ctx, out, &len, d + 12, dn - 28);
        EVP_CIPHER_CTX_ctrl(ctx, EVP_CTRL_GCM_SET_TAG, 16, d + dn - 16);
        ok = EVP_DecryptFinal_ex(ctx, out + len, &fin) > 0;
        EVP_CIPHER_CTX_free(ctx);
    }
    jbyteArray r = ok ? out_bytes(env, out, len + fin) : fail(env, "com/privobex/crypto/YPAuthException", "AES-GCM authentication failed");
    OPENSSL_free(k); OPENSSL_free(d); OPENSSL_free(out);
    return r;
}

JNIEXPORT jobjectArray JNICALL Java_com_privobex_crypto_YPCrypto_nativeRsaGenerateKeypair(JNIEnv *env, jclass c) {
    EVP_PKEY *key = EVP_RSA_gen(2048);
    unsigned char *pub = NULL, *priv = NULL;
    int pubn = i2d_PUBKEY(key, &pub);
    PKCS8_PRIV_KEY_INFO *p8 = EVP_PKEY2PKCS8(key);
    int privn = i2d_PKCS8_PRIV_KEY_INFO(p8, &priv);
    jobjectArray r = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "[B"), NULL);
    (*env)->SetObjectArrayElement(env, r, 0, out_bytes(env, pub, pubn));
    (*env)->SetObjectArrayElement(env, r, 1, out_bytes(env, priv, privn));
    OPENSSL_free(pub); OPENSSL_clear_free(priv, privn);
    PKCS8_PRIV_KEY_INFO_free(p8); EVP_PKEY_free(key);
    return r;
}

static jbyteArray rsa_oaep(JNIEnv *env, EVP_PKEY *key, jbyteArray data, int encrypt) {
    int dn;
    size_t outn = 0;
    unsigned char *d = in_bytes(env, data, &dn), *out = NULL;
    EVP_PKEY_CTX *ctx = key ? EVP_PKEY_CTX_new(key, NULL) : NULL;
    int ok = ctx && (encrypt ? EVP_PKEY_encrypt_init(ctx) : EVP_PKEY_decrypt_init(ctx)) > 0
        && EVP_PKEY_CTX_set_rsa_padding(ctx, RSA_PKCS1_OAEP_PADDING) > 0
        && EVP_PKEY_CTX_set_rsa_oaep_md(ctx, EVP_sha256()) > 0
        && EVP_PKEY_CTX_set_rsa_mgf1_md(ctx, EVP_sha256()) > 0
        && (encrypt ? EVP_PKEY_encrypt(ctx, NULL, &outn, d, dn) : EVP_PKEY_decrypt(ctx, NULL, &outn, d, dn)) > 0
        && (out = OPENSSL_malloc(outn)) != NULL
        && (encrypt ? EVP_PKEY_encrypt(ctx, out, &outn, d, dn) : EVP_PKEY_decrypt(ctx, out, &outn, d, dn)) > 0;
    jbyteArray r = ok ? out_bytes(env, out, (int) outn) : fail(env, "com/privobex/crypto/YPCryptoException", "RSA operation failed");
    EVP_PKEY_CTX_free(ctx); EVP_PKEY_free(key); OPENSSL_free(d); OPENSSL_free(out);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_privobex_crypto_YPCrypto_nativeRsaEncrypt(JNIEnv *env, jclass c, jbyteArray pubDer, jbyteArray plain) {
    int n;
    unsigned char *der = in_bytes(env, pubDer, &n);
    const unsigned char *p = der;
    EVP_PKEY *key = d2i_PUBKEY(NULL, &p, n);
    OPENSSL_free(der);
    return rsa_oaep(env, key, plain, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_privobex_crypto_YPCrypto_nativeRsaDecrypt(JNIEnv *env, jclass c, jbyteArray privDer, jbyteArray data) {
    int n;
    unsigned char *der = in_bytes(env, privDer, &n);
    const unsigned char *p = der;
    EVP_PKEY *key = d2i_AutoPrivateKey(NULL, &p, n);
    OPENSSL_clear_free(der, n);
    return rsa_oaep(env, key, data, 0);
}
