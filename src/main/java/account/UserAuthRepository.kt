/*
 * Wraps the account endpoints of UserAuthApi as suspend calls that return a Resource instead of
 * throwing: SMS and password login, verification codes, logout, and login and pay password
 * changes. Every method builds a request map, awaits one api call and turns the reply into one of
 * four outcomes. A success flag with data gives Success, and a success flag without data gives
 * Error. A failure flag alerts RetrofitManager and gives Error, and a thrown exception gives Error
 * with a mapped message. Password fields go through PasswordEncryptor.encryptPassword before they
 * enter any map, and the api client is the only state.
 */
package account

import com.ixrivel.core.model.AuthResult
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.user.network.UserAuthApi
import retrofit2.HttpException
import app.util3.AuthSession
import app.util3.PasswordEncryptor

/**
 * Holds no session data of its own; it reads AuthSession only to decide how an HTTP 401 is
 * reported.
 */
class UserAuthRepository {

    /**
     * Built once when the repository is constructed and shared by every method below; each new
     * instance calls RetrofitManager.create again.
     */
    val api = RetrofitManager.create(UserAuthApi::class.java)

    /**
     * Returns Success with the AuthResult only when the server flags success and data is non-null.
     * For example, a successful reply with msg "  Welcome " yields Success(data, "Welcome"), while
     * the same reply with null data and msg "   " yields Error("empty data") with the response
     * code.
     */
    suspend fun smsLogin(phone: String, smsCode: String, areaCode: String): Resource<AuthResult?> {
        return try {
            // Unlike passwordLogin, this request carries areaCode, and the SMS code is sent as
            // entered.
            val req = mapOf(
                "phone" to phone,
                "areaCode" to areaCode,
                "smsCode" to smsCode
            )
            val resp = api.smsLogin(req)
            // isSuccess is the flag inside the response body; a thrown HttpException skips this
            // check and is handled in the catch below.
            if (resp.isSuccess) {
                // Blank server messages are dropped
                val message = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (resp.data != null) {
                    Resource.Success(resp.data, message)
                } else Resource.Error(message ?: "empty data", code = resp.code)
            } else {
                // The code and raw msg are handed over unfiltered, before the Error is built;
                // which codes lead to a re-login prompt is left to RetrofitManager.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                // Here the raw msg is kept, untrimmed and possibly null or blank, unlike the
                // success path.
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // A 401 while not logged in is reported without a message
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                // For example, HTTP 401 with no session gives Error(null, 401), so the caller gets
                // a code but no text to show.
                Resource.Error(null, code = e.code())
            } else {
                // Any other exception gets its text from mapApiExceptionMessage, and the code
                // follows its type: HTTP 500 yields code 500, while a network IOException yields a
                // null code.
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    code = if (e is HttpException) e.code() else null
                )
            }
        }
    }

    /**
     * Sends only phone and password, with no area code; the result takes the same four outcomes as
     * smsLogin.
     */
    suspend fun passwordLogin(phone: String, password: String): Resource<AuthResult?> {
        return try {
            // The typed password is replaced by its encryptPassword output here, so the map holds
            // only the encrypted value.
            val req = mapOf(
                "phone" to phone,
                "password" to PasswordEncryptor.encryptPassword(password)
            )
            val resp = api.passwordLogin(req)
            if (resp.isSuccess) {
                val message = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (resp.data != null) {
                    Resource.Success(resp.data, message)
                } else Resource.Error(message ?: "empty data", code = resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // When a session exists, a 401 skips this branch and falls to the one below, which
            // gives it a mapped message.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, code = e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    code = if (e is HttpException) e.code() else null
                )
            }
        }
    }

    /**
     * Success carries the server's Boolean, which may be false; a false payload is still Success,
     * so callers must check the value itself.
     */
    suspend fun sendCode(phone: String, scene: VerificationScene, areaCode: String): Resource<Boolean?> {
        // Login and password reset share code type 1
        val type = when (scene) {
            VerificationScene.LOGIN -> 1
            VerificationScene.FORGOT_PASSWORD -> 1
            // The when has no else branch and is used as a value, so adding a new
            // VerificationScene will not compile until it gets a type here.
            VerificationScene.BIND -> 3
        }
        return try {
            // type is an Int while phone and areaCode are Strings, so this map mixes value types.
            val req = mapOf(
                "phone" to phone,
                "areaCode" to areaCode,
                "type" to type
            )
            val resp = api.sendCode(req)
            if (resp.isSuccess) {
                val message = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (resp.data != null) {
                    Resource.Success(resp.data, message)
                } else Resource.Error(message ?: "empty data", code = resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, code = e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    code = if (e is HttpException) e.code() else null
                )
            }
        }
    }

    /**
     * Takes no arguments and sends no body; nothing here clears AuthSession, so acting on the
     * result is left to the caller.
     */
    suspend fun logout(): Resource<Boolean?> {
        return try {
            val resp = api.logout()
            if (resp.isSuccess) {
                val message = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (resp.data != null) {
                    Resource.Success(resp.data, message)
                } else Resource.Error(message ?: "empty data", code = resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // If the local session is already gone, a 401 from logout comes back as Error(null,
            // 401) rather than with a mapped message.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, code = e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    code = if (e is HttpException) e.code() else null
                )
            }
        }
    }

    /**
     * Sends phone, SMS code and both passwords to api.forgotPassword; resetPassword builds the
     * same map for a different endpoint.
     */
    suspend fun forgotPassword(
        phone: String,
        smsCode: String,
        newPassword: String,
        confirmPassword: String
    ): Resource<Boolean?> {
        return try {
            // newPassword and confirmPassword are encrypted one by one and sent as two fields;
            // this method does not check that they match.
            val req = mapOf(
                "phone" to phone,
                "smsCode" to smsCode,
                "newPassword" to PasswordEncryptor.encryptPassword(newPassword),
                "confirmPassword" to PasswordEncryptor.encryptPassword(confirmPassword)
            )
            val resp = api.forgotPassword(req)
            if (resp.isSuccess) {
                val message = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (resp.data != null) {
                    Resource.Success(resp.data, message)
                } else Resource.Error(message ?: "empty data", code = resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, code = e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    code = if (e is HttpException) e.code() else null
                )
            }
        }
    }

    /**
     * Same request shape as forgotPassword; only the api.resetPassword endpoint differs.
     */
    suspend fun resetPassword(
        phone: String,
        smsCode: String,
        newPassword: String,
        confirmPassword: String
    ): Resource<Boolean?> {
        return try {
            val req = mapOf(
                "phone" to phone,
                "smsCode" to smsCode,
                "newPassword" to PasswordEncryptor.encryptPassword(newPassword),
                "confirmPassword" to PasswordEncryptor.encryptPassword(confirmPassword)
            )
            val resp = api.resetPassword(req)
            if (resp.isSuccess) {
                val message = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                // For example, data true with a null msg gives Success(true, null), and data false
                // gives Success(false, null).
                if (resp.data != null) {
                    Resource.Success(resp.data, message)
                } else Resource.Error(message ?: "empty data", code = resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, code = e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    code = if (e is HttpException) e.code() else null
                )
            }
        }
    }

    /**
     * Unlike forgotPassword, sends no phone and no SMS code, only the two encrypted passwords.
     */
    suspend fun setPassword(
        newPassword: String,
        confirmPassword: String
    ): Resource<Boolean?> {
        return try {
            val req = mapOf(
                "newPassword" to PasswordEncryptor.encryptPassword(newPassword),
                "confirmPassword" to PasswordEncryptor.encryptPassword(confirmPassword)
            )
            val resp = api.setPassword(req)
            if (resp.isSuccess) {
                val message = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (resp.data != null) {
                    Resource.Success(resp.data, message)
                } else Resource.Error(message ?: "empty data", code = resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, code = e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    code = if (e is HttpException) e.code() else null
                )
            }
        }
    }

    /**
     * Same two-field body as setPassword, sent to the pay-password endpoint instead.
     */
    suspend fun setPayPassword(
        newPassword: String,
        confirmPassword: String
    ): Resource<Boolean?> {
        return try {
            val req = mapOf(
                "newPassword" to PasswordEncryptor.encryptPassword(newPassword),
                "confirmPassword" to PasswordEncryptor.encryptPassword(confirmPassword)
            )
            val resp = api.setPayPassword(req)
            if (resp.isSuccess) {
                val message = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (resp.data != null) {
                    Resource.Success(resp.data, message)
                } else Resource.Error(message ?: "empty data", code = resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                // A failed pay-password update reaches RetrofitManager the same way as a failed
                // login, so its code can also raise a re-login notice.
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, code = e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    code = if (e is HttpException) e.code() else null
                )
            }
        }
    }

    /**
     * Takes the current pay password as well as the new pair.
     */
    suspend fun changePayPassword(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ): Resource<Boolean?> {
        return try {
            // All three passwords, the old one included, are encrypted before sending.
            val req = mapOf(
                "oldPassword" to PasswordEncryptor.encryptPassword(oldPassword),
                "newPassword" to PasswordEncryptor.encryptPassword(newPassword),
                "confirmPassword" to PasswordEncryptor.encryptPassword(confirmPassword)
            )
            val resp = api.changePayPassword(req)
            if (resp.isSuccess) {
                val message = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (resp.data != null) {
                    Resource.Success(resp.data, message)
                } else Resource.Error(message ?: "empty data", code = resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, code = e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    code = if (e is HttpException) e.code() else null
                )
            }
        }
    }

    /**
     * Carries the SMS code but no phone, unlike forgotPassword, which sends both.
     */
    suspend fun forgotPayPassword(
        smsCode: String,
        newPassword: String,
        confirmPassword: String
    ): Resource<Boolean?> {
        return try {
            val req = mapOf(
                "smsCode" to smsCode,
                "newPassword" to PasswordEncryptor.encryptPassword(newPassword),
                "confirmPassword" to PasswordEncryptor.encryptPassword(confirmPassword)
            )
            val resp = api.forgotPayPassword(req)
            if (resp.isSuccess) {
                val message = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (resp.data != null) {
                    Resource.Success(resp.data, message)
                } else Resource.Error(message ?: "empty data", code = resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                // As in every method here, a 401 without a session is the only case whose Error
                // has no message.
                Resource.Error(null, code = e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    code = if (e is HttpException) e.code() else null
                )
            }
        }
    }
}
