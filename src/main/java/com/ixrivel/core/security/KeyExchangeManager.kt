/*
 * Runs a two-request HTTP handshake that produces a session token and a 32-byte symmetric key,
 * returned inside a SecureSession. establish drives the sequence: it posts to the init endpoint,
 * RSA-encrypts a fresh client public key plus a 32-byte nonce under the server key, posts that to
 * the exchange endpoint, then RSA-decrypts the returned key and checks that keyConfirm decrypts
 * back to the nonce. Both requests go through httpPost, which unwraps the BaseResponse envelope
 * and turns HTTP, JSON and server-code failures into SecureException. One OkHttpClient is built
 * lazily per manager and reused by both calls.
 */
package com.ixrivel.core.security

import app.crypto.SecureException
import app.location2.JsonHelper
import app.location2.Logger2
import com.google.gson.reflect.TypeToken
import com.privobex.crypto.YPAuthException
import com.privobex.crypto.YPCrypto
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.network.HttpTraceInterceptor
import com.ixrivel.core.security.crypto.CryptoHandshakeExchangeData
import com.ixrivel.core.security.crypto.CryptoHandshakeExchangeRequest
import com.ixrivel.core.security.crypto.CryptoHandshakeInitData
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.util.Base64
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * RSA 密钥交换管理器 —— 通过 HTTP 与服务端协商，建立客户端-服务端共享的 AES 会话密钥。
 *
 * ## 握手流程（共 2 次 HTTP 请求）
 * ```
 * App                              Server
 *  |                                  |
 *  |-- POST handshake/init ---------> |  // 空 JSON body
 *  |<-- CryptoHandshakeInitData ----  |  // 返回 serverPublicKey, handshakeToken
 *  |                                  |
 *  |  [RSA加密 客户端公钥||随机种子]    |  // 客户端生成 RSA 密钥对和 32B 随机种子，用服务端公钥加密
 *  |                                  |
 *  |-- POST handshake/exchange ------>|  // 发送 handshakeToken + encryptedSessionData
 *  |<-- CryptoHandshakeExchangeData --|  // 返回加密密钥 + keyConfirm + sessionToken + expiresIn
 *  |                                  |
 *  |  [RSA解密得到AES密钥]             |  // 客户端用自己的 RSA 私钥解密
 *  |  [AES解密keyConfirm校验]         |  // 用解密出的 AES 密钥解 keyConfirm，验证与随机种子一致
 *  |                                  |
 *  v  会话密钥就绪                      v
 * ```
 */
internal class KeyExchangeManager(baseUrl: String) {

    private val baseUrl: String

    init {
        var url = baseUrl
        // Only one trailing slash is dropped, so "a//" becomes "a/".
        if (url.endsWith("/")) {
            url = url.dropLast(1)
        }
        this.baseUrl = url
    }

    companion object {
        private const val TAG = "YPKeyExchange"
        private val JSON_MEDIA: MediaType = "application/json; charset=UTF-8".toMediaType()
    }

    // region HTTP Client —— 懒加载并复用 HTTP 客户端
    @Volatile
    private var httpClient: OkHttpClient? = null

    /**
     * Double-checked lazy creation: the volatile read lets later calls skip the lock, and the
     * second read inside synchronized(this) stops two racing first calls from each building a
     * client.
     */
    private fun getHttpClient(): OkHttpClient {
        val existing = httpClient
        if (existing != null) {
            return existing
        }
        synchronized(this) {
            val created = httpClient
            if (created != null) {
                return created
            }
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(10L, TimeUnit.SECONDS)
            builder.readTimeout(30L, TimeUnit.SECONDS)
            // Added as an application interceptor, so it sees both handshake requests sent by this
            // client.
            builder.addInterceptor(HttpTraceInterceptor)
            val client = builder.build()
            httpClient = client
            return client
        }
    }
    // endregion

