/*
 * Collects the fragment's UI state only while its view lifecycle is at least STARTED, and restarts
 * collection on each start.
 */
package mall.nearby

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ViewLifecycleCollector(
    private val fragment: PeopleNearbyFragment,
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { UiStateCollector(fragment).run() }
    }
}
