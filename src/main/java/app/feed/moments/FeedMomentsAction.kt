/*
 * Runs one of three moment actions for a timestamp. Kind 0 asks for delete confirmation and kind 1
 * reports. Any other kind starts a view-model coroutine, but only for a positive timestamp and
 * while loadingMore is false.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment

class FeedMomentsAction(
    private val fragment: FeedMomentsFragment,
    private val timestamp: Long,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        dispatch()
    }
    fun dispatch() {
        if (kind == 0) {
            fragment.showDeleteConfirmDialog(timestamp)
            return
        }
        if (kind == 1) {
            fragment.onReportMomentReserved(timestamp)
            return
        }
        val viewModel = fragment.viewModel
        if (timestamp > 0L) {
            // loadingMore is set before the launch, so a second call arriving before it is cleared
            // starts no second coroutine.
            if (!viewModel.loadingMore) {
                viewModel.loadingMore = true
                viewModel.launchSilent(block = { FeedDeleteCoroutine(viewModel, timestamp).run() })
            }
        }
    }
}
