/*
 * Dissolves a group while keeping the local conversation in step. The first failing step emits
 * false to dissolveResult and stops, so true is emitted only after the first mark and the dissolve
 * call both succeed.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import com.ixrivel.service.im.protocol.ImConversationIds

// Marks the local conversation before and after dissolving the group, then reports the outcome.
class GroupConversationCleanup(
    private val args: ConversationParams,
    private val store: ConversationRepository,
) {
    suspend fun run() {
        // A blank id falls back to the group's conversation id built from groupId.
        val cid =
            args.conversationId
                .trim()
                .ifEmpty { ImConversationIds.buildGroup(args.groupId) }
        val info = store.resolveConversationInfo(args, cid)
        if (!store.markUserLeftGroup(cid, info, args.groupId, showEvent = true)) {
            store.dissolveResult.emit(false)
            return
        }
        if (store.groupRepository.dissolveGroup(args.groupId) !is Resource.Success) {
            store.dissolveResult.emit(false)
            return
        }
        store.markUserLeftGroup(cid, info, args.groupId, showEvent = true)
        store.dissolveResult.emit(true)
    }
}
