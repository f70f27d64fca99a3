/*
 * Resolves the private-space visibility of a conversation. Only mode 1 is checked: it matches the
 * conversation against the private-space members for the signed-in user, returning 1 on a match
 * and 0 otherwise.
 */
package app.im.realtime

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSessionFilter

class PrivateSpaceMatcher(
    private val privateSpaceRepository: PrivateSpaceRepository,
) {
    suspend fun matchesPrivateSpaceSession(
        conversationId: String,
        conversationType: Int,
        senderId: String,
        visibilityMode: Int,
    ): Int {
        // Any other mode passes through unchanged, so 0 stays 0 and 2 stays 2.
        if (visibilityMode != 1) return visibilityMode
        if (!privateSpaceRepository.isPrivateSpaceEnabled()) return 0
        // A failed or non-success fetch counts as no members, so matching runs against an empty
        // index.
        val members = (privateSpaceRepository.fetchMembers() as? Resource.Success)?.data.orEmpty()
        val memberIndex = PrivateSpaceSessionFilter.MemberIndex.from(members)
        val ownerId = AuthSession.getUserIdString()
        return if (
            PrivateSpaceSessionFilter.matchesConversationId(
                conversationId = conversationId,
                index = memberIndex,
                selfUserId = ownerId,
                conversationType = conversationType,
                targetId = senderId,
            )
        ) {
            1
        } else {
            0
        }
    }
}
