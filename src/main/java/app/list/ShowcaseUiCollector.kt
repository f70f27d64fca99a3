package app.list

internal class ShowcaseUiCollector(private val fragment: MineSpiritFragment) {
    suspend fun run() {
        // Renders every emitted state. Suspends until the calling scope is cancelled.
        fragment.viewModel.ui.collect { state -> fragment.render(state) }
    }
}
