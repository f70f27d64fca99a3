/*
 * Turns a requested trim range and its text overlays into a result URI. It either returns the
 * source unchanged or writes a new MP4 file in the cache directory.
 */
package app.chat.edit

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class TrimVideoJob(
    private val startMs: Long,
    private val endMs: Long,
    private val durationMs: Long,
    private val context: Context,
    private val uri: Uri,
    private val targetSpec: ExportCanvasSpec,
    private val segments: List<TextOverlaySpec>,
    private val progress: (Int) -> Unit,
) {
    suspend operator fun invoke(): Result<Uri> {
        val appContext = context.applicationContext
        val safeStart = startMs.coerceAtLeast(0L)
        // The end is clamped to the duration and kept at least 1 ms past the start. With start
        // 3000 and end 2000, the end becomes 3001.
        val safeEnd = endMs.coerceAtMost(durationMs).coerceAtLeast(safeStart + 1L)
        // The range counts as untrimmed when it covers the whole video. With start -500, end 12000
        // and a duration of 10000, it clamps to 0..10000.
        val noTrim = safeStart <= 0L && safeEnd >= durationMs
        // Segments with blank text are dropped. If every segment is blank, the job takes the plain
        // trim path.
        val validSegments = segments.filter { !it.text.isBlank() }
        val hasTextOverlay = validSegments.isNotEmpty()
        if (noTrim && !hasTextOverlay) {
            VideoTrimmer.reportProgress(100, progress)
            // Nothing needs re-encoding here, so the original URI is returned and progress jumps
            // straight to 100.
            return Result.success(uri)
        }

        VideoTrimmer.reportProgress(0, progress)
        // The timestamp in the file name keeps successive exports apart in the cache directory.
        val outputFile = File(appContext.cacheDir, "chat_video_edit_${System.currentTimeMillis()}.mp4")

        return runCatching {
            if (hasTextOverlay) {
                withContext(Dispatchers.Main.immediate) {
                    ExportSegmentsJob(appContext, uri, safeStart, safeEnd, validSegments, targetSpec, outputFile, progress).run()
                }
            } else {
                val trimmed = VideoTrimmer.trimToFile(appContext, uri, safeStart, safeEnd, outputFile.absolutePath, progress)
                // When the direct trim fails, the partial file is deleted and the job falls back
                // to a full export to the same path, run on the main dispatcher.
                if (!trimmed) {
                    outputFile.delete()
                    withContext(Dispatchers.Main.immediate) {
                        ExportSingleJob(appContext, uri, safeStart, safeEnd, outputFile, progress).run()
                    }
                }
            }
            // A missing or zero-length file throws IllegalStateException. runCatching turns that
            // into a failed Result.
            check(outputFile.exists() && outputFile.length() > 0L) { "Video edit output is empty" }
            VideoTrimmer.reportProgress(100, progress)
            Uri.fromFile(outputFile)
        }.onFailure {
            // On any failure the output file is removed, so no partial file stays in the cache.
            outputFile.delete()
        }
    }
}
