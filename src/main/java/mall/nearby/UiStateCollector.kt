package mall.nearby

internal class UiStateCollector(
    private val fragment: PeopleNearbyFragment,
) {
    suspend fun run() {
        // Suspends while collecting; each emitted state goes to MallStateHandler.
        fragment.viewModel.ui.collect(MallStateHandler(fragment, 4))
    }
}
