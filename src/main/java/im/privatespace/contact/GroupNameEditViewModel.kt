package im.privatespace.contact

import android.content.Context
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model of the private space's add-friend screen: friend candidates found page by page, the
 * ones picked, and an event once they are labelled into the private space.
 */
class GroupNameEditViewModel(
    val context: Context,
    val repository: PrivateSpaceRepository,
    val imService: IImRealtimeService,
) : BaseViewModel() {
    val state = MutableStateFlow(AddFriendUiState("", emptyList<Any>(), emptySet<Long>(), false, false, false))

    /** Emitted once the picked friends are labelled; one extra slot so emitting does not wait. */
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Server total of candidates for the current keyword; hasMore compares the loaded items with it. */
    var total = 0

    /** Next page to fetch, from 1. */
    var page = 1

    var loadingMore = false
}
