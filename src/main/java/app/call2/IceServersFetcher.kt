/*
 * Requests the ICE server list through provider.webrtcApi and turns every outcome into a Resource.
 * A success response with non-null data becomes Success; a success response without data, a failed
 * response or a thrown exception becomes Error with the best message and code available.
 */
package app.call2

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.service.im.remote.dto.ImIceServerDto
import retrofit2.HttpException

/**
 * Fetches the ICE server list from the backend.
 */
internal class IceServersFetcher(private val provider: IceServerProvider) {

    suspend fun fetch(): Resource<List<ImIceServerDto>> {
        return try {
            val response = provider.webrtcApi.getIceServers()
            if (response.isSuccess) {
                // A blank or whitespace-only message becomes null, so "  " yields null and a
                // data-less reply falls back to "empty data".
                val raw = response.msg?.trim()?.takeUnless { it.isBlank() }
                val data = response.data
                if (data != null) Resource.Success(data, raw)
                else Resource.Error(raw ?: "empty data", response.code)
            } else {
                // The failure code and message go to RetrofitManager.notifyRequiresReLogin before
                // the Error is built.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (exception: Exception) {
            val httpException = exception as? HttpException
            // A 401 while AuthSession reports logged out gives an Error with no message and only
            // the code.
            if (httpException?.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = httpException.code())
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(exception),
                    code = httpException?.code()
                )
            }
        }
    }
}
