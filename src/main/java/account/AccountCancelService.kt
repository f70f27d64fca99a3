/*
 * Sends the two account-cancellation requests, a password pre-check and a token confirmation, and
 * turns each reply or thrown exception into a Resource. Both methods share one API instance built
 * by RetrofitManager and map results the same way. A success reply with data becomes Success, and
 * a success reply without data becomes Error. A failure reply is first passed to the re-login
 * notifier and then returned as Error.
 */
package account

import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.user.model.AccountCancelPreCheckResult
import com.ixrivel.feature.user.network.UserAccountCancelApi
import app.util3.AuthSession
import app.util3.PasswordEncryptor
import retrofit2.HttpException

class AccountCancelService {
    private val api = RetrofitManager.create(UserAccountCancelApi::class.java)

    /**
     * The password is encrypted with PasswordEncryptor first, and only the encrypted value is sent
     * under the key "password".
     */
    suspend fun preCheckCancel(password: String): Resource<AccountCancelPreCheckResult> = try {
        val encryptedPassword = PasswordEncryptor.encryptPassword(password)
        val response = api.preCheck(mapOf("password" to encryptedPassword))

        if (response.isSuccess) {
            val data = response.data
            // A blank or whitespace-only message becomes null. For example, "  " gives a Success
            // with no message, or an Error that falls back to "empty data".
            val successMsg = response.msg?.trim()?.takeIf { v -> v.isNotBlank() }
            data?.let { payload -> Resource.Success(payload, successMsg) }
                ?: Resource.Error(successMsg ?: "empty data", response.code)
        } else {
            // Every failure code goes to the notifier, which decides whether it calls for a new
            // login.
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out is reported without a message.
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
            Resource.Error(null, e.code())
        } else {
            // Other exceptions get a message from RetrofitManager, and a code only when they are
            // HttpExceptions; an IOException, for instance, gives a null code.
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * The token is sent as given, without encryption, under "confirmToken".
     */
    suspend fun confirmCancel(confirmToken: String): Resource<Boolean> = try {
        val response = api.confirm(mapOf("confirmToken" to confirmToken))
        if (response.isSuccess) {
            val data = response.data
            val successMsg = response.msg?.trim()?.takeIf { v -> v.isNotBlank() }
            data?.let { payload -> Resource.Success(payload, successMsg) }
                ?: Resource.Error(successMsg ?: "empty data", response.code)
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
    }
}
