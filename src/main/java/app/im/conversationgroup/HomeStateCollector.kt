/*
 * Collects the view model's feedState into a GroupUiStateCollector built with argument 0.
 */
package app.im.conversationgroup

internal suspend fun collectHomeState(fragment: ImMainFragment2) {
    fragment.viewModel.feedState.collect(GroupUiStateCollector(fragment, 0))
}
