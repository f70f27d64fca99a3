/*
 * Uploads a local file or content URI to OSS and reports the outcome as a Result. Every public
 * upload overload wraps its argument in an OssUploadSource and funnels into uploadSource, which
 * switches to Dispatchers.IO before handing off to ossUploadCoroutine. buildObjectKey chooses the
 * key from the STS data. putObject turns the SDK's callback-based asyncPutObject into a suspending
 * call and cancels the SDK task if the coroutine is cancelled.
 */
package app.oss

import android.content.Context
import android.net.Uri
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.ixrivel.core.oss.model.OssStsTokenData
import com.ixrivel.core.oss.model.OssUploadDir
import com.ixrivel.core.oss.model.OssUploadResult
import com.ixrivel.core.oss.model.OssUploadSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.UUID

class OssUploader(
    internal val appContext: Context,
    internal val stsTokenRepository: StsRepository,
) {
    suspend fun uploadSource(
        dir: OssUploadDir,
        source: OssUploadSource,
        progressCallback: ((Int) -> Unit)? = null,
    ): Result<OssUploadResult> {
        // Suspends the caller on the IO dispatcher until ossUploadCoroutine produces its Result.
        return withContext(Dispatchers.IO) {
            ossUploadCoroutine(this, source, dir, progressCallback)
        }
    }

    /**
     * This content-URI overload passes no progress callback, so progress is not reported through
     * it.
     */
    @JvmName("uploadSource")
    suspend fun uploadSource(dir: OssUploadDir, uri: Uri, extensionHint: String? = null): Result<OssUploadResult> =
        uploadSource(dir, OssUploadSource.ContentUri(uri, extensionHint))

    @JvmName("uploadLocalFile")
    suspend fun uploadLocalFile(
        dir: OssUploadDir,
        path: String,
        extensionHint: String? = null,
        progressCallback: ((Int) -> Unit)? = null,
    ): Result<OssUploadResult> =
        uploadSource(
            dir = dir,
            source = OssUploadSource.LocalPath(path = path, preferredExtension = extensionHint),
            progressCallback = progressCallback,
        )

    /**
     * Same as uploadLocalFile under another name; the arguments pass through unchanged.
     */
    suspend fun uploadFile(
        dir: OssUploadDir,
        path: String,
        extensionHint: String? = null,
        progressCallback: ((Int) -> Unit)? = null,
    ): Result<OssUploadResult> = uploadLocalFile(dir, path, extensionHint, progressCallback)

    @JvmName("uploadContentUri")
    suspend fun uploadContentUri(
        dir: OssUploadDir,
        uri: Uri,
        extensionHint: String? = null,
        progressCallback: ((Int) -> Unit)? = null,
    ): Result<OssUploadResult> =
        uploadSource(
            dir = dir,
            source = OssUploadSource.ContentUri(uri = uri, preferredExtension = extensionHint),
            progressCallback = progressCallback,
        )

    /**
     * A non-blank objectKey from the STS data wins, and fileName is used only as an extension to
     * add or swap in; otherwise a unique name is generated under dirPath.
     */
    internal fun buildObjectKey(
        data: OssStsTokenData,
        fileName: String,
    ): String {
        val fixedObjectKey = data.objectKey?.trim().orEmpty()
        if (fixedObjectKey.isNotEmpty()) {
            // fileName is treated as an extension here, so ".png" and "png" both give "png".
            val fileExt = fileName.trim().removePrefix(".")
            if (fileExt.isBlank()) return fixedObjectKey

            // No extension in the last path segment: append one
            val fileNameDotIndex = fixedObjectKey.lastIndexOf('.')
            val slashIndex = fixedObjectKey.lastIndexOf('/')
            // A dot at or before the last slash belongs to a directory: for "a.b/file" the dot is
            // at 1 and the slash at 3, giving "a.b/file.png"; with neither character present, -1
            // <= -1 also appends.
            if (fileNameDotIndex <= slashIndex) {
                return "$fixedObjectKey.$fileExt"
            }

            // Replace generic binary extensions with the real one
            val currentExt = fixedObjectKey.substring(fileNameDotIndex + 1)
            // Only a generic bin or octet-stream extension is swapped, case-insensitively:
            // "up/f.BIN" with "png" becomes "up/f.png", while "up/f.jpg" stays as it is.
            if (!currentExt.equals(fileExt, ignoreCase = true) &&
                (currentExt.equals("bin", ignoreCase = true) || currentExt.equals("octet-stream", ignoreCase = true))
            ) {
                return fixedObjectKey.substring(0, fileNameDotIndex + 1) + fileExt
            }

            return fixedObjectKey
        }

        // A dirPath of "/img/" becomes "img", and an empty fileName defaults the extension to jpg,
        // giving "img/<millis>_<uuid>.jpg"; an empty dirPath yields the bare name.
        val normalizedDirPath = data.dirPath.trim().trim('/')
        val ext = fileName.trim().removePrefix(".").ifEmpty { "jpg" }

        val date = System.currentTimeMillis()
        val name = "${date}_${UUID.randomUUID()}.$ext"
        return if (normalizedDirPath.isEmpty()) name else "$normalizedDirPath/$name"
    }

    /**
     * Builds a fresh OSSClient from the temporary STS credentials on every call, then uploads one
     * file to the STS bucket.
     */
    internal suspend fun putObject(
        sts: OssStsTokenData,
        objectKey: String,
        absolutePath: String,
        onProgress: ((Int) -> Unit)?,
    ): Result<String> = suspendCancellableCoroutine { continuation ->
        val credentialProvider = OSSStsTokenCredentialProvider(
            sts.accessKeyId,
            sts.accessKeySecret,
            sts.securityToken,
        )

        // Timeouts are in milliseconds, 15 s each, with at most two concurrent requests per
        // client.
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 2
        }

        // The client expects a bare host: strip the scheme and any path
        val oss = OSSClient(
            appContext,
            sts.endpoint.trim()
                .let {
                    when {
                        it.startsWith("https://", ignoreCase = true) -> it.substring(8)
                        it.startsWith("http://", ignoreCase = true) -> it.substring(7)
                        else -> it
                    }
                }
                .substringBefore('/'),
            credentialProvider,
            conf
        )

        val put = PutObjectRequest(sts.bucketName, objectKey, absolutePath)

        // The progress listener and PutObjectCallback both get onProgress; the callback also
        // receives the continuation and objectKey.
        put.progressCallback = UploadProgressListener(onProgress)
        val task = oss.asyncPutObject(
            put,
            PutObjectCallback(onProgress, continuation, objectKey)
        )
        // Cancelling the coroutine cancels the SDK upload task, so the upload does not keep
        // running without a waiting caller.
        continuation.invokeOnCancellation { task.cancel() }
    }

    companion object {
        /**
         * Static entry point for Java callers that only delegates to the instance putObject, so
         * the same suspension and cancellation behaviour applies.
         */
        @JvmStatic
        @JvmName("putObject")
        suspend fun putObject(uploader: OssUploader, sts: OssStsTokenData, objectKey: String, absolutePath: String, onProgress: ((Int) -> Unit)?): Result<String> =
            uploader.putObject(sts, objectKey, absolutePath, onProgress)
    }
}
