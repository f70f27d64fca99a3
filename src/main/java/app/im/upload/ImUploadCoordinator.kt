/*
 * Uploads chat media to object storage and turns the storage result into an UploadResult carrying
 * dimensions, size, MIME type and name. doUpload takes a local path and doUploadUri a content uri;
 * both pick a storage directory from the kind, report progress through emitProgress, and hand the
 * storage Result to toUploadResult. For images from a uri, bounds still missing after that step
 * are read from the content stream. sendImages and sendVideos run the uri path once per item
 * against the realtime service, and uploadByPath and uploadByUri narrow the result to the success
 * type.
 */
package app.im.upload

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import app.common.ImageUtils
import app.log.Logger2
import app.oss.OssUploader
import com.ixrivel.core.oss.model.OssUploadDir
import com.ixrivel.core.oss.model.OssUploadResult
import com.ixrivel.core.oss.model.OssUploadSource
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.api.ImUploadProgress
import com.ixrivel.service.im.api.UploadResult
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow

class ImUploadCoordinator(
    private val appContext: Context,
    private val ossUploadManager: OssUploader,
    val videoCoverExtractor: VideoCoverExtractor
) {
    /**
     * Events go out through tryEmit, so once subscribers exist and 32 events are already buffered
     * a new event is dropped instead of suspending the uploader; with no subscribers each event is
     * discarded.
     */
    private val progressEvents = MutableSharedFlow<ImUploadProgress>(extraBufferCapacity = 32)

    suspend fun doUpload(
        path: String,
        kind: String,
        fileName: String? = null,
        mimeType: String? = null,
        duration: Long? = null,
        size: Long? = null,
        onProgress: ((Int) -> Unit)?
    ): UploadResult {
        val dir = uploadDirFor(kind)
        Logger2.log("ImUploadCoordinator", "doUpload kind=$kind uploadDir=${dir.dirPath} path=$path")
        // Progress 0 is reported before the storage call starts, so listeners see the upload begin
        // before any storage callback.
        emitProgress(0, path, onProgress)
        // The storage call yields a Result, which toUploadResult folds into Success or Failure.
        val result = ossUploadManager.uploadFile(dir, path, null) { progress ->
            emitProgress(progress, path, onProgress)
        }
        return toUploadResult(result, kind, path, fileName, mimeType, duration, size)
    }

    suspend fun doUploadUri(
        uri: Uri,
        kind: String,
        fileName: String? = null,
        mimeType: String? = null,
        duration: Long? = null,
        size: Long? = null,
        onProgress: ((Int) -> Unit)?
    ): UploadResult {
        val dir = uploadDirFor(kind)
        val uriString = uri.toString()
        Logger2.log("ImUploadCoordinator", "doUploadUri kind=$kind uploadDir=${dir.dirPath} uri=$uriString")
        emitProgress(0, uriString, onProgress)
        val result = ossUploadManager.uploadSource(dir, OssUploadSource.ContentUri(uri)) { progress ->
            emitProgress(progress, uriString, onProgress)
        }
        // toUploadResult looks this name up as a local file, so its file-based bounds and size
        // fallbacks apply only if it happens to name one; the stream decode below covers image
        // bounds.
        val name = uri.lastPathSegment ?: uriString
        val uploadResult = toUploadResult(result, kind, name, fileName, mimeType, duration, size)
        if (kind == "image" && uploadResult is UploadResult.Success) {
            val width = uploadResult.width
            val height = uploadResult.height
            // Bounds already known from toUploadResult are kept and the stream is never opened.
            if (width != null && width > 0 && height != null && height > 0) {
                return uploadResult
            }
            // The content uri has no local file, so read the image bounds from the stream instead
            val (decodedWidth, decodedHeight) = runCatching {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                val stream = appContext.contentResolver.openInputStream(uri)
                    ?: return@runCatching Pair<Int?, Int?>(null, null)
                stream.use { BitmapFactory.decodeStream(it, null, options) }
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // The raw decoded bounds are passed with the orientation read from the uri to
                    // ImageUtils.orientedSize.
                    ImageUtils.orientedSize(outWidth, outHeight, ImageUtils.readOrientation(appContext, uri))
                } else {
                    Pair<Int?, Int?>(null, null)
                }
            }.getOrDefault(Pair(null, null))
            if (decodedWidth != null && decodedHeight != null) {
                return uploadResult.copy(width = decodedWidth, height = decodedHeight)
            }
        }
        return uploadResult
    }

    /**
     * Each image shows at once as an outgoing message holding its uri, is uploaded, and is then
     * sent with the uploaded url; a failed upload marks that message failed.
     */
    suspend fun sendImages(imService: IImRealtimeService, conversationId: String, uris: List<Uri>) {
        // Items are handled one at a time: each upload finishes before the next message is
        // enqueued, and a failed item does not stop the rest.
        for (uri in uris) {
            // The message is enqueued with only the uri string before uploading; with a null
            // progress callback, progress reaches only progressEvents.
            val clientMsgId = imService.enqueueOutgoingImage(conversationId, uri.toString(), null, null)
            when (val result = doUploadUri(uri, "image", onProgress = null)) {
                is UploadResult.Success -> imService.completeOutgoingImage(clientMsgId, result.url, result.width, result.height)
                is UploadResult.Failure -> imService.markOutboundFailed(clientMsgId)
            }
        }
    }

    /** As [sendImages], for videos. */
    suspend fun sendVideos(imService: IImRealtimeService, conversationId: String, uris: List<Uri>) {
        for (uri in uris) {
            // The video message starts with an empty cover; on completion it gets the result's
            // cover url, or empty if there is none.
            val clientMsgId = imService.enqueueOutgoingVideo(conversationId, uri.toString(), "", null)
            when (val result = doUploadUri(uri, "video", onProgress = null)) {
                is UploadResult.Success -> imService.completeOutgoingVideo(clientMsgId, result.url, result.coverUrl.orEmpty(), result.durationMs)
                is UploadResult.Failure -> imService.markOutboundFailed(clientMsgId)
            }
        }
    }

    /**
     * The cast yields null for UploadResult.Failure, so callers of this and uploadByUri lose the
     * failure message and cause.
     */
    suspend fun uploadByPath(path: String, kind: String, fileName: String? = null, mimeType: String? = null, durationMs: Long? = null, sizeBytes: Long? = null, callback: ((Int) -> Unit)?): RemoteStoredFile? =
        doUpload(path, kind, fileName, mimeType, durationMs, sizeBytes, callback) as? RemoteStoredFile

    suspend fun uploadByUri(uri: Uri, kind: String, fileName: String? = null, mimeType: String? = null, durationMs: Long? = null, sizeBytes: Long? = null, callback: ((Int) -> Unit)?): RemoteStoredFile? =
        doUploadUri(uri, kind, fileName, mimeType, durationMs, sizeBytes, callback) as? RemoteStoredFile

    /**
     * The caller's callback runs first and synchronously, on the thread the storage progress
     * callback runs on.
     */
    fun emitProgress(progress: Int, path: String, onProgress: ((Int) -> Unit)?) {
        onProgress?.invoke(progress)
        progressEvents.tryEmit(ImUploadProgress(path, progress))
    }

    private fun toUploadResult(
        result: Result<OssUploadResult>,
        kind: String,
        path: String,
        fileName: String?,
        mimeType: String?,
        duration: Long?,
        size: Long?
    ): UploadResult = result.fold(
        onSuccess = { ossResult ->
            val (width, height) = if (kind == "image") {
                // The path is trimmed before lookup, and a blank path or one that is not an
                // existing file gives null bounds without decoding.
                val trimmedPath = path.trim()
                if (trimmedPath.isEmpty() || !File(trimmedPath).isFile) {
                    Pair<Int?, Int?>(null, null)
                } else {
                    runCatching {
                        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                        // With inJustDecodeBounds only the header is read and no bitmap is
                        // allocated; outWidth and outHeight stay non-positive when the file cannot
                        // be decoded.
                        BitmapFactory.decodeFile(trimmedPath, options)
                        val outWidth = options.outWidth
                        val outHeight = options.outHeight
                        if (outWidth > 0 && outHeight > 0) {
                            // A missing orientation tag reads as 0 and keeps the decoded order; a
                            // 4000 by 3000 file tagged 6, for example, is reported as 3000 by
                            // 4000.
                            val orientation = ExifInterface(trimmedPath)
                                .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                            // EXIF orientations 5 to 8 are turned by 90 degrees, so width and height swap
                            if (orientation != 5 && orientation != 6 && orientation != 7 && orientation != 8) {
                                Pair<Int?, Int?>(outWidth, outHeight)
                            } else {
                                Pair<Int?, Int?>(outHeight, outWidth)
                            }
                        } else {
                            Pair<Int?, Int?>(null, null)
                        }
                    }.getOrDefault(Pair(null, null))
                }
            } else {
                Pair<Int?, Int?>(null, null)
            }
            UploadResult.Success(
                ossResult.objectKey,
                ossResult.objectKey,
                width,
                height,
                duration,
                size = size ?: File(path).takeIf { it.isFile }?.length(),
                mime = mimeType,
                name = fileName
            )
        },
        onFailure = { error ->
            val message = error.message?.trim().orEmpty()
            UploadResult.Failure(message.ifEmpty { "upload_failed" }, error)
        }
    )

    /**
     * Matching is exact and case-sensitive: "voice", "file" and any unknown kind, even "Image",
     * land in the chat file directory.
     */
    private fun uploadDirFor(kind: String): OssUploadDir = when (kind) {
        "emoji" -> OssUploadDir.SOCIAL_CHAT_EMOJI
        "image" -> OssUploadDir.SOCIAL_CHAT_IMAGE
        "video" -> OssUploadDir.SOCIAL_CHAT_VIDEO
        "file", "voice" -> OssUploadDir.SOCIAL_CHAT_FILE
        else -> OssUploadDir.SOCIAL_CHAT_FILE
    }
}

/** An uploaded file as the upload coroutines hand it back. */
typealias RemoteStoredFile = UploadResult.Success
