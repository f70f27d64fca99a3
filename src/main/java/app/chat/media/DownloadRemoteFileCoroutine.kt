/*
 * Fetches a remote reference into its cache file while reporting progress, and wraps everything in
 * a Result so every thrown error becomes a failure. It first returns an existing local file or a
 * non-empty cached copy. Otherwise it resolves non-http or private refs through urlResolver,
 * streams the body into a .part sibling and renames that onto the target.
 */
package app.chat.media

import app.oss.OssAccessHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Request

/**
 * 非 http(s) 或私有 ref 会先经 [urlResolver] 解析为 URL 再下载；普通 http(s) 直接下载。
 * 下载进度（0–100）通过 [onProgress] 回调。
 */
internal suspend fun CacheFileResolver.downloadRemoteFile(
    path: String?,
    remoteRef: String,
    fileName: String,
    cacheKey: String,
    urlResolver: suspend (String) -> String?,
    onProgress: suspend (Int) -> Unit,
): Result<File> = runCatching {
    findLocalFile(path, remoteRef)?.let { return@runCatching it }
    cacheFileFor(remoteRef, fileName, cacheKey)
        .takeIf { it.isFile && it.length() > 0L }
        ?.let { return@runCatching it }
    var url = remoteRef.trim()
    if (url.isEmpty()) throw IOException("empty remote ref")
    if (!OssAccessHelper.isHttpUrl(url) || OssAccessHelper.isPrivateRef(url)) {
        url = urlResolver(url)?.trim().orEmpty()
        if (url.isEmpty()) throw IOException("failed to resolve url")
    }
    val target = cacheFileFor(remoteRef, fileName, cacheKey)
    target.parentFile?.mkdirs()
    // A stale or empty target is removed so the final rename and size check only see this
    // download.
    if (target.exists()) target.delete()
    val partial = File(target.path + ".part")
    val request = Request.Builder()
        .url(url)
        .method("GET", null)
        .build()
    httpClient.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
        val body = response.body ?: throw IOException("empty body")
        // contentLength is -1 when the size is unknown, and then progress stays 0 until the
        // closing 100. With a total of 10000, it reports 40 after 4096 bytes.
        val total = body.contentLength()
        var written = 0L
        onProgress(0)
        FileOutputStream(partial).use { output ->
            body.byteStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    written += read
                    val percent = if (total > 0L) {
                        (written * 100 / total).toInt().coerceIn(0, 100)
                    } else {
                        0
                    }
                    onProgress(percent)
                }
            }
        }
        // The rename happens only after the stream is closed, so the target never holds a partial
        // download.
        if (!partial.renameTo(target)) throw IOException("download failed")
        onProgress(100)
    }
    target.takeIf { it.isFile && it.length() > 0L } ?: throw IOException("download failed")
}
