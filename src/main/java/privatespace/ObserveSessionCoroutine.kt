/*
 * Collects the view model's filteredContacts flow into a PrivateSpaceStateCollector tagged 1,
 * suspending for as long as that collection runs.
 */
package privatespace

class ObserveSessionCoroutine(
    private val fragment: PrivateSpaceContactsFragment,
) {
    suspend fun collect() {
        val mode = PrivateSpaceContactsFragment.INITIAL_MODE
        val contactsViewModel = fragment.viewModel
        val filteredFlow = contactsViewModel.filteredContacts
        filteredFlow.collect(PrivateSpaceStateCollector(fragment, 1))
    }
}
