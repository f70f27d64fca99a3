package app.im.conversationgroup

/**
 * Suspends for as long as uiState is collected; cancelled by the caller.
 */
internal suspend fun collectBannerState(fragment: ImMainFragment) {
    fragment.viewModel.uiState.collect(ImMainFragmentStateCollector(fragment, 1))
}
