package com.ixrivel.core.security

import com.privobex.crypto.YPCrypto
import com.privobex.crypto.YPCryptoException
import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger

/**
 * 安全会话容器，持有 AES-256 对称密钥、会话令牌以及加解密操作。
 *
 * ## 工作流
 * 1. [KeyExchangeManager.establish] 构造会话对象；
 * 2. 调用 [encryptBase64] / [decryptBase64] 对载荷执行加解密；
 * 3. 密钥到期或达到加密次数上限时由 [needsRotation] 标记，触发重新握手轮转密钥；
 * 4. [destroy] 在会话结束时清空密钥字节，但无法阻止已 escaped 拷贝的残留。
 *
 * ## 注意
 * - 会话密钥拥有 [MAX_ENCRYPT_COUNT]（1000）次加密上限和服务端下发的有效期，两者任一不满足即触发轮转；
 * - Android / JVM 不保证 [ByteArray] 对象内存的物理擦除，[destroy] 只能填零，不能保证 GC 前原始值未残留。
 */
internal class SecureSession(

    /**
     * 服务端下发的会话标识。
     */
    val sessionToken: String,
    symmetricKey: ByteArray,
    expiresInSeconds: Int
) {
    /**
     * AES-256 密钥字节数组（构造参数的防御性拷贝）。
     * 每次加解密操作均访问此数组，destroy 后被填零。
     */
    private val keyBytes: ByteArray

    /** 会话创建时间戳（毫秒），用于计算密钥存活时长。 */
    private val createTime = System.currentTimeMillis()

    /** 本会话内累计加密次数计数器，原子自增保证并发安全。 */
    private val encryptCount = AtomicInteger(0)

    /**
     * 密钥最大存活时长（毫秒），由服务端 expires_in 秒数换算而来。
     * 为 0 时不按存活时长轮转。
     */
    private val maxKeyAgeMs: Long

    /**
     * 构造安全会话。
     *
     * @param sessionToken     服务端下发的会话令牌
     * @param symmetricKey   从服务端解密获得的 AES-256 对称密钥（32 字节），内部做防御性拷贝
     * @param expiresInSeconds 密钥有效期（秒），负数按 0 处理，即不按时长轮转
     */
    init {
        // The key is copied, so the caller's array can be cleared without affecting the session.
        this.keyBytes = Arrays.copyOf(symmetricKey, symmetricKey.size)
        // Zero or a negative value disables time-based rotation. For example, 3600 seconds gives
        // 3,600,000 ms. The 1000L operand makes the multiply Long, so large second counts cannot
        // overflow Int.
        val validSeconds = if (expiresInSeconds > 0) expiresInSeconds else 0
        this.maxKeyAgeMs = validSeconds * 1000L
    }

    /**
     * 使用会话内置的 AES-256-GCM 密钥解密服务端响应。
     *
     * @param ciphertext AES-GCM 密文
     * @return 解密后的原始明文字节
     */
    fun decrypt(ciphertext: ByteArray): ByteArray {
        return YPCrypto.aesDecrypt(keyBytes, ciphertext)
    }

    /**
     * 解密 Base64 编码的密文。
     *
     * @param ciphertextBase64 Base64 编码的密文
     * @return 解密后的原始明文字节
     */
    fun decryptBase64(ciphertextBase64: String): ByteArray {
        return YPCrypto.aesDecryptBase64(keyBytes, ciphertextBase64)
    }

    /**
     * 销毁会话：填零密钥字节。
     *
     * ## 注意
     * - `Arrays.fill` 尝试覆写堆内存中原有数据，但不保证原始值已脱离 GC 管理的对象头；
     * - [sessionToken] 为 String 类型，无法被填零。
     */
    fun destroy() {
        Arrays.fill(this.keyBytes, 0.toByte())
    }

    /**
     * 使用会话内置的 AES-256-GCM 密钥加密单条业务数据。
     * 密钥由构造函数内化，调用方无需传入。
     *
     * @param plaintext 待加密的二进制数据
     * @return 密文字节
     */
    @Throws(YPCryptoException::class)
    fun encrypt(plaintext: ByteArray): ByteArray {
        // The count is taken before encrypting, so a call that throws still counts toward the
        // limit.
        encryptCount.incrementAndGet()
        return YPCrypto.aesEncrypt(keyBytes, plaintext)
    }

    /**
     * 加密并 Base64 编码，用于需要字符串载荷的场景。
     *
     * @param plaintext 待加密的二进制数据
     * @return Base64 编码的密文字符串
     */
    @Throws(YPCryptoException::class)
    fun encryptBase64(plaintext: ByteArray): String {
        // Both encrypt methods share this counter. Decryption is not counted.
        encryptCount.incrementAndGet()
        return YPCrypto.aesEncryptBase64(keyBytes, plaintext)
    }

    // region 密钥轮转判定
    /**
     * 判定会话密钥是否需要轮转（满足任一条件即触发）：
     * 1. 已使用时间超过服务端下发的 expires_in（毫秒）；
     * 2. 本会话累计加密次数 >= [MAX_ENCRYPT_COUNT]（1000）。
     *
     * 轮转时机由 [SecureClient.ensureSession] 在每次 encryptBase64 调用前检查，
     * 满足条件自动重新执行密钥交换，业务调用无感知。
     *
     * @return true 表示密钥已过期或达到加密次数上限，应重新握手
     */
    fun needsRotation(): Boolean {
        // 条件1：已使用时间 > maxKeyAgeMs（毫秒）
        if (maxKeyAgeMs > 0 && System.currentTimeMillis() - createTime > maxKeyAgeMs) {
            // The comparison is strict, so at exactly maxKeyAgeMs the session is still used.
            return true
        }
        // 条件2：加密次数 >= MAX_ENCRYPT_COUNT（1000）
        return encryptCount.get() >= MAX_ENCRYPT_COUNT
    }
    // endregion

    val symmetricKey: ByteArray
        /** 获取对称密钥的防御性拷贝。调用方应在使用完毕后填零以防泄露。 */
        get() = Arrays.copyOf(keyBytes, keyBytes.size)

    /**
     * The limit is checked in ensureSession before encryptBase64 increments the counter. Threads
     * that pass the check together can therefore push the count slightly above 1000.
     */
    companion object {
        /**
         * 会话密钥最大加密次数。
         */
        private const val MAX_ENCRYPT_COUNT = 1000
    }
}
