/*
 * Emits the mine-page refresh-complete signal on the view model's refresh event stream when run.
 */
package app.feed.moments

internal class ClearFeedStateCoroutine(private val viewModel: MomentListViewModel) {
    suspend fun run() {
        viewModel.refreshEvents.emit(MinePageRefreshComplete.INSTANCE)
    }
}
