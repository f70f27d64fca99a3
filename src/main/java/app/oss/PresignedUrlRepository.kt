/*
 * Turns OSS object keys into temporary signed GET URLs and keeps each URL in a bounded in-memory
 * cache until shortly before it expires. Both entry points normalize keys by trimming spaces and
 * slashes, and both check urlCache first. generatePresignedUrls groups the misses by the dir
 * derived from each key, gets one STS token per dir from CachedStsRepository, and signs every key
 * locally with an OSS client built from that token. Keys whose dir cannot be derived, whose token
 * fetch fails or whose signing throws are left out of the returned map. getPresignedUrl turns that
 * absence into a failure.
 */
package app.oss

import app.util3.failureResult
import app.util3.invalidArgumentFailure
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.HttpMethod
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest
import com.ixrivel.core.oss.model.OssUploadDir

/**
 * 根据 objectKey 生成 OSS Presigned URL（临时签名链接）。
 * 先根据 objectKey 判断 dir，取 STS 凭证，再本地生成 URL。
 *
 * 本仓库的封装逻辑：主要封装接口 ——
 * 单个
 * suspend fun getPresignedUrl(value: String): Result<String>
 *
 * 批量
 * suspend fun generatePresignedUrls(objectKeys: List<String>): Map<String, String>
 */
