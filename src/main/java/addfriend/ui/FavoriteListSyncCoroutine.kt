/*
 * Keeps the discover screen's contact list in step with three sources: the observed friends, the
 * contact count from the feed badge, and the current query. Their latest values are combined into
 * one nested pair. Repeated equal pairs are dropped, and each remaining pair is passed to
 * FavoriteListCollector.
 */
package addfriend.ui

import app.privatespace.group.SuspendFlowCollector
import feed.interaction.FeedInteractionRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class FavoriteListSyncCoroutine(val viewModel: ContactsDiscoverViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Upstream errors from observeFriends go to the SuspendFlowCollector handler through catch
        // instead of reaching combine directly.
        val friendsFlow = viewModel.friendRepository.observeFriends().catch(SuspendFlowCollector(1) as suspend kotlinx.coroutines.flow.FlowCollector<List<com.ixrivel.feature.im.data.dto.SocialFriendData>>.(Throwable) -> Unit)
        // The cast requires feedInteractionService to be a FeedInteractionRepository. Any other
        // type throws ClassCastException.
        val badgeFlow = (viewModel.feedInteractionService as FeedInteractionRepository).badgeCount.map { it.contactCount }
        val contactsFlow = viewModel.queryFlow
        // combine emits only after all three flows have produced a value, and the query is cast to
        // String.
        combine(friendsFlow, badgeFlow, contactsFlow) { friends, count, query -> Pair(friends, Pair(count, query as String)) }.distinctUntilChanged().collect(FavoriteListCollector(viewModel))
    }
}
