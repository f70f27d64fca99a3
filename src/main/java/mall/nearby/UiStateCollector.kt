/*
 * Feeds each UI state of the fragment's view model to a MallStateHandler built with 4.
 */
package mall.nearby

import app.mall.favorite2.MallStateHandler

internal class UiStateCollector(
    private val fragment: PeopleNearbyFragment,
) {
    suspend fun run() {
        fragment.viewModel.ui.collect(MallStateHandler(4, fragment))
    }
}