class PresignedUrlRepository(
    private val readStsRepository: CachedStsRepository,
    private val presignedUrlGenerator: PresignedUrlGenerator,
) {

    // 缓存：objectKey -> (signedUrl, expiration string)，过期前 60s 会重新生成
    @JvmField val urlCache = mutableMapOf<String, SignedUrlCacheEntry>()
    /**
     * Guards every read and write of urlCache, which several coroutines may use at once.
     */
    @JvmField val cacheLock = Any()

    /**
     * 给 objectKey 生成临时签名链接；具体 dir 的判定与换 sts 由 [generatePresignedUrls]
     * 借助 [CachedStsRepository] 的 sts 缓存完成。
     */
    @JvmName("getPresignedUrl")
    suspend fun getPresignedUrl(value: String): Result<String> {
        // A key such as " /a/b.jpg/ " becomes "a/b.jpg", the same form used as the cache key.
        val objectKey = value.trim().trim('/')
        if (objectKey.isEmpty()) {
            return invalidArgumentFailure("objectKey 为空")
        }
        val cached = getCachedUrl(objectKey)
        if (cached != null) return Result.success(cached)
        // A miss reuses the batch path with a single key, so the returned map holds at most that
        // key.
        val urls = generatePresignedUrls(listOf(objectKey))
        return urls[objectKey]
            ?.takeIf { it.isNotBlank() }
            ?.let { Result.success(it) }
            ?: failureResult("生成 Presigned URL 失败")
    }

    /**
     * 给 objectKeys 生成临时签名链接。
     * 先本地缓存，再按 dir 聚合调用 [CachedStsRepository].getStsToken，
     * 然后用 [OSSClient.presignConstrainedObjectURL] 本地生成。
     */
    suspend fun generatePresignedUrls(objectKeys: List<String>): Map<String, String> {
        if (objectKeys.isEmpty()) return emptyMap()

        // 规范化 + 去重
        val normalized = objectKeys
            .map { it.trim().trim('/') }
            .filter { it.isNotEmpty() }
            .distinct()
        if (normalized.isEmpty()) return emptyMap()

        // 本地缓存先行命中
        val result = mutableMapOf<String, String>()
        // Hits are copied into result during the filter, which leaves only the keys that still
        // need signing.
        val uncached = normalized.filter { key ->
            val cached = getCachedUrl(key)
            if (cached != null) {
                result[key] = cached
            }
            cached == null
        }
        if (uncached.isEmpty()) return result

        // 按 dir 聚合，一个 dir 只拉一次凭证
        val byDir = uncached
            .mapNotNull { key -> OssUploadDir.fromObjectKey(key)?.let { it to key } }
            .groupBy({ it.first }, { it.second })

        // Dirs are handled one after another. A failed token fetch skips all keys of that dir
        // without failing the rest of the batch.
        for ((dir, keys) in byDir) {
            val stsResult = readStsRepository.getStsToken(dir)
            if (stsResult.isFailure) continue
            val data = stsResult.getOrThrow()

            // expiresSeconds：有过期时间则用剩余时间（提前 60s，限制在 60..3600），否则 3600
            val expiresAt = data.expiration?.let {
                ExpiryDateParser.parseExpiry(it)
            }
            // Takes the seconds left on the token minus 60, clamped to 60..3600. With 30 minutes
            // left this gives 1740; with 90 s left it gives 30, raised to 60; with two hours left
            // it gives 7140, cut to 3600. A missing or unparsable expiration gives 3600.
            val expiresSeconds = if (expiresAt != null) {
                ((expiresAt - System.currentTimeMillis()) / 1000L - 60L)
                    .coerceIn(60L, 3600L)
            } else {
                3600L
            }
            val urls: Map<String, String> = if (keys.isEmpty()) {
                emptyMap()
            } else {
                val credentialProvider = OSSStsTokenCredentialProvider(
                    data.accessKeyId,
                    data.accessKeySecret,
                    data.securityToken,
                )
                // A new client is built for each dir because its credentials and endpoint come
                // from that dir's token.
                val conf = ClientConfiguration().apply {
                    setConnectionTimeout(15_000)
                    setSocketTimeout(15_000)
                }

                // endpoint 去掉协议头与路径，只保留 host
                var ep = data.endpoint.trim()
                if (ep.startsWith("https://", ignoreCase = true)) {
                    ep = ep.substring(8)
                } else if (ep.startsWith("http://", ignoreCase = true)) {
                    ep = ep.substring(7)
                }
                val endpointHost = ep.substringBefore('/')
                val ossClient = OSSClient(
                    presignedUrlGenerator.context,
                    endpointHost,
                    credentialProvider,
                    conf,
                )

                val signed = LinkedHashMap<String, String>()
                for (key in keys) {
                    val normalizedKey = key.trim().trim('/')
                    // Keys arrive here already normalized and distinct, so this check only guards
                    // against repeats.
                    if (normalizedKey.isEmpty() || signed.containsKey(normalizedKey)) continue
                    // A signing failure for one key is swallowed, so the other keys of the dir
                    // still get URLs.
                    runCatching {
                        val request = GeneratePresignedUrlRequest(data.bucketName, normalizedKey).apply {
                            expiration = expiresSeconds
                            method = HttpMethod.GET
                        }
                        ossClient.presignConstrainedObjectURL(request)
                    }.onSuccess { signedUrl ->
                        if (signedUrl.isNotBlank()) {
                            signed[normalizedKey] = signedUrl
                        }
                    }
                }
                signed
            }
            // The cache expiry is the local time now plus the URL lifetime, stored as epoch
            // milliseconds in string form.
            val expirationEpoch = System.currentTimeMillis() + expiresSeconds * 1000L
            // 存入本地缓存
            val expirationStr = expirationEpoch.toString()
            for ((key, url) in urls) {
                synchronized(cacheLock) {
                    urlCache[key] = SignedUrlCacheEntry(url, expirationStr)
                    // mutableMapOf keeps insertion order, so once the map passes 512 entries the
                    // oldest inserted entry is dropped.
                    if (urlCache.size > 512) {
                        urlCache.entries.firstOrNull()?.let { urlCache.remove(it.key) }
                    }
                }
                result[key] = url
            }
        }
        return result
    }

    /** 读缓存，若有效则返回 presigned URL；否则返回 null */
    fun getCachedUrl(objectKey: String): String? {
        val key = objectKey.trim().trim('/')
        if (key.isEmpty()) return null
        return synchronized(cacheLock) {
            val entry = urlCache[key] ?: return null
            // An entry with a blank or unparsable expiry is returned without any age check.
            val expirationStr = entry.expiresAt.takeIf { it.isNotBlank() } ?: return entry.signedUrl
            val expirationEpochMs = ExpiryDateParser.parseExpiry(expirationStr) ?: return entry.signedUrl
            val bufferMs = 60_000L
            // Entries within 60 s of their expiry are removed and reported as a miss.
            if (System.currentTimeMillis() >= expirationEpochMs - bufferMs) {
                urlCache.remove(key)
                return null
            }
            entry.signedUrl
        }
    }
}
