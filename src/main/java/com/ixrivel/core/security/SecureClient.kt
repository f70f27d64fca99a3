package com.ixrivel.core.security

import app.crypto.SecureException
import com.privobex.crypto.YPAuthException
import com.privobex.crypto.YPCryptoException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * 安全通信客户端 —— 对业务数据执行加解密。
 *
 * ## 职责
 * - 管理客户端安全会话生命周期（建立、复用、到期轮转）；
 * - 对外提供 [encryptBase64]（业务数据加密）和 [decryptBase64]（业务响应解密）两个核心方法；
 * - 所有加解密均委托给 [SecureSession]。
 *
 * ## 线程安全
 * - [session] 通过 `@Volatile` 保证可见性，通过 [handshakeLock] 防并发建立；
 * - [KeyExchangeManager.establish] 为同步阻塞调用，会话建立前 [getSessionToken] 为 null。
 *
 */
internal class SecureClient(baseUrl: String) {
    @Volatile
    private var session: SecureSession? = null

    private val baseUrl: String
    private val keyExchangeManager: KeyExchangeManager

    init {
        // The trailing slash is trimmed the same way before baseUrl is passed to
        // KeyExchangeManager.
        this.baseUrl = if (baseUrl.endsWith("/")) baseUrl.dropLast(1) else baseUrl
        this.keyExchangeManager = KeyExchangeManager(this.baseUrl)
    }

    private val handshakeLock = Any()

    // Encryption holds the read lock while it uses a session; shutdown takes the write lock
    // before handshakeLock, so keys are never zeroed while a session is in use.
    private val useLock = ReentrantReadWriteLock()

    // region 业务数据解密（Base64 载荷）
    /**
     * 解密服务端返回的 Base64 密文。会话尚未建立时抛出 [IllegalStateException]。
     *
     * @param ciphertextBase64 载荷为 Base64 编码的 ciphertext
     * @return 解密后的原始明文字节
     */
    fun decryptBase64(ciphertextBase64: String): ByteArray {
        // No handshake happens here. Decryption needs a session that an earlier encryptBase64 call
        // created.
        val current = this.session
            ?: throw IllegalStateException("会话未建立，请先调用 encryptBase64 触发握手")
        try {
            return current.decryptBase64(ciphertextBase64)
        } catch (e: YPAuthException) {
            // After an authentication failure the session is dropped, so the next encryptBase64
            // performs a new handshake.
            dropSessionRef(current)
            throw RuntimeException(
                "解密失败: GCM 认证失败，数据可能被篡改", e
            )
        } catch (e: YPCryptoException) {
            // Other crypto errors leave the session in place.
            throw RuntimeException("解密失败: " + e.message, e)
        }
    }
    // endregion

    // region 业务数据加密（Base64 载荷）
    /**
     * 加密请求数据。必要时自动建立或轮转安全会话。
     *
     * @param plaintext 待加密的二进制数据
     * @return 载荷为 Base64 编码的 ciphertext
     */
    fun encryptBase64(plaintext: ByteArray): String {
        useLock.read {
            val current = ensureSession()
            try {
                return current.encryptBase64(plaintext)
            } catch (e: YPCryptoException) {
                throw RuntimeException("加密失败: " + e.message, e)
            }
        }
    }
    // endregion

    // region 会话管理
    private fun dropSessionRef(failed: SecureSession) {
        // The field is cleared only if it still holds the failed session. A newer session set by
        // another thread is kept.
        synchronized(handshakeLock) {
            if (session === failed) {
                session = null
            }
        }
    }

    /**
     * 确保安全会话可用（双重检查锁定 + 自动轮转）。
     *
     * - 当且仅当 [session] 为 null 或已满足轮转条件时，触发 [KeyExchangeManager.establish]；
     * - 后续并发调用走快速路径（直接返回已有 session），无锁开销。
     */
    private fun ensureSession(): SecureSession {
        // This is the lock-free fast path for a usable session.
        val current = session
        if (current != null && !current.needsRotation()) {
            return current
        }
        // Slow path: acquire lock for handshake
        synchronized(handshakeLock) {
            val locked = session
            // The check is repeated under the lock, so only one thread handshakes while the others
            // wait and then reuse its session.
            if (locked == null || locked.needsRotation()) {
                // establish() 为同步阻塞调用，建立新会话
                try {
                    // establish performs blocking network calls while holding handshakeLock.
                    // dropSessionRef and shutdown wait until it returns.
                    val calc: SecureSession = keyExchangeManager.establish()
                    session = calc
                    return calc
                } catch (e: SecureException) {
                    throw RuntimeException("密钥协商失败: " + e.message, e)
                }
            }
            return locked
        }
    }

    /**
     * 获取当前会话令牌。
     *
     * @return 当前 sessionToken，未建立时返回 null
     */
    fun getSessionToken(): String? {
        val s = session
        return s?.sessionToken
    }
    // endregion

    /**
     * 销毁当前会话，清零内存中的 AES 密钥。
     *
     * [SecureSession.destroy] 使用 [java.util.Arrays.fill] 将密钥字节全部填零。
     */
    fun shutdown() {
        // After this call the next encryptBase64 starts a fresh handshake.
        useLock.write {
            synchronized(handshakeLock) {
                val s = session
                s?.destroy()
                session = null
            }
        }
    }
}
