package friend.sync

import app.util3.CurrentUserHolder
import com.ixrivel.service.social.data.dao.FriendDao
import com.ixrivel.service.social.data.entity.FriendEntity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 本地好友表的读写；行按当前登录用户（ownerUserId）隔离，未登录（id <= 0）时读为空。
 */
@Singleton
class FriendLocalRepository @Inject constructor(val dao: FriendDao) {

    fun currentOwnerId(): Long = CurrentUserHolder.getUserId()

    suspend fun getAllFriends(): List<FriendEntity> {
        val ownerId = currentOwnerId()
        return if (ownerId > 0L) dao.getAllByOwner(ownerId) else emptyList()
    }

    suspend fun getFriend(userId: Long): FriendEntity? {
        val ownerId = currentOwnerId()
        return if (ownerId > 0L) dao.getByUserId(ownerId, userId) else null
    }

    suspend fun isFriend(userId: Long): Boolean {
        val ownerId = currentOwnerId()
        return ownerId > 0L && dao.isFriend(ownerId, userId)
    }

    suspend fun saveFriend(friend: FriendEntity) = dao.insert(friend)
}
