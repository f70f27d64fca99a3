package app.im.group2

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.feature.im.data.dto.SocialGroupCreateData
import com.ixrivel.feature.im.data.mapper.toEntity
import com.ixrivel.feature.im.network.ImSocialApi
import friend.sync.FriendLocalRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

class GroupRepository(
    private val friendLocalRepository: FriendLocalRepository,
    private val socialApi: ImSocialApi
) {
    /**
     * This lock serializes syncFriends, so the owner check, the cache test and the timestamp
     * update act as one step.
     */
    private val applyMutex = Mutex()
    private var lastApplyId: Long = 0L
    @Volatile
    private var lastRequestId: Long = 0L
    @Volatile
    private var displayNameOverrides: Map<Long, String> = emptyMap()

    suspend fun updateGroupRemark(groupId: Long, remark: String): Resource<Unit?> {
        // Ids of 0 or less are rejected before any network call.
        if (groupId <= 0L) {
            return Resource.Error("invalid groupId")
        }
        return try {
            val response = socialApi.setGroupRemark(groupId, remark)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = response.data
                // For a remark update, null data still counts as success.
                if (data != null) Resource.Success(data, msg)
                else Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 once the session is already logged out gives an Error with no message and
            // skips the mapped exception text.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun createGroup(memberUserIds: List<Long>): Resource<SocialGroupCreateData> {
        return try {
            val response = socialApi.createGroup(memberUserIds)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = response.data
                // A success without data is turned into an Error carrying the server message, or
                // "empty data".
                if (data != null) Resource.Success(data, msg)
                else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun syncFriends(forceRefresh: Boolean = false): Resource<Unit> {
        applyMutex.withLock {
            val ownerId = AuthSession.currentUserId()
            // A different signed-in user resets the timestamp, so the 30-second shortcut below
            // cannot answer with the previous user's stored friends.
            if (ownerId != lastApplyId) {
                lastRequestId = 0L
                lastApplyId = ownerId
            }
            // While lastRequestId is 0, now minus it is far above 30_000, so the first sync after
            // start or after an owner change always goes to the network.
            val now = System.currentTimeMillis()
            // A recent sync with friends still stored locally needs no network call.
            if (!forceRefresh && now - lastRequestId < 30_000L) {
                val cached = friendLocalRepository.loadFriends()
                if (cached.isNotEmpty()) {
                    return Resource.Success(Unit)
                }
            }
            val remote: Resource<List<SocialFriendData>> = try {
                val response = socialApi.getFriendList()
                if (response.isSuccess) {
                    val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                    val data = response.data
                    if (data != null) Resource.Success(data, msg)
                    else Resource.Error(msg ?: "empty data", response.code)
                } else {
                    RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                    Resource.Error(response.msg, response.code)
                }
            } catch (e: Exception) {
                if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                    Resource.Error(null, e.code())
                } else {
                    Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
                }
            }
            return when (remote) {
                is Resource.Success -> {
                    // The user id is read again after the suspending call, and fetched entities
                    // are tagged with the session current when the response arrived.
                    val syncedOwnerId = AuthSession.currentUserId()
                    val friends = remote.data.orEmpty()
                        .mapNotNull { it.toEntity(syncedOwnerId) }
                    val resolvedOwnerId = friendLocalRepository.ownerIdProvider.currentOwnerId()
                    // With an owner id of 0 or less the fetched list is not stored, but overrides,
                    // the timestamp and lastApplyId are still updated.
                    if (resolvedOwnerId > 0L) {
                        friendLocalRepository.friendDao.replaceAllForOwner(resolvedOwnerId, friends)
                    }
                    val entries = friends
                        .mapNotNull { entity ->
                            val remark = entity.remark?.trim().orEmpty()
                            // Only remarks that are non-blank after trimming become overrides. For
                            // a repeated friendUserId, toMap keeps the later entry.
                            if (remark.isNotEmpty()) (entity.friendUserId to remark) else null
                        }
                    // A whole new map is assigned, so readers of this volatile field see either
                    // the old set or the new one.
                    displayNameOverrides = entries.toMap()
                    lastRequestId = System.currentTimeMillis()
                    lastApplyId = syncedOwnerId
                    syncGroupMemberDisplayNames()
                    Resource.Success(Unit)
                }

                is Resource.Error -> remote
                Resource.Loading -> Resource.Loading
            }
        }
    }

    suspend fun deleteFriend(friendUserId: Long): Resource<Unit?> {
        val result: Resource<Unit?> = try {
            val response = socialApi.deleteFriend(friendUserId)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = response.data
                if (data != null) Resource.Success(data, msg)
                else Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return when (result) {
            is Resource.Success -> {
                // The server call runs for any id, but the local row is removed only when both ids
                // are positive.
                if (friendUserId > 0L) {
                    val ownerId = friendLocalRepository.ownerIdProvider.currentOwnerId()
                    if (ownerId > 0L) {
                        friendLocalRepository.friendDao.deleteByUserId(ownerId, friendUserId)
                    }
                }
                // clearAll runs after every successful delete, even when no local row was removed.
                clearAll()
                result
            }

            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }

}
