/*
 * Bakes a colour filter into a video by resolving the source to a local file and then running a
 * Media3 Transformer export to an H.264 mp4 in the cache directory. export runs on the main
 * thread, and the content copy is made on the IO dispatcher through FeedPublishVideoInputResolver.
 * transcodeWithFilter turns the listener-based export into a suspending call that resumes on
 * completion or error, and it passes coroutine cancellation on to the transformer. After a
 * filtered export, whether it succeeds or fails, the temporary input copy is released through
 * cleanupIfTemp.
 */
package com.ixrivel.feature.feed.data

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.opengl.Matrix
import androidx.annotation.OptIn
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.GlUtil
import androidx.media3.common.util.UnstableApi
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import com.ixrivel.feature.feed.model.FeedPublishCameraFilter
import androidx.media3.effect.RgbFilter
import androidx.media3.effect.RgbMatrix
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 将拍摄/选择的视频按 [FeedPublishCameraFilter] 烘焙为发布稿，输出独立缓存文件（mp4）。
 */
object FeedPublishVideoFilterExporter {
    suspend fun export(
        context: Context,
        sourceUri: Uri,
        filter: FeedPublishCameraFilter,
    ): Result<Uri> =
        withContext(Dispatchers.Main.immediate) {
            val appContext = context.applicationContext
            // Any failure to resolve the input is returned as Result.failure instead of being
            // thrown.
            val resolvedSource = runCatching {
                withContext(Dispatchers.IO) {
                    FeedPublishVideoInputResolver.resolve(appContext, sourceUri)
                }
            }.getOrElse { error -> return@withContext Result.failure(error) }
            // With NONE there is no transcoding, so the caller gets the resolved URI itself; for a
            // content URI this is the cache copy, which is still registered as temporary.
            if (filter == FeedPublishCameraFilter.NONE) {
                return@withContext Result.success(resolvedSource)
            }

            val outputFile =
                File(appContext.cacheDir, "feed_filtered_${System.currentTimeMillis()}.mp4")
            runCatching {
                transcodeWithFilter(appContext, resolvedSource, filter, outputFile.absolutePath)
                // A completion that leaves a missing or zero-byte file still counts as a failure;
                // the IllegalStateException is caught by runCatching.
                check(outputFile.exists() && outputFile.length() > 0L) {
                    "Filtered video output is empty"
                }
                // The input copy is deleted only after the output has been verified.
                FeedPublishVideoInputResolver.cleanupIfTemp(resolvedSource)
                Uri.fromFile(outputFile)
            }.onFailure {
                // This removes any partial output so that failed exports leave nothing in the
                // cache.
                outputFile.delete()
                FeedPublishVideoInputResolver.cleanupIfTemp(resolvedSource)
            }
        }

    /**
     * Transformer is bound to the looper of the thread that builds it, which here is the main
     * thread set by export, and its listener callbacks arrive on that thread.
     */
    @OptIn(UnstableApi::class)
    private suspend fun transcodeWithFilter(
        context: Context,
        sourceUri: Uri,
        filter: FeedPublishCameraFilter,
        outputPath: String,
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        val transformer =
            Transformer.Builder(context)
                .setVideoMimeType(MimeTypes.VIDEO_H264)
                .build()

        val callback =
            object : Transformer.Listener {
                override fun onCompleted(
                    composition: Composition,
                    exportResult: ExportResult,
                ) {
                    transformer.removeListener(this)
                    // The isActive guard stops a resume on a continuation that has already been
                    // cancelled.
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }

                override fun onError(
                    composition: Composition,
                    exportResult: ExportResult,
                    exportException: ExportException,
                ) {
                    transformer.removeListener(this)
                    if (continuation.isActive) {
                        continuation.resumeWithException(exportException)
                    }
                }
            }

        transformer.addListener(callback)
        // Cancelling the coroutine stops the export, and removing the listener means no late
        // callback reaches the finished continuation.
        continuation.invokeOnCancellation {
            transformer.cancel()
            transformer.removeListener(callback)
        }

        val mediaItem = MediaItem.fromUri(sourceUri)

        // 源视频没有音轨时去掉音频，避免导出失败。
        val effects =
            Effects(
                listOf(),
                listOf(toVideoEffect(filter)),
            )
        // The first Effects list is for audio processors and is empty; the second list holds the
        // single video effect.
        val editedMediaItem =
            EditedMediaItem.Builder(mediaItem)
                .setRemoveAudio(!hasAudioTrack(context, sourceUri))
                .setEffects(effects)
                .build()
        // start returns at once; the coroutine stays suspended until one of the listener callbacks
        // resumes it.
        transformer.start(editedMediaItem, outputPath)
    }

    /**
     * NONE throws, so callers must screen it out first, as export does.
     */
    @OptIn(UnstableApi::class)
    private fun toVideoEffect(filter: FeedPublishCameraFilter): Effect =
        when (filter) {
            FeedPublishCameraFilter.NONE -> error("No effect for NONE filter")
            FeedPublishCameraFilter.BLACK_WHITE -> RgbFilter.createGrayscaleFilter()
            // scaleM on the identity matrix scales red, green and blue by 1.08, 1.02 and 0.92, so
            // a pixel at (0.5, 0.5, 0.5) becomes (0.54, 0.51, 0.46).
            FeedPublishCameraFilter.WARM ->
                rgbMatrix(
                    GlUtil.create4x4IdentityMatrix().also { matrix ->
                        Matrix.scaleM(matrix, 0, 1.08f, 1.02f, 0.92f)
                    },
                )
            FeedPublishCameraFilter.COOL ->
                rgbMatrix(
                    GlUtil.create4x4IdentityMatrix().also { matrix ->
                        Matrix.scaleM(matrix, 0, 0.92f, 0.98f, 1.08f)
                    },
                )
            FeedPublishCameraFilter.FILM ->
                rgbMatrix(
                    GlUtil.create4x4IdentityMatrix().also { matrix ->
                        Matrix.scaleM(matrix, 0, 1.1f, 0.98f, 0.82f)
                    },
                )
        }

    /**
     * The lambda ignores the presentation time and the HDR flag, so every frame gets the same
     * matrix.
     */
    private fun rgbMatrix(matrix: FloatArray): RgbMatrix = RgbMatrix { _, _ -> matrix }

    /** 读取失败时视为没有音轨。 */
    private fun hasAudioTrack(
        context: Context,
        uri: Uri,
    ): Boolean {
        val extractor = MediaExtractor()
        return try {
            extractor.setDataSource(context, uri, null)
            (0 until extractor.trackCount).any { index ->
                val mime = extractor.getTrackFormat(index).getString(MediaFormat.KEY_MIME) ?: ""
                mime.startsWith("audio/")
            }
        } catch (e: Exception) {
            false
        } finally {
            // The extractor is released whether the probe succeeds or throws.
            extractor.release()
        }
    }
}
