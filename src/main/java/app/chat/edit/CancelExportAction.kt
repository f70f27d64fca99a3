/*
 * Stops an export that is in progress: it clears the shared exporting flag, removes the pending
 * timeout callback from the main handler, cancels the Transformer and detaches the listener, so
 * that no completion or error callback arrives later.
 */
package app.chat.edit

import androidx.media3.transformer.Transformer
import app.ui.UiActionRunner
import kotlin.jvm.internal.Ref

class CancelExportAction(
    private val exporting: Ref.BooleanRef,
    private val timeoutRunnable: UiActionRunner,
    private val exporter: Transformer,
    private val listener: ExportListener,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        exporting.element = false
        VideoTrimmer.mainHandler.removeCallbacks(timeoutRunnable)
        exporter.cancel()
        exporter.removeListener(listener)
    }
}
