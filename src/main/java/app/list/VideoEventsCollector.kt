/*
 * Collects the fragment's view-model events into a MineSpiritCollector.
 */
package app.list

internal class VideoEventsCollector(private val fragment: MineSpiritFragment) {
    suspend fun run() {
        fragment.viewModel.events.collect(MineSpiritCollector(fragment))
    }
}
