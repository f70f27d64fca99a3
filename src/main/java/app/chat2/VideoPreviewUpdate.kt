/*
 * Builds a local preview for an outgoing video message and passes it to the IM service. A source
 * URI is chosen from the enqueue record's local path and resolved to a file through the cover
 * extractor. Width and height are then settled, thumbnail bytes are generated from the file, and
 * updateOutgoingVideoLocalPreview receives the result. If no file can be resolved, nothing is
 * updated.
 */
package app.chat2

import android.net.Uri
import androidx.core.net.toUri
import com.ixrivel.service.im.api.OutgoingVideoEnqueue
import app.chat.media.MediaFileUtils
import java.io.File

suspend fun ChatDetailViewModel.videoPreviewUpdate(
    messageId: String,
    videoUri: Uri,
    enqueue: OutgoingVideoEnqueue
) {
    val localPath = enqueue.localPath
    val durationMs = enqueue.durationMs
    val width = enqueue.width
    val height = enqueue.height
    val sourceUri = when {
        localPath.startsWith("content://") || localPath.startsWith("file://") ->
            localPath.toUri()

        localPath.startsWith("/") -> {
            File(localPath).toUri()
        }

        else -> videoUri
    }
    // Tries sourceUri, then videoUri, then a resolved filesystem path, and returns early when all
    // three yield null.
    val file = run {
        val extractor = uploadCoordinator.videoCoverExtractor
        extractor.fileForUri(sourceUri)
            ?: extractor.fileForUri(videoUri)
            ?: MediaFileUtils.resolveFilePath(
                appContext,
                videoUri
            )?.let { extractor.fileForPath(it) }
    } ?: return

    // The enqueue dimensions are used only when both are positive; otherwise the file path is
    // probed, then the URI, then the file is read as an image.
    val (value, value2) = if (width != null && width > 0 && height != null && height > 0) {
        Pair(width, height)
    } else {
        val fromPath = if (sourceUri.scheme?.lowercase() == "file") {
            sourceUri.path?.trim()?.takeIf { it.isNotEmpty() }?.let { p ->
                MediaFileUtils.getVideoSizeFromPath(p)
                    .takeIf { it.first != null && it.second != null && it.first!! > 0 && it.second!! > 0 }
            }
        } else {
            null
        }
        when {
            fromPath != null -> Pair(fromPath.first, fromPath.second)
            else -> {
                val size = MediaFileUtils.getVideoSize(appContext, sourceUri)
                val w = size.first
                val h = size.second
                if (w != null && h != null && w > 0 && h > 0) {
                    Pair(w, h)
                } else {
                    MediaFileUtils.readImageSize(file.absolutePath).let { Pair(it.first, it.second) }
                }
            }
        }
    }
    val thumbBytes = MediaFileUtils.instance.generateThumbnail(
        appContext, file.absolutePath
    )
    imService.updateOutgoingVideoLocalPreview(
        messageId,
        file.absolutePath,
        durationMs,
        value,
        value2,
        thumbBytes
    )
}