    // region HTTP POST —— 通用 HTTP POST，解析 BaseResponse 包装的响应
    /**
     * 发送 POST 请求并解析 BaseResponse 包装的 JSON 响应。
     *
     * 服务端响应经过 BaseResponse 包装：
     * ```json
     * {"code": ..., "msg": "...", "data": {...}}
     * ```
     *
     * @param url 完整请求地址
     * @param jsonBody JSON 请求体
     * @param dataClass 响应 data 字段的目标类型
     * @return 解析后的 data 字段
     */
    @Throws(SecureException::class, IOException::class)
    private fun <T : Any> httpPost(url: String, jsonBody: String, dataClass: Class<T>): T {
        val requestBody = jsonBody.toRequestBody(JSON_MEDIA)
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.method("POST", requestBody)
        val request = requestBuilder.build()

        // use closes the response on every exit, including each throw below.
        getHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                // Any non-2xx status fails before the body is read or parsed.
                throw SecureException("Server returned HTTP ${response.code} url=$url")
            }
            val body = response.body?.string().orEmpty()
            // 解析 BaseResponse 包装：{"code": ..., "msg": "...", "data": {...}}
            val baseType = TypeToken.getParameterized(
                BaseResponse::class.java,
                dataClass
            ).type
            // The parameterized type built above tells Gson the concrete class of data, since T is
            // erased at runtime; any parse failure becomes a SecureException with the cause
            // attached.
            val baseResp: BaseResponse<T> = try {
                JsonHelper.gson.fromJson(body, baseType)
            } catch (e: Exception) {
                throw SecureException("Invalid handshake JSON: ${e.message}", e)
            }

            // A parsed envelope whose code is not a success still fails, carrying code and msg in
            // the message.
            if (!baseResp.isSuccess) {
                throw SecureException(
                    "Server returned error code: ${baseResp.code} url=$url msg=${baseResp.msg.orEmpty()}"
                )
            }

