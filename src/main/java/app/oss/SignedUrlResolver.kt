/*
 * Turns stored references (object keys, HTTP URLs, local or content URIs) into usable URLs.
 * References are trimmed and classified through OssAccessHelper. Local and HTTP references pass
 * through, and public keys become OSS URLs via ServerUrlBuilder. Private keys go to
 * PresignedUrlRepository, which is checked in its cache first and then asked to presign.
 * resolveUrls presigns private keys in one batch before resolving each entry.
 */
package app.oss

import app.util3.ServerUrlBuilder
import com.ixrivel.core.oss.model.OssAccessPolicy

class SignedUrlResolver(
    private val signedUrlRepository: PresignedUrlRepository,
) {
    suspend fun resolveUrl(urlOrKey: String): String? {
        val normalizedUrlOrKey = urlOrKey.trim()
        // A cached or locally derivable URL returns before any presign request.
        resolveCachedUrl(normalizedUrlOrKey)?.let { return it }

        val objectKey = OssAccessHelper.objectKeyOf(normalizedUrlOrKey)
        // A reference that is not an OSS key yields null rather than a presign request.
        if (objectKey.isEmpty() || OssAccessHelper.isLocalOrContentUri(objectKey) || OssAccessHelper.isHttpUrl(objectKey)) {
            return null
        }
        if (OssAccessHelper.accessPolicyOf(objectKey) == OssAccessPolicy.PUBLIC) {
            return ServerUrlBuilder.buildOssUrl(objectKey)
        }
        // A failed presign turns into null instead of an exception.
        return signedUrlRepository.getPresignedUrl(objectKey).getOrNull()
    }

    suspend fun resolveUrls(urlsOrKeys: Collection<String>): Map<String, String?> {
        val normalizedUrlsOrKeys = urlsOrKeys
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        // The returned map is discarded; each entry is then resolved through resolveSingleUrl.
        ensureSignedUrls(normalizedUrlsOrKeys)
        return normalizedUrlsOrKeys.associateWith { urlOrKey ->
            resolveSingleUrl(urlOrKey)
        }
    }

    /**
     * Only private refs are sent, with duplicates removed; an empty list returns an empty map
     * without calling the repository.
     */
    suspend fun ensureSignedUrls(urlsOrKeys: Collection<String>): Map<String, String> {
        val objectKeys = urlsOrKeys
            .map { OssAccessHelper.objectKeyOf(it.trim()) }
            .filter { OssAccessHelper.isPrivateRef(it) }
            .distinct()
        if (objectKeys.isEmpty()) {
            return emptyMap()
        }
        return signedUrlRepository.generatePresignedUrls(objectKeys)
    }

    /**
     * Makes no presign request: private keys come only from the repository cache, so null means
     * not cached.
     */
    fun resolveCachedUrl(ref: String): String? {
        val trimmedRef = ref.trim().ifEmpty { return null }
        if (OssAccessHelper.isLocalOrContentUri(trimmedRef)) {
            return trimmedRef
        }
        val objectKey = OssAccessHelper.objectKeyOf(trimmedRef)
        if (OssAccessHelper.isHttpUrl(objectKey)) {
            return objectKey
        }
        if (OssAccessHelper.accessPolicyOf(objectKey) == OssAccessPolicy.PUBLIC) {
            return ServerUrlBuilder.buildOssUrl(objectKey)
        }
        return signedUrlRepository.getCachedUrl(objectKey)
    }

    /**
     * Never returns null: blank input comes back as "", an unresolved relative ref becomes an OSS
     * URL, and anything else is returned as given.
     */
    suspend fun resolveSingleUrl(urlOrKey: String): String {
        val normalizedUrlOrKey = urlOrKey.trim()
        if (normalizedUrlOrKey.isEmpty()) {
            return normalizedUrlOrKey
        }

        val resolvedUrl = resolveUrl(normalizedUrlOrKey)
        if (!resolvedUrl.isNullOrBlank()) {
            return resolvedUrl
        }

        return when {
            OssAccessHelper.isRelativeRef(normalizedUrlOrKey) -> ServerUrlBuilder.buildOssUrl(normalizedUrlOrKey)
            else -> normalizedUrlOrKey
        }
    }

    /**
     * Null or blank input gives null rather than the empty string that resolveSingleUrl would
     * return.
     */
    suspend fun resolveNullableUrl(urlOrKey: String?): String? {
        val normalizedUrlOrKey = urlOrKey?.trim()
        return if (normalizedUrlOrKey.isNullOrEmpty()) {
            null
        } else {
            resolveSingleUrl(normalizedUrlOrKey)
        }
    }
}
