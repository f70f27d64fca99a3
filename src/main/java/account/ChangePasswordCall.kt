/*
 * Changes the user's password by encrypting the old, new and confirm values with SecureCrypto and
 * posting them through the repository's API. It then maps the reply or exception to a
 * Resource<Boolean>, using the same rules as the other account calls. Because the class is a
 * suspend function type over CoroutineScope, an instance can be passed wherever such a block is
 * expected.
 */
package account

import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import app.util3.AuthSession
import app.crypto.SecureCrypto
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope

class ChangePasswordCall(
    private val oldPassword: String,
    private val newPassword: String,
    private val confirmPassword: String,
    private val request: UserAuthRepository,
) : suspend (CoroutineScope) -> Resource<Boolean> {
    /**
     * The scope is not used; the call simply runs changePassword.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource<Boolean> = changePassword()

    suspend fun changePassword(): Resource<Boolean> = try {
        val encryptedOldPassword = SecureCrypto.encrypt(oldPassword)
        val encryptedNewPassword = SecureCrypto.encrypt(newPassword)
        // When the confirm value equals the new one, the new password's encrypted string is
        // reused, so both fields carry the same value and encrypt runs once less. A different
        // confirm value is encrypted on its own and sent unchanged.
        val encryptedConfirmPassword = if (confirmPassword == newPassword) {
            encryptedNewPassword
        } else {
            SecureCrypto.encrypt(confirmPassword)
        }

        val response = request.api.changePassword(
            mapOf(
                "oldPassword" to encryptedOldPassword,
                "newPassword" to encryptedNewPassword,
                "confirmPassword" to encryptedConfirmPassword,
            ),
        )
        if (response.isSuccess) {
            val data = response.data
            val successMsg = response.msg?.trim()?.takeIf { v -> v.isNotBlank() }
            // A success reply whose data is null still becomes an Error, carrying the reply code.
            data?.let { payload -> Resource.Success(payload, successMsg) }
                ?: Resource.Error(successMsg ?: "empty data", response.code)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out is reported without a message.
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
            // A 401 while logged out is returned with a null message, so nothing is shown for a
            // session that is already gone.
            Resource.Error(null, e.code())
        } else {
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }
}
