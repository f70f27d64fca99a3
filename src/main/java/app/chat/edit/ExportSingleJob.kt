/*
 * Exports only the trimmed range, with no overlay segments and a null canvas spec, to the target
 * file. TrimVideoJob uses it as the fallback when the direct trim to a file fails.
 */
package app.chat.edit

import android.content.Context
import android.net.Uri
import java.io.File

class ExportSingleJob(
    private val context: Context,
    private val uri: Uri,
    private val startMs: Long,
    private val endMs: Long,
    private val target: File,
    private val progress: (Int) -> Unit,
) {
    suspend fun run() {
        VideoTrimmer.trimAndSendSuspend(
            context = context,
            inputUri = uri,
            startMs = startMs,
            endMs = endMs,
            segments = emptyList(),
            targetSpec = null,
            outputPath = target.absolutePath,
            onProgress = progress,
        )
    }
}
