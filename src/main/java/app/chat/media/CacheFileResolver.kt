package app.chat.media

import android.content.Context
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import app.oss.OssAccessHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Resolves chat files to local files.
 *
 * Cached copies live at `{cacheDir}/im_files/{md5(key)}/{fileName}`.
 */
class CacheFileResolver(val context: Context) {

    companion object {
        /**
         * Resolve local file path without network download.
         * Returns [File] if [localPath] or a [url] points to an existing on-disk file, null otherwise.
         */
        @JvmStatic
        fun resolveLocalFile(localPath: String?, url: String?): File? {
            localPath?.trim()?.takeIf { it.isNotEmpty() }?.let { path ->
                if (!path.startsWith("content://", ignoreCase = true)) {
                    MediaFileUtils.normalizeLocalPath(path)?.let { p ->
                        val f = File(p)
                        if (!p.startsWith("content://", ignoreCase = true)) {
                            // A zero-length file is treated as absent, so the url is tried next.
                            if (f.isFile && f.length() > 0) return f
                        }
                    }
                }
            }
            url?.trim()?.takeIf { it.isNotEmpty() }?.let { u ->
                val t = u.trim()
                val looksLikePath = t.startsWith("file://", ignoreCase = true) ||
                        t.startsWith("content://", ignoreCase = true) ||
                        (t.startsWith("/") && !t.startsWith("//"))
                if (looksLikePath && !u.startsWith("content://", ignoreCase = true)) {
                    MediaFileUtils.normalizeLocalPath(u)?.let { p ->
                        if (p.startsWith("content://", ignoreCase = true)) return@let
                        val f = File(p)
                        if (f.isFile && f.length() > 0) return f
                    }
                }
            }
            // Null tells the caller to use the cache or download.
            return null
        }
    }

    /** HTTP client used for downloads, created on first use. */
    val httpClient: OkHttpClient by lazy { OkHttpClient() }

    /** [resolveLocalFile] as the download path and the audio preview call it. */
    fun findLocalFile(localPath: String?, url: String?): File? = resolveLocalFile(localPath, url)

    /**
     * Cache location for a file: the directory is the MD5 of [fileKey] (or of [url] when the key is blank),
     * the name is the last path segment of [fileName] with characters unsafe in file names replaced by `_`.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun cacheFileFor(url: String, fileName: String, fileKey: String): File {
        // A blank key falls back to the url, so every keyless request for the same url shares one
        // directory.
        val baseName = fileKey.trim().ifEmpty { url.trim() }
        val md5 = MessageDigest.getInstance("MD5")
            .digest(baseName.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
        // Example: "a/b\\c.pdf" gives "c.pdf". "docs/" gives an empty segment, which becomes
        // "file" below.
        val lastSegment = fileName.trim().ifEmpty { "file" }
            .substringAfterLast('/')
            .substringAfterLast('\\')
        // Example: "x:y?.txt" becomes "x_y_.txt".
        val safeName = Pattern.compile("[\\\\/:*?\"<>|]").matcher(lastSegment).replaceAll("_")
            .ifEmpty { "file" }
        // The directory name is always 32 lowercase hex characters.
        return File(File(context.cacheDir, "im_files"), "$md5/$safeName")
    }

    /**
     * Returns the local file for [localPath] / [url] if one exists, else the cached copy,
     * downloading it first when it is not cached yet. Runs on [Dispatchers.IO].
     */
    suspend fun loadFile(
        url: String,
        fileName: String,
        fileKey: String,
        localPath: String?,
        onProgress: (Long, Long) -> Unit,
        onDownloaded: suspend (File) -> Unit = {},
    ): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            // A local hit skips the network, so neither onProgress nor onDownloaded is called.
            resolveLocalFile(localPath, url)?.let { return@runCatching it }

            val targetFile = cacheFileFor(url, fileName, fileKey)
            // An empty cached file counts as missing and is fetched again.
            if (!targetFile.isFile || targetFile.length() <= 0L) {
                // The mkdirs result is not checked. A failure shows up when the output stream
                // opens and ends up in the Result.
                targetFile.parentFile?.mkdirs()
                val request = Request.Builder().url(url).build()
                try {
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body ?: throw IOException("Empty response body")
                    // This is -1 when the server sends no length, and that value reaches
                    // onProgress unchanged.
                    val total = body.contentLength()
                    body.byteStream().use { input ->
                        targetFile.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var written = 0L
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                written += read
                                // Runs on the IO dispatcher once per chunk. UI work needs a thread
                                // switch.
                                onProgress(written, total)
                            }
                        }
                    }
                }
                } catch (e: Throwable) {
                    // A partial copy must not be taken as complete on the next call.
                    targetFile.delete()
                    throw e
                }
                // Called only after a fresh download, never for cached or local hits.
                onDownloaded(targetFile)
            }
            targetFile
        }
    }

    /**
     * Image (or other media) for [path] / [rawUrl]: the local file if one exists, else the cached copy
     * keyed by [remoteRef], downloaded first when missing ([onProgress] gets written/total bytes). A plain http(s) [rawUrl] is fetched as is;
     * any other ref is fetched from the URL [urlResolver] gives for [remoteRef].
     */
    @JvmName("loadImage")
    suspend fun loadImage(
        path: String?,
        rawUrl: String,
        remoteRef: String,
        fileName: String,
        onProgress: (Long, Long) -> Unit = { _, _ -> },
        urlResolver: suspend (String) -> String?,
    ): Result<File> {
        resolveLocalFile(path, rawUrl)?.let { return Result.success(it) }
        val url = if (OssAccessHelper.isHttpUrl(rawUrl)) {
            rawUrl
        } else {
            urlResolver(remoteRef)?.trim().orEmpty()
        }
        if (url.isEmpty()) return Result.failure(IOException("No download URL for $remoteRef"))
        return loadFile(
            url = url,
            fileName = fileName,
            fileKey = remoteRef,
            localPath = path,
            onProgress = onProgress,
        )
    }
}
