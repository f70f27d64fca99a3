/*
 * Reads a video's duration and cover frame from a content Uri for publishing video posts. Duration
 * comes from MediaMetadataRetriever metadata first and falls back to preparing a MediaPlayer when
 * that yields no positive value. Milliseconds are rounded up to whole seconds and checked against
 * the companion bounds. The cover is the sync frame nearest time zero, saved as a JPEG in the
 * cache directory. Each retriever or player is released in a finally block, and caught failures
 * become null or zero instead of exceptions.
 */
package com.ixrivel.feature.feed.data

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * 读取视频时长与封面帧，用于视频点滴发布。
 */
class FeedPublishVideoMetaReader(
    private val appContext: Context,
) {
    enum class VideoDurationValidation {
        Valid,
        TooShort,
        TooLong,
    }

    fun meetsMinimumDuration(uri: Uri): Boolean = readDurationSeconds(uri) >= MIN_DURATION_SECONDS

    /**
     * A positive knownDurationMs skips opening the file; zero or negative reads it. Example: 2500
     * ms rounds to 3 s, which is not below 3, so it is Valid.
     */
    fun validateDuration(uri: Uri, knownDurationMs: Long = 0L): VideoDurationValidation {
        val seconds = durationSecondsFromMs(knownDurationMs).takeIf { it > 0 }
            ?: readDurationSeconds(uri)
        return when {
            seconds < MIN_DURATION_SECONDS -> VideoDurationValidation.TooShort
            // With the bound at 121, a clip of 121 rounded seconds is still Valid; only 122 or
            // more is TooLong.
            seconds > MAX_DURATION_SECONDS -> VideoDurationValidation.TooLong
            else -> VideoDurationValidation.Valid
        }
    }

    /** 提取首帧作为封面；失败返回 null。 */
    fun extractCoverFile(uri: Uri): File? {
        return withRetriever(uri) { retriever ->
            val bitmap = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?: return@withRetriever null
            saveFrame(bitmap)
        }
    }

    fun readDurationSeconds(uri: Uri): Int = durationSecondsFromMs(readDurationMs(uri))

    private fun durationSecondsFromMs(ms: Long): Int {
        if (ms <= 0L) return 0
        // Rounds up to the next whole second: 120001 ms gives 121 and 1 ms gives 1.
        return ((ms + 999L) / 1000L).toInt()
    }

    private fun readDurationMs(uri: Uri): Long {
        val fromRetriever = withRetriever(uri) { retriever ->
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()
                ?.takeIf { it > 0L }
        }
        if (fromRetriever != null && fromRetriever > 0L) return fromRetriever
        // Reached when metadata is missing, unparsable, non-positive, or the retriever threw.
        return readDurationMsByMediaPlayer(uri)
    }

    private fun readDurationMsByMediaPlayer(uri: Uri): Long {
        val player = MediaPlayer()
        return try {
            player.setDataSource(appContext, uri)
            player.prepare()
            player.duration.toLong().coerceAtLeast(0L)
        } catch (_: Exception) {
            0L
        } finally {
            runCatching { player.release() }
        }
    }

    private fun <T> withRetriever(uri: Uri, block: (MediaMetadataRetriever) -> T?): T? {
        val retriever = MediaMetadataRetriever()
        return try {
            attachDataSource(retriever, uri)
            block(retriever)
        } catch (_: Exception) {
            null
        } finally {
            runCatching { retriever.release() }
        }
    }

    private fun attachDataSource(retriever: MediaMetadataRetriever, uri: Uri) {
        // The descriptor is closed by use after setDataSource returns; the Context overload runs
        // only when openFileDescriptor returns null.
        appContext.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
            retriever.setDataSource(pfd.fileDescriptor)
            return
        }
        retriever.setDataSource(appContext, uri)
    }

    private fun saveFrame(frame: Bitmap): File? {
        val out = File(appContext.cacheDir, "feed_video_cover_${UUID.randomUUID()}.jpg")
        FileOutputStream(out).use { stream ->
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 85, stream)) {
                out.delete()
                return null
            }
        }
        if (!frame.isRecycled) {
            frame.recycle()
        }
        // An empty or missing file is reported as null.
        return out.takeIf { it.isFile && it.length() > 0L }
    }

    companion object {
        const val MIN_DURATION_SECONDS: Int = 3

        const val MAX_DURATION_SECONDS: Int = 120 + 1
    }
}
