package addfriend.ui

import Q4.s5_2
import Sb.r_2
import app.privatespace.group.SuspendFlowCollector
import com.ixrivel.core.base.ContinuousFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class FavoriteListSyncCoroutine(val viewModel: ContactsDiscoverViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val friendsFlow = r_2(viewModel.friendRepository.observeFriends(), SuspendFlowCollector(1))
        val badgeFlow = ContinuousFlow(viewModel.feedInteractionService.badgeCount, 6)
        val contactsFlow = viewModel.contactsFlow
        // combine emits nothing until all three flows have emitted, and then it re-emits the
        // latest triple whenever any one of them changes.
        s5_2.g(combine(friendsFlow, badgeFlow, contactsFlow, FilterNonNull(4))).collect(FavoriteListCollector(viewModel))
    }
}
