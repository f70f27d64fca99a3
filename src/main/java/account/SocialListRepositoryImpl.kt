package account

import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.feature.user.data.SocialListPage
import com.ixrivel.feature.user.data.SocialListTab
import com.ixrivel.feature.user.data.UserSocialListItem
import com.ixrivel.feature.user.data.UserSocialListPageDto
import com.ixrivel.feature.user.data.toItem
import com.ixrivel.feature.user.network.UserSocialListApi
import app.util3.AuthSession
import kotlinx.coroutines.flow.first
import retrofit2.HttpException
import app.im.group2.GroupRepository

class SocialListRepositoryImpl(private val friendRepository: GroupRepository) : SocialListRepository {

    private val api = RetrofitManager.create(UserSocialListApi::class.java)

    override suspend fun loadSocialList(
        tab: SocialListTab,
        userId: Long,
        pageIndex: Int,
    ): Resource<SocialListPage> {
        // A userId of zero or less means the signed-in user. If that id is also not positive, no
        // request is made.
        val targetUid = if (userId > 0L) userId else AuthSession.getUserId()
        if (targetUid <= 0L) return Resource.Error("invalid user")

        return when (val pageResource: Resource<UserSocialListPageDto> = try {
            val response = when (tab) {
                // Page size is fixed at 20. pageIndex is passed through unchanged.
                SocialListTab.FOLLOWING -> api.getFollowList(targetUid, pageIndex, 20)
                SocialListTab.FANS -> api.getFollowerList(targetUid, pageIndex, 20)
            }

            if (response.isSuccess) {
                val data = response.data
                val successMsg = response.msg?.trim()?.takeIf { value -> value.isNotBlank() }
                data?.let { payload: UserSocialListPageDto ->
                    Resource.Success(payload, successMsg)
                } ?: Resource.Error(successMsg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while logged out is reported without a message.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }) {
            is Resource.Success -> pageResource

            is Resource.Error -> return Resource.Error(pageResource.msg, pageResource.code)

            Resource.Loading -> return Resource.Loading
        }.let { successResource ->
            val dto = successResource.data
            // This step and the flow read below sit outside the try, so their exceptions reach the
            // caller.
            friendRepository.loadBlacklist()
            // Friend remarks, keyed by user id, used as display aliases.
            val friends = friendRepository.groupsFlow().first().mapNotNull { friend: SocialFriendData ->
                val friendUserId = friend.friendUserId ?: return@mapNotNull null
                // Friends without an id or with a blank remark are skipped. For duplicate ids,
                // toMap keeps the last remark.
                val remark = friend.remark?.trim()?.takeIf { value -> value.isNotEmpty() }
                    ?: return@mapNotNull null
                friendUserId to remark
            }.toMap()
            val list: List<UserSocialListItem> =
                dto.list.map { item -> item.toItem(friends[item.userId]) }
            // The server's success message is not carried into this result.
            Resource.Success(SocialListPage(items = list, hasMore = dto.hasMore))
        }
    }
}
