package app.ui.events

import addfriend.ui.MessageFavoriteListItem
import addfriend.ui.MessageFavoritesUiState
import androidx.core.view.isVisible
import com.ixrivel.feature.im.publicspace.contact.MessageFavoritesActivity
import kotlinx.coroutines.flow.FlowCollector

/** R8-merged state step: each case renders one screen's state (case numbers are the callers'). */
class MessageFavoritesEventStep(private val type: Int, private val host: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            11 -> with(host as MessageFavoritesActivity) {
                val state = value as MessageFavoritesUiState
                binding.swipeRefresh.isRefreshing = state.isPullRefreshing
                // Must run before updateLoadMore: replacing the list clears the cached load-more
                // flags, so the new list gets its load-more state applied.
                @Suppress("UNCHECKED_CAST")
                submitFavoriteItems(state.items as List<MessageFavoriteListItem>)
                // The empty state shows only once the first page settled with nothing.
                binding.layoutEmpty.root.isVisible = state.firstScreenSettled && state.items.isEmpty()
                bindSpaceBanner(state)
                updateLoadMore(state)
            }
        }
    }
}
