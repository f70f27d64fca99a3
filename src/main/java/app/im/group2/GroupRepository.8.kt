package app.im.group2

import app.util3.AuthSession
import auth.AuthState
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.ContactMatchVersion
import com.ixrivel.feature.im.data.dto.PublicClientConfig
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.data.mapper.toSocialFriendData
import com.ixrivel.feature.im.network.ImSocialApi
import friend.sync.FriendLocalRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException

class GroupRepository(
    private val appComponent: FriendLocalRepository,
    private val socialApi: ImSocialApi,
    private val applyBadgeNotifier: ApplyBadgeRefreshNotifier,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    // Group cache
    private var cacheVersion: Long = -1L
    private var groupsById = mutableMapOf<Long, SocialGroupData>()

    /**
     * Returns the cached groups unless refresh is set or the cache is empty.
     */
    suspend fun getGroupList(refresh: Boolean): Resource<List<SocialGroupData>> {
        // Runs on every call, even when refresh is false, before groupsById is read.
        syncCacheVersion()

        // An empty map counts as a miss, so an account with no groups reaches fetchGroupList on
        // every call.
        if (refresh || groupsById.isEmpty()) {
            return fetchGroupList()
        }

        // toList returns a snapshot, so callers never hold a live view of the cache.
        return Resource.Success(groupsById.values.toList())
    }

    suspend fun getContactMatchVersions(): Resource<List<ContactMatchVersion>> {
        val configResource: Resource<PublicClientConfig> = try {
            val response = socialApi.getPublicClientConfig()
            if (response.isSuccess()) {
                val config = response.data
                // A blank or whitespace-only message becomes null, so Success carries no message
                // and Error falls back to "empty data".
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (config != null) {
                    Resource.Success(config, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                // A failed business response is reported to RetrofitManager first, then returned
                // as an Error with the server's own code and message.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (exception: Exception) {
            // 401: report the code only, without a message
            if (exception is HttpException && exception.code() == 401 && !AuthState.isLoggedIn()) {
                // Applies only when the user is already logged out; a 401 while still logged in
                // takes the mapped-message branch below.
                Resource.Error(null, exception.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(exception), (exception as? retrofit2.HttpException)?.code())
            }
        }
        // Success is narrowed to its contactMatchVersions, where a null list becomes empty; Error
        // and Loading pass through unchanged.
        return when (configResource) {
            is Resource.Success -> Resource.Success(configResource.data.contactMatchVersions.orEmpty())
            is Resource.Error -> configResource
            is Resource.Loading -> Resource.Loading
        }
    }

    suspend fun getSocialFriends(refresh: Boolean): Resource<List<SocialFriendData>> {
        return when (val response = syncFriends(refresh)) {
            is Resource.Success -> {
                // On success the list is read back from the local store, not taken from the sync
                // response.
                val friends = appComponent.loadFriends().map { it.toSocialFriendData() }
                Resource.Success(friends)
            }
            is Resource.Error -> response
            is Resource.Loading -> Resource.Loading
        }
    }

    suspend fun getFriendRequests(): Resource<List<FriendApplyData>> {
        return try {
            val response = socialApi.getFriendRequestList()
            if (response.isSuccess()) {
                val requests = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (requests != null) {
                    Resource.Success(requests, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (exception: Exception) {
            // 401: report the code only, without a message
            if (exception is HttpException && exception.code() == 401 && !AuthState.isLoggedIn()) {
                Resource.Error(null, exception.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(exception), (exception as? retrofit2.HttpException)?.code())
            }
        }
    }

    suspend fun getGroupAdmins(groupId: Long): Resource<List<SocialGroupMemberData>> {
        // Always fetches members fresh and keeps only those that are both active and admin; null
        // member data gives an empty list.
        return when (val response = getGroupMembers(groupId, refresh = true)) {
            is Resource.Success -> Resource.Success(
                response.data.orEmpty().filter { it.isActiveMember() && it.isAdmin() },
            )
            is Resource.Error -> response
            is Resource.Loading -> Resource.Loading
        }
    }

    suspend fun getGroupApplications(groupId: Long?, page: Int, size: Int): Resource<List<GroupApplyData>> {
        return try {
            // A null groupId is passed to the API as is.
            val response = socialApi.getGroupApplyList(groupId = groupId, page = page, size = size)
            if (response.isSuccess()) {
                val applications = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (applications != null) {
                    Resource.Success(applications, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (exception: Exception) {
            // 401: report the code only, without a message
            if (exception is HttpException && exception.code() == 401 && !AuthState.isLoggedIn()) {
                Resource.Error(null, exception.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(exception), (exception as? retrofit2.HttpException)?.code())
            }
        }
    }

    suspend fun getGroupDetail(groupId: Long): Resource<SocialGroupData> {
        // Zero and negative ids fail before any network call, and this Error has no code.
        if (groupId <= 0L) {
            return Resource.Error("invalid groupId")
        }

        return try {
            val response = socialApi.getGroupInfo(groupId = groupId)
            if (response.isSuccess()) {
                val group = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (group != null) {
                    Resource.Success(group, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (exception: Exception) {
            // 401: report the code only, without a message
            if (exception is HttpException && exception.code() == 401 && !AuthState.isLoggedIn()) {
                Resource.Error(null, exception.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(exception), (exception as? retrofit2.HttpException)?.code())
            }
        }
    }
}
