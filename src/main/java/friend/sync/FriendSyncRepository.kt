/*
 * Keeps the locally stored friend list in step with profile data and pushes friend nicknames and
 * avatars into IM conversations. Name and relationship queries only read friendLocalRepository.
 * syncUserInfo and updateFriendProfile merge incoming fields over the stored FriendEntity, save
 * it, then call syncPeerProfile. refreshFriend sets the remark through userSocialRepository first
 * and writes locally only after that call succeeds. A non-positive user id stops every method
 * early.
 */
package friend.sync

import app.oss.FileNameUtils
import app.profile.UserSocialRepository
import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.isAlreadyFriend
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.social.data.entity.FriendEntity
import com.ixrivel.service.social.model.FriendRelationshipState

class FriendSyncRepository(
    private val friendLocalRepository: FriendLocalRepository,
    private val userSocialRepository: UserSocialRepository,
    private val imRealtimeService: IImRealtimeService
) {

    /**
     * Order of precedence: local remark, then social nickname, then stored nickname, then
     * fallback, each trimmed and skipped when blank. For example, remark "  " with social "Ann"
     * gives "Ann". The result can be an empty string.
     */
    suspend fun resolveDisplayName(userId: Long, fallbackName: String?, socialNickname: String?): String {
        if (userId <= 0L) {
            return socialNickname?.trim().orEmpty().ifBlank {
                fallbackName?.trim().orEmpty()
            }
        }
        val friend = friendLocalRepository.getFriend(userId)
        return friend?.remark?.trim().orEmpty()
            .ifBlank { socialNickname?.trim().orEmpty() }
            .ifBlank { friend?.nickname?.trim().orEmpty() }
            .ifBlank { fallbackName?.trim().orEmpty() }
    }

    suspend fun getRelationshipState(userId: Long): FriendRelationshipState {
        if (userId <= 0L) {
            return FriendRelationshipState.STRANGER
        }
        // Friendship is decided only from the local store, with no server check.
        return if (friendLocalRepository.isFriend(userId)) {
            FriendRelationshipState.FRIEND
        } else {
            FriendRelationshipState.STRANGER
        }
    }

    suspend fun syncUserInfo(user: UserInfo) {
        val userId = user.userId
        if (userId <= 0L) {
            return
        }
        // Users not flagged as friends are ignored, so they never get a local row.
        if (user.isAlreadyFriend()) {
            updateFriendProfile(
                userId = userId,
                nickname = user.nickname,
                avatar = user.avatar,
                remark = user.remark,
                spiritVerified = user.isSpiritVerified
            )
        }
    }

    suspend fun updateFriendProfile(
        userId: Long,
        nickname: String?,
        avatar: String?,
        remark: String?,
        spiritVerified: Boolean?
    ) {
        if (userId <= 0L) {
            return
        }
        val currentUserId = CurrentUserHolder.getUserId()
        // Rows are keyed by owner, so there is no write without a positive current user id.
        if (currentUserId <= 0) {
            return
        }
        val existing = friendLocalRepository.getFriend(userId)
        // A blank incoming nickname or remark keeps the stored value. The avatar is whichever URL
        // pickNewerUrl chooses. isSpirit only ever turns on: a stored true survives a false or
        // null input.
        val friend = FriendEntity(
            ownerUserId = currentUserId,
            friendUserId = userId,
            nickname = nickname?.trim()?.takeIf { it.isNotEmpty() } ?: existing?.nickname,
            avatar = FileNameUtils.pickNewerUrl(existing?.avatar, avatar),
            remark = remark?.trim()?.takeIf { it.isNotEmpty() } ?: existing?.remark,
            isSpirit = spiritVerified == true || (existing?.isSpirit == true),
            status = 1
        )
        friendLocalRepository.saveFriend(friend)
        // 默认头像不同步到会话
        val avatarFileName = avatar?.trim()?.takeIf { it.isNotEmpty() }?.takeUnless {
            val path = it.trim().trimEnd('/')
            path.isEmpty() ||
                path.substringAfterLast('/', path).equals("default.png", ignoreCase = true) ||
                path.endsWith("avatar/default.png", ignoreCase = true)
        }
        // This passes the raw incoming nickname, not the merged one. A blank nickname together
        // with a default avatar makes syncPeerProfile do nothing.
        syncPeerProfile(userId, nickname, avatarFileName)
    }

    suspend fun syncPeerProfile(userId: Long, nickname: String?, avatar: String?) {
        val trimmedNickname = nickname?.trim().orEmpty()
        val avatarFileName = FileNameUtils.nonDefaultUrl(avatar)
        // With neither field usable there is nothing to push, so the IM service is not called.
        if (trimmedNickname.isEmpty() && avatarFileName == null) {
            return
        }
        // A failure from the IM service is swallowed here, so the caller still completes after the
        // local save.
        runCatching {
            imRealtimeService.syncPeerProfileToConversations(
                peerUserId = userId,
                nickName = trimmedNickname.ifEmpty { null },
                avatar = FileNameUtils.nonDefaultUrl(avatar)
            )
        }
    }

    suspend fun refreshFriend(remark: String, friendId: Long, nickname: String?, avatar: String?): Boolean {
        if (friendId <= 0L) {
            return false
        }
        val currentUserId = CurrentUserHolder.getUserId()
        if (currentUserId <= 0) {
            return false
        }
        val trimmedRemark = remark.trim()
        val result = userSocialRepository.setFriendRemark(
            userId = friendId,
            remark = trimmedRemark
        )
        // Any result other than Success returns false and leaves the local store untouched.
        if (result !is Resource.Success<*>) {
            return false
        }
        val existing = friendLocalRepository.getFriend(friendId)
        // An existing row only gets its new remark, and the nickname and avatar arguments are
        // ignored. A new row stores the nickname untrimmed.
        friendLocalRepository.saveFriend(
            existing?.copy(
                remark = trimmedRemark
            ) ?: FriendEntity(
                ownerUserId = currentUserId,
                friendUserId = friendId,
                nickname = nickname,
                // 默认头像不保存
                avatar = avatar?.trim()?.takeIf { it.isNotEmpty() }?.takeUnless {
                    val path = it.trim().trimEnd('/')
                    path.isEmpty() ||
                        path.substringAfterLast('/', path).equals("default.png", ignoreCase = true) ||
                        path.endsWith("avatar/default.png", ignoreCase = true)
                },
                remark = trimmedRemark,
                status = 1
            )
        )
        return true
    }
}
