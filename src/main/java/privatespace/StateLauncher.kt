/*
 * Collects the search view model's title state into a mode-0 StateCollector for the fragment.
 */
package privatespace

internal suspend fun launchState(fragment: PrivateSpaceMessagesFragment) {
    with(fragment.searchViewModel.value) {
        titleState.collect(StateCollector(fragment, 0))
    }
}
