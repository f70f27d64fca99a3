package im.service

import app.chat2.NonFriendLimitUi
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.service.im.remote.api.ImNonFriendLimitApi
import com.ixrivel.service.im.remote.dto.ImNonFriendLimitDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** 非好友私聊的消息条数限制。 */
class ImNonFriendLimitRepository {

    private val api: ImNonFriendLimitApi by lazy { RetrofitManager.create(ImNonFriendLimitApi::class.java) }

    suspend fun fetchLimit(receiverId: Long): Resource<ImNonFriendLimitDto> =
        RetrofitManager.safeApiCall { api.fetchLimit(receiverId) }

    /**
     * The limit towards [receiverId] as the chat shows it: null counts become 0, negative ones are
     * clamped to 0 and a null isFriend is not a friend. A failed fetch emits nothing.
     */
    fun observe(receiverId: Long): Flow<NonFriendLimitUi> = flow {
        val result = fetchLimit(receiverId)
        if (result is Resource.Success) {
            val payload = result.data
            emit(
                NonFriendLimitUi(
                    payload.isFriend == true,
                    payload.tipText?.trim().orEmpty(),
                    payload.remaining?.coerceAtLeast(0) ?: 0,
                    payload.maxMessages?.coerceAtLeast(0) ?: 0,
                    payload.sentCount?.coerceAtLeast(0) ?: 0,
                ),
            )
        }
    }
}
