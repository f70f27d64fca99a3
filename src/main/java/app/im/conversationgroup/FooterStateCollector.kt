/*
 * Collects ImMainFragment's view model events into an ImMainFragmentStateCollector built with
 * argument 2.
 */
package app.im.conversationgroup

internal suspend fun collectFooterState(fragment: ImMainFragment) {
    fragment.viewModel.events.collect(ImMainFragmentStateCollector(fragment, 2))
}
