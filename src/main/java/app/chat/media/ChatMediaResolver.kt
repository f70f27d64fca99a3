/*
 * Maps a chat media reference to a local File, a content Uri or a file downloaded into the cache
 * through CacheFileResolver. resolveFile makes every decision, and resolveUri and the gallery
 * savers only adapt its CacheResult. The caller's resolver maps a reference to a downloadable URL.
 * If it returns null, or a load fails, the result is null, or false for the gallery savers.
 */
package app.chat.media

import android.content.Context
import android.net.Uri
import app.oss.OssAccessHelper
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 聊天媒体引用 → 本地 File / Uri（统一走 [CacheFileResolver]）。
 */
class ChatMediaResolver(
    private val context: Context,
    private val fileCache: CacheFileResolver,
) {

    suspend fun resolveUri(raw: String?, resolver: suspend (String) -> String?): Uri? {
        val trimmed = raw?.trim().orEmpty()
        if (trimmed.isEmpty() || MediaFileUtils.isGifImage(MediaFileUtils.instance, trimmed)) return null
        return when (val cache = resolveFile(raw, resolver, isVideo = false)) {
            null -> null
            is FileSource -> Uri.fromFile(cache.file)
            is UriSource -> cache.uri
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** 本地缓存文件或 content Uri。 */
    suspend fun resolveFile(
        raw: String?,
        resolver: suspend (String) -> String?,
        isVideo: Boolean,
    ): CacheResult? {
        val trimmed = raw?.trim().orEmpty()
        if (trimmed.isEmpty()) return null
        // A ref that normalizes to a local path skips all remote handling, and the File is not
        // checked for existence here.
        MediaFileUtils.normalizeLocalPath(trimmed)?.let { path ->
            return if (path.startsWith("content://")) {
                UriSource(Uri.parse(path))
            } else {
                FileSource(File(path))
            }
        }
        // This prefix check ignores case, unlike the one above.
        if (trimmed.startsWith("content://", ignoreCase = true)) {
            return UriSource(Uri.parse(trimmed))
        }
        if (!OssAccessHelper.isHttpUrl(trimmed)) {
            // Relative public refs are expanded to a URL locally. Other non-http refs go to
            // loadImage with the raw ref and the resolver.
            if (OssAccessHelper.isRelativeRef(trimmed) && OssAccessHelper.isPublicRef(trimmed)) {
                val url = OssAccessHelper.resolveRef(trimmed)
                val file = downloadToCache(
                    url = url,
                    fileName = chatMediaFileName(trimmed, isVideo),
                    urlResolver = resolver,
                ) ?: return null
                return FileSource(file)
            }
            val name = chatMediaFileName(trimmed, isVideo)
            val file = fileCache.loadImage(
                path = null,
                rawUrl = trimmed,
                remoteRef = trimmed,
                fileName = name,
                urlResolver = resolver,
            ).getOrNull() ?: return null
            return FileSource(file)
        }
        // 私有 http(s) 地址先经 resolver 换成可下载的 URL
        val url = if (OssAccessHelper.isPrivateRef(trimmed)) {
            resolver(trimmed)?.trim().orEmpty()
        } else {
            trimmed
        }
        // If the resolver answers null or whitespace, resolution ends here with null.
        if (url.isEmpty()) return null
        val file = downloadToCache(
            url = url,
            fileName = chatMediaFileName(trimmed, isVideo),
            urlResolver = resolver,
        ) ?: return null
        return FileSource(file)
    }

    suspend fun downloadToCache(
        url: String,
        fileName: String,
        urlResolver: suspend (String) -> String?,
    ): File? = fileCache.loadImage(
        path = null,
        rawUrl = url,
        remoteRef = url,
        fileName = fileName,
        urlResolver = urlResolver,
    ).getOrNull()

    suspend fun saveImageToGallery(
        raw: String?,
        resolver: suspend (String) -> String?,
    ): Boolean {
        // An unresolvable ref returns false without touching storage, and the copy runs on
        // Dispatchers.IO.
        val source = resolveFile(raw, resolver, isVideo = false) ?: return false
        return withContext(Dispatchers.IO) {
            saveImageToGalleryWithContext(context, source)
        }
    }

    suspend fun saveVideoToGallery(
        raw: String?,
        resolver: suspend (String) -> String?,
    ): Boolean {
        // isVideo gives a ref with no extension an .mp4 name.
        val source = resolveFile(raw, resolver, isVideo = true) ?: return false
        return withContext(Dispatchers.IO) {
            saveMediaToGallery(context, source, isVideo = true)
        }
    }

    companion object {
        val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif")
        val videoExtensions = setOf("mp4", "mov", "mkv", "3gp", "webm")

        /**
         * The extension is taken after the last dot and cut at '?', so "a/b.PNG?x=1" gives "png"
         * and the name "chat_media_<millis>.png". A missing or unknown extension falls back to mp4
         * or jpg. "v.mp4?t=1.5" yields "5", which also falls back.
         */
        fun chatMediaFileName(rawRef: String, isVideo: Boolean): String {
            val ext = rawRef.substringAfterLast('.', "").substringBefore('?').trim().lowercase(Locale.ROOT)
            val resolved = when {
                ext in imageExtensions || ext in videoExtensions -> ext
                isVideo -> "mp4"
                else -> "jpg"
            }
            return "chat_media_${System.currentTimeMillis()}.$resolved"
        }
    }
}