            val data = baseResp.data ?: throw SecureException("Server returned empty data url=$url")
            // Guards against data arriving as another type; only after this check is the cast to T
            // done.
            if (!dataClass.isInstance(data)) {
                throw SecureException(
                    "Handshake data type mismatch url=$url expect=${dataClass.name} actual=${data.javaClass.name}"
                )
            }
            return dataClass.cast(data)
        }
    }
    // endregion

    // region 密钥交换主流程
    /**
     * 执行完整的密钥交换流程，返回建立好的安全会话。
     *
     * 流程细节：
     * 1. [handshake/init] 客户端发送空 JSON body → 服务端返回公钥和握手 Token；
     * 2. 客户端生成 RSA 密钥对和 32B 随机种子，用服务端公钥 RSA 加密 [客户端公钥 || 随机种子]，构造 [encryptedSessionData]；
     * 3. [handshake/exchange] 客户端发送 Token + encryptedSessionData → 服务端返回加密的对称密钥、
     *    keyConfirm、sessionToken 和有效期；
     * 4. 客户端用私钥 RSA 解密得到 AES 密钥，再用 AES 解 keyConfirm，比对结果与原始随机种子。
     *    若一致，证明服务端确实拿到了同一密钥；若不一致，则协商失败。
     *
     * @return 密钥协商成功后的安全会话对象
     * @throws SecureException 网络异常、服务端错误、密钥验证失败时抛出
     */
    @Throws(SecureException::class)
    fun establish(): SecureSession {
        val t0 = System.currentTimeMillis()
        // Callers only ever see SecureException: one already thrown is rethrown as is, and
        // anything else (IO errors, bad Base64, crypto failures) is wrapped below.
        try {
            Logger2.log(TAG, "开始密钥协商 baseUrl=$baseUrl")

            // ---- Phase 1: 请求服务端公钥 ----
            val initUrl = "$baseUrl/v1/crypto/handshake/init"
            // The init call takes an empty JSON object as its body.
            val initBody = "{}" // empty body
            val initResp: CryptoHandshakeInitData = httpPost(
                initUrl, initBody, CryptoHandshakeInitData::class.java
            )
            // Null and whitespace-only tokens both end up empty and are rejected together with a
            // blank public key.
            val handshakeToken = initResp.handshakeToken?.trim().orEmpty()
            if (handshakeToken.isEmpty() || initResp.serverPublicKey.isBlank()) {
                throw SecureException(
                    "Invalid handshake init data: tokenEmpty=${handshakeToken.isEmpty()} pubKeyEmpty=${initResp.serverPublicKey.isBlank()}"
                )
            }
            // Malformed Base64 throws IllegalArgumentException here, which the outer catch wraps.
            val serverPublicKey = Base64.decode(initResp.serverPublicKey, Base64.NO_WRAP)
            // Only lengths are logged, never the token or key bytes.
            Logger2.log(TAG, "步骤1完成: init ok, handshakeTokenLen=" + handshakeToken.length + ", serverPubKeyLen=" + serverPublicKey.size)

            // ---- Phase 2: 生成 RSA 密钥对 + 客户端随机种子，RSA 加密后交换 ----
            val clientKeyPair = YPCrypto.rsaGenerateKeypair()
            // This nonce is what keyConfirm must decrypt to in phase 4.
            val clientNonce = YPCrypto.randomBytes(32)

            // 载荷 = 客户端 RSA 公钥 || 客户端随机种子
            val payloadLen = clientKeyPair.publicKey.size + clientNonce.size
            // Layout is public key then nonce: a public key of n bytes gives an n + 32 byte
            // payload with the nonce at offset n.
            val payload = ByteArray(payloadLen)
            System.arraycopy(clientKeyPair.publicKey, 0, payload, 0, clientKeyPair.publicKey.size)
            System.arraycopy(clientNonce, 0, payload, clientKeyPair.publicKey.size, clientNonce.size)

            // 用服务端 RSA 公钥加密载荷
            val encryptedSessionData = Base64.encodeToString(
                YPCrypto.rsaEncrypt(serverPublicKey, payload),
                Base64.NO_WRAP
            )
            // ---- Phase 3: 发送加密的随机种子，获取 AES 密钥 ----
            val exchangeUrl = "$baseUrl/v1/crypto/handshake/exchange"
            // The handshakeToken from phase 1 ties this exchange to that init response.
            val exchangeReq = CryptoHandshakeExchangeRequest(handshakeToken, encryptedSessionData)
            val exchangeReqBody = JsonHelper.toJson2(exchangeReq)

            val exchangeResp: CryptoHandshakeExchangeData = httpPost(
                exchangeUrl, exchangeReqBody, CryptoHandshakeExchangeData::class.java
            )
            // Same trim-and-empty rule as the handshake token; a blank key or keyConfirm is also
            // rejected.
            val sessionToken = exchangeResp.sessionToken?.trim().orEmpty()
            if (sessionToken.isEmpty() || exchangeResp.encryptedSymmetricKey.isBlank()
                || exchangeResp.keyConfirm.isBlank()
            ) {
                throw SecureException("Invalid handshake exchange data: missing fields")
            }
            val encryptedSymmetricKey = Base64.decode(
                exchangeResp.encryptedSymmetricKey, Base64.NO_WRAP
            )
            val keyConfirm = exchangeResp.keyConfirm
            // Passed on unchanged; SecureSession treats zero or negative values as no time-based
            // rotation.
            val expiresIn = exchangeResp.expiresIn
            Logger2.log(TAG, "步骤2完成: exchange ok, sessionTokenLen=" + sessionToken.length + ", expiresIn=" + expiresIn + "s")

            // ---- Phase 4: RSA 解密获取 AES 密钥 + 验证 ----
            val symmetricKey = YPCrypto.rsaDecrypt(clientKeyPair.privateKey, encryptedSymmetricKey)
            // Any decrypted key that is not exactly 32 bytes is refused after the nonce and
            // private key are cleared.
            if (symmetricKey.size != 32) {
                Arrays.fill(clientNonce, 0)
                clientKeyPair.clearPrivateKey()
                throw SecureException("Invalid symmetric key length: ${symmetricKey.size}")
            }
            try {
                // Decrypting keyConfirm under the new key must yield exactly the nonce, which
                // shows the server read the payload and holds the same key.
                val decryptedNonce = YPCrypto.aesDecrypt(symmetricKey, Base64.decode(keyConfirm, Base64.NO_WRAP))
                if (!decryptedNonce.contentEquals(clientNonce)) {
                    Arrays.fill(clientNonce, 0)
                    Arrays.fill(symmetricKey, 0)
                    Arrays.fill(decryptedNonce, 0)
                    clientKeyPair.clearPrivateKey()
                    throw SecureException("密钥确认失败：两端派生密钥不一致")
                }
                // The decrypted nonce is cleared on the success path as well.
                Arrays.fill(decryptedNonce, 0)
            } catch (e: YPAuthException) {
                // The mismatch SecureException thrown above is not a YPAuthException, so it skips
                // this catch and reaches the outer rethrow.
                Arrays.fill(clientNonce, 0)
                Arrays.fill(symmetricKey, 0)
                clientKeyPair.clearPrivateKey()
                throw SecureException("密钥确认失败：keyConfirm认证失败，数据可能被篡改", e)
            }

            // ---- 安全清理 ----
            Arrays.fill(clientNonce, 0)
            // On success only the nonce and private key are cleared; the symmetric key stays live
            // because the session is built from it.
            clientKeyPair.clearPrivateKey()

            Logger2.log(TAG, "密钥协商完成, 密钥确认通过, tookMs=" + (System.currentTimeMillis() - t0))
            // The session's expiry timer and encryption counter start from this moment.
            return SecureSession(sessionToken, symmetricKey, expiresIn)
        } catch (e: SecureException) {
            // Rethrown as is so it is not wrapped a second time by the catch below.
            throw e
        } catch (e: Exception) {
            throw SecureException("Key exchange failed: " + e.message, e)
        }
    }
    // endregion
}
