/*
 * Collects the view model's uiState into a GroupUiStateCollector built with argument 1.
 */
package app.im.conversationgroup

internal suspend fun collectBannerState(fragment: ImMainFragment2) {
    fragment.viewModel.uiState.collect(GroupUiStateCollector(fragment, 1))
}
