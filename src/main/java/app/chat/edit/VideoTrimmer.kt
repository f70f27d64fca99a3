package app.chat.edit

import android.content.Context
import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.OptIn
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.Presentation
import androidx.media3.effect.StaticOverlaySettings
import androidx.media3.effect.TextOverlay
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import app.ui.UiActionRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

/** The chat video editor's export: a trimmed copy of the clip, re-encoded with media3 when it carries text overlays. */
object VideoTrimmer {
    val mainHandler = Handler(Looper.getMainLooper())
    private const val EXPORT_TIMEOUT_MS = 5 * 60_000L

    @JvmName("trimChatVideo")
    suspend fun trimChatVideo(
        startMs: Long,
        endMs: Long,
        durationMs: Long,
        context: Context,
        uri: Uri,
        targetSpec: ExportCanvasSpec,
        segments: List<TextOverlaySpec>,
        onProgress: (Int) -> Unit,
    ): Result<Uri> = TrimVideoJob(startMs, endMs, durationMs, context, uri, targetSpec, segments, onProgress)()

    /** Progress always reaches the caller on the main thread. */
    fun reportProgress(progress: Int, onProgress: (Int) -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) onProgress(progress) else mainHandler.post { onProgress(progress) }
    }

    /** Copies the samples of [startMs, endMs] of every track into an mp4 without re-encoding; false when that can't be done. */
    suspend fun trimToFile(context: Context, uri: Uri, startMs: Long, endMs: Long, outputPath: String, onProgress: (Int) -> Unit): Boolean =
        withContext(Dispatchers.IO) {
            val extractor = MediaExtractor()
            var muxer: MediaMuxer? = null
            try {
                extractor.setDataSource(context, uri, null)
                val mux = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4).also { muxer = it }
                val tracks = HashMap<Int, Int>()
                var maxInput = 256 * 1024
                for (i in 0 until extractor.trackCount) {
                    val format = extractor.getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME).orEmpty()
                    if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                    extractor.selectTrack(i)
                    tracks[i] = mux.addTrack(format)
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) maxInput = maxOf(maxInput, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
                if (tracks.isEmpty()) return@withContext false
                val startUs = startMs * 1000
                val endUs = endMs * 1000
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                mux.start()
                val buffer = ByteBuffer.allocate(maxInput)
                val info = MediaCodec.BufferInfo()
                var firstUs = -1L
                while (true) {
                    val size = extractor.readSampleData(buffer, 0)
                    if (size < 0) break
                    val timeUs = extractor.sampleTime
                    if (timeUs > endUs) break
                    if (firstUs < 0) firstUs = timeUs
                    val track = tracks[extractor.sampleTrackIndex]
                    if (track != null) {
                        info.set(0, size, timeUs - firstUs, extractor.sampleFlags and MediaCodec.BUFFER_FLAG_KEY_FRAME)
                        mux.writeSampleData(track, buffer, info)
                    }
                    reportProgress((((timeUs - startUs) * 100) / maxOf(1L, endUs - startUs)).toInt().coerceIn(0, 99), onProgress)
                    extractor.advance()
                }
                mux.stop()
                firstUs >= 0
            } catch (e: Exception) {
                false
            } finally {
                extractor.release()
                runCatching { muxer?.release() }
            }
        }

    /** Re-encodes [startMs, endMs] with media3, laid out on targetSpec's canvas with the text overlays; runs on the main thread. */
    @OptIn(UnstableApi::class)
    suspend fun trimAndSendSuspend(
        context: Context,
        inputUri: Uri,
        startMs: Long,
        endMs: Long,
        segments: List<TextOverlaySpec>,
        targetSpec: ExportCanvasSpec?,
        outputPath: String,
        onProgress: (Int) -> Unit,
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        val exporter = Transformer.Builder(context).build()
        val exporting = Ref.BooleanRef().apply { element = true }
        val progressHolder = ProgressHolder()
        lateinit var poll: Runnable
        poll = Runnable {
            if (!exporting.element) return@Runnable
            if (exporter.getProgress(progressHolder) == Transformer.PROGRESS_STATE_AVAILABLE) {
                reportProgress(progressHolder.progress.coerceIn(0, 99), onProgress)
            }
            mainHandler.postDelayed(poll, 200)
        }
        lateinit var listener: ExportListener
        val timeout = UiActionRunner {
            if (exporting.element) {
                exporting.element = false
                exporter.removeListener(listener)
                exporter.cancel()
                if (continuation.isActive) continuation.resumeWithException(TimeoutException("Video export timed out"))
            }
        }
        listener = ExportListener(exporting, timeout, exporter, onProgress, continuation)
        exporter.addListener(listener)
        continuation.invokeOnCancellation(CancelExportAction(exporting, timeout, exporter, listener))

        val mediaItem = MediaItem.Builder()
            .setUri(inputUri)
            .setClippingConfiguration(
                MediaItem.ClippingConfiguration.Builder().setStartPositionMs(startMs).setEndPositionMs(endMs).build()
            )
            .build()
        val videoEffects = ArrayList<Effect>()
        if (targetSpec != null) {
            videoEffects.add(Presentation.createForWidthAndHeight(1080, targetSpec.outputHeight, Presentation.LAYOUT_SCALE_TO_FIT))
        }
        if (segments.isNotEmpty()) {
            videoEffects.add(OverlayEffect(segments.map { textOverlay(it) }))
        }
        val edited = EditedMediaItem.Builder(mediaItem).setEffects(Effects(emptyList(), videoEffects)).build()
        mainHandler.postDelayed(timeout, EXPORT_TIMEOUT_MS)
        exporter.start(edited, outputPath)
        mainHandler.post(poll)
    }

    /** anchorX/anchorY place the text's centre on the frame in -1..1 (media3's frame coordinates). */
    @OptIn(UnstableApi::class)
    private fun textOverlay(spec: TextOverlaySpec): TextOverlay {
        val text = SpannableString(spec.text)
        val flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        text.setSpan(ForegroundColorSpan(spec.color), 0, text.length, flags)
        text.setSpan(AbsoluteSizeSpan(spec.textSizePx), 0, text.length, flags)
        if (spec.fontWeight == 3) text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, flags)
        val settings = StaticOverlaySettings.Builder()
            .setBackgroundFrameAnchor(spec.anchorX, spec.anchorY)
            .setRotationDegrees(spec.rotationDegrees)
            .build()
        return TextOverlay.createStaticTextOverlay(text, settings)
    }
}
