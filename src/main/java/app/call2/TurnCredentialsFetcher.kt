/*
 * Requests TURN credentials for the userId fixed at construction and maps the reply to a Resource.
 * Success needs a success response with non-null data; anything else becomes Error. Coroutine
 * cancellation passes through unchanged instead of becoming a result.
 */
package app.call2

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.service.im.remote.dto.ImTurnCredentialDto
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the TURN credentials for the given user from the backend.
 */
internal class TurnCredentialsFetcher(
    private val provider: IceServerProvider,
    private val userId: Long,
) {

    suspend fun fetch(): Resource<ImTurnCredentialDto> {
        return try {
            val response = provider.webrtcApi.getTurnCredentials(userId)
            if (response.isSuccess) {
                val raw = response.msg?.trim()?.takeUnless { it.isBlank() }
                val data = response.data
                // Success keeps the trimmed message; with null data, that message, or "empty data"
                // when there is none, becomes the error text alongside the response code.
                if (data != null) Resource.Success(data, raw)
                else Resource.Error(raw ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (exception: Exception) {
            // Rethrowing lets a cancelled caller stop rather than receive an Error.
            if (exception is CancellationException) throw exception
            val httpException = exception as? HttpException
            // Other exceptions, including non-HTTP ones, get a mapped message; the code is null
            // unless the exception is an HttpException.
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
