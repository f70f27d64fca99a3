/*
 * Exports the trimmed range together with its text overlay segments and the target canvas spec,
 * writing the result to the absolute path of the target file. It delegates all of this to
 * VideoTrimmer.trimAndSendSuspend and suspends until that call returns.
 */
package app.chat.edit

import android.content.Context
import android.net.Uri
import java.io.File

class ExportSegmentsJob(
    private val context: Context,
    private val uri: Uri,
    private val startMs: Long,
    private val endMs: Long,
    private val sections: List<TextOverlaySpec>,
    private val canvas: ExportCanvasSpec,
    private val target: File,
    private val progress: (Int) -> Unit,
) {
    suspend fun run() {
        VideoTrimmer.trimAndSendSuspend(
            context = context,
            inputUri = uri,
            startMs = startMs,
            endMs = endMs,
            segments = sections,
            targetSpec = canvas,
            outputPath = target.absolutePath,
            onProgress = progress,
        )
    }
}
