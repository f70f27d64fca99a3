/*
 * Takes each combined list with its (count, query) pair, builds the contact items off the main
 * thread and publishes them to the view model.
 */
package addfriend.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class FavoriteListCollector(val viewModel: ContactsDiscoverViewModel) : FlowCollector<Pair<List<*>, Pair<Int, String>>> {
    override suspend fun emit(value: Pair<List<*>, Pair<Int, String>>) {
        return loadFavoritesPage(value)
    }

    suspend fun loadFavoritesPage(value: Pair<List<*>, Pair<Int, String>>) {
        val entries = value.first
        val (currentUid, feedInteractionState) = value.second
        // ContactsListLoader runs on Dispatchers.IO and returns the items plus a flag, and emit
        // suspends until it finishes.
        val (items, refreshing) = withContext(Dispatchers.IO, ContactsListLoader(entries, feedInteractionState, viewModel, currentUid, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Pair<List<*>, Boolean>)
        viewModel.contactsFlow.value = items
        // Only a true flag clears refreshingFlow. A false flag leaves it as it was.
        if (refreshing) {
            viewModel.refreshingFlow.value = false
        }
    }
}
