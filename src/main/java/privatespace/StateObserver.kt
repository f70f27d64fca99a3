/*
 * Collects the parent view model's titleState into a PrivateSpaceStateCollector tagged 0,
 * suspending while collecting.
 */
package privatespace

class StateObserver(
    private val fragment: PrivateSpaceContactsFragment,
) {
    suspend fun observe() {
        val filteredFlow = fragment.parentViewModel.titleState
        val collector = PrivateSpaceStateCollector(fragment, 0)
        filteredFlow.collect(collector)
    }
}
