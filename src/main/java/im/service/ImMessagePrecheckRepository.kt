package im.service

import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.service.im.remote.api.ImMessagePrecheckApi
import com.ixrivel.service.im.remote.dto.ImSendPrecheckDto

/** 发送前服务端预校验（MessageSendPrecheck 的数据来源）。 */
class ImMessagePrecheckRepository {

    private val api: ImMessagePrecheckApi by lazy { RetrofitManager.create(ImMessagePrecheckApi::class.java) }

    /** Whether [ownerUserId] may send to [targetId] (a user for kind 0, a group for kind 1). */
    suspend fun precheck(ownerUserId: Long, targetId: Long, targetType: Int, sendCmd: Int?): Resource<ImSendPrecheckDto> =
        RetrofitManager.safeApiCall { api.precheck(ownerUserId, targetId, targetType, sendCmd) }
}
