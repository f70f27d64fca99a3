/*
 * Normalizes the given cover paths, uploads the video once through the upload coordinator, then
 * sends each cover through the realtime service with the uploaded video URL and a preview size.
 * Results reach the user as toasts on the main thread, and the return value is true only when
 * every distinct cover was sent.
 */
package app.common.dialog

import android.content.Context
import app.chat.media.MediaFileUtils
import app.location2.ToastHelper
import app.im.upload.ImUploadCoordinator
import app.util3.CommonHelpers
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.api.UploadResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uploadCoverImages(
    sourceWidth: Int,
    sourceHeight: Int,
    appContext: Context,
    realtimeManager: IImRealtimeService,
    uploadCoordinator: ImUploadCoordinator,
    videoPath: String,
    imagePaths: List<String>
): Boolean {
    val mappedPaths = ArrayList<String>(imagePaths.size)
    for (path in imagePaths) {
        CommonHelpers.appendNormalized(path, mappedPaths)
    }
    // Empty and repeated paths are dropped, so ["a", "", "a"] yields a single send.
    val imagePathList = mappedPaths.filter { it.isNotEmpty() }.distinct()
    if (imagePathList.isEmpty()) {
        return false
    }
    if (videoPath.isBlank()) {
        return false
    }
    val targetWidth: Int
    val targetHeight: Int
    // A zero or negative given size, such as 0x720, falls back to the size read from the video
    // file.
    if (sourceWidth > 0 && sourceHeight > 0) {
        targetWidth = sourceWidth
        targetHeight = sourceHeight
    } else {
        val videoSize = MediaFileUtils.getVideoSizeFromPath(videoPath)
        targetWidth = videoSize.first ?: 0
        targetHeight = videoSize.second ?: 0
    }
    val videoUploadResult = uploadCoordinator.doUpload(videoPath, "image", onProgress = null)
    val uploadedVideo = when (videoUploadResult) {
        is UploadResult.Success -> videoUploadResult
        is UploadResult.Failure -> {
            withContext(Dispatchers.Main) {
                showStringRes(appContext, R.string.upload_failed, "getString(...)", appContext)
            }
            return false
        }
    }
    val uploadedVideoUrl = uploadedVideo.url
    // Dimensions reported by the upload win over the local ones.
    val previewWidth = uploadedVideo.width ?: targetWidth
    val previewHeight = uploadedVideo.height ?: targetHeight
    val hasRealtimeSocketLifecycle = Ref.BooleanRef()
    var sentCount = 0
    var denyText: String? = null
    for (coverPath in imagePathList) {
        if (realtimeManager.sendImage(coverPath, uploadedVideoUrl, previewWidth, previewHeight)) {
            ++sentCount
        } else if (realtimeManager.consumeLastPrecheckDenyMessage()?.also { denyText = it } != null) {
            hasRealtimeSocketLifecycle.element = true
        }
    }
    // Partial success counts as failure: two of three covers sent returns false.
    val sendSuccess = sentCount == imagePathList.size
    withContext(Dispatchers.Main) {
        showUploadResultToast(sendSuccess, appContext, hasRealtimeSocketLifecycle)
        // The refusal is told with the server's text, as a plain send tells it.
        if (!sendSuccess) denyText?.takeIf { it.isNotBlank() }?.let { ToastHelper.showMessage(appContext, it) }
    }
    return sendSuccess
}
