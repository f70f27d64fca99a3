package im.service

import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.service.im.protocol.ImCmd
import com.ixrivel.service.im.remote.api.ImPushDeviceApi

/** 推送设备绑定、解绑与在线状态上报。 */
class ImPushDeviceRepository {

    private val api: ImPushDeviceApi by lazy { RetrofitManager.create(ImPushDeviceApi::class.java) }

    suspend fun bindDevice(registrationId: String, platform: String): Resource<Any?> =
        RetrofitManager.safeApiCall { api.bindDevice(registrationId, platform) }

    suspend fun unbindDevice(registrationId: String): Resource<Any?> =
        RetrofitManager.safeApiCall { api.unbindDevice(registrationId) }

    suspend fun reportPresence(appState: String, notificationEnabled: Boolean): Resource<Any?> =
        RetrofitManager.safeApiCall { api.reportPresence(ImCmd.CLIENT_TYPE_ANDROID, appState, notificationEnabled) }
}
