/*
 * Bridges Transformer callbacks to a suspended coroutine. Both outcomes first clear the shared
 * exporting flag, remove the timeout runnable and detach this listener, so no later callback can
 * act on a finished export.
 */
package app.chat.edit

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import app.ui.UiActionRunner
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

class ExportListener(
    private val exporting: Ref.BooleanRef,
    private val timeoutRunnable: UiActionRunner,
    private val exporter: Transformer,
    private val progress: (Int) -> Unit,
    private val continuation: CancellableContinuation<Unit>,
) : Transformer.Listener {
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        exporting.element = false
        VideoTrimmer.mainHandler.removeCallbacks(timeoutRunnable)
        exporter.removeListener(this)
        VideoTrimmer.reportProgress(100, progress)
        // The isActive guard skips a continuation that was already cancelled or resumed, for
        // example by the timeout path, instead of resuming it a second time.
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        // The error path reports no final progress. The export exception reaches the suspended
        // caller as a thrown exception.
        exporting.element = false
        VideoTrimmer.mainHandler.removeCallbacks(timeoutRunnable)
        exporter.removeListener(this)
        if (continuation.isActive) continuation.resumeWithException(exportException)
    }
}
