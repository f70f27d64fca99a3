/*
 * Closes the report detail activity each time the view model's events flow emits.
 */
package app.chat.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.report.ChatReportDetailActivity

/** STARTED 期间收集举报提交完成事件 */
class ReportDetailLifecycleCollector(private val activity: ChatReportDetailActivity) {

    suspend fun collectWhileStarted() {
        // Collection stops below STARTED and restarts on return, so an event emitted in between is
        // missed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.events.collect {
                // The report went through: the page closes.
                activity.finish()
            }
        }
    }
}
