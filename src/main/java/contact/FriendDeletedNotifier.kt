package contact

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide notice that a friend was deleted: the chat screen marks the deleted user id in
 * [store], and open screens showing that user (friend profile) collect [flow] and close.
 */
class FriendDeletedNotifier {

    private val events = MutableSharedFlow<Long>(extraBufferCapacity = 8)

    /** Ids of deleted friends, in the order they were marked. */
    val flow: SharedFlow<Long> = events.asSharedFlow()

    val store = Store()

    inner class Store {
        /** Tells the collectors; a non-positive id is ignored. */
        fun markDeleted(userId: Long) {
            if (userId <= 0L) return
            events.tryEmit(userId)
        }
    }
}
