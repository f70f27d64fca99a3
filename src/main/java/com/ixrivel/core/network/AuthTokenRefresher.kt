/*
 * Refreshes the access token through one mutex, so concurrent 401s cause a single refresh call.
 * refreshAccessToken reads the stored refresh token, calls the refresh API and saves the new
 * access token into AuthSession. It then bumps a version counter that late waiters compare
 * against. A missing token and unrecoverable error codes go through markSessionExpired, which asks
 * the app's ForceLogoutHandler to log the user out. Other errors become transient failures with a
 * display message, and the path helpers decide which endpoints join the flow.
 */
package com.ixrivel.core.network

import app.di.ForceLogoutEntryPoint
import app.location2.AppHelper
import app.session.ForceLogoutHandler
import app.util3.AppComponentProvider
import app.util3.AuthSession
import com.ixrivel.core.R
import com.ixrivel.core.model.ApiErrorCode
import com.ixrivel.core.model.AuthResult
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.sync.Mutex
import retrofit2.HttpException

internal object AuthTokenRefresher {

    private const val TAG = "AuthTokenRefresher"

    private val mutex: Mutex = Mutex()

    @Volatile
    private var refreshVersion: Int = 0

    private val api: AuthTokenApi by lazy {
        RetrofitManager.createForTokenRefresh(AuthTokenApi::class.java)
    }

    /**
     * Any failure to resolve the context or the string resource yields the fixed fallback text
     * instead of throwing.
     */
    private fun networkErrorMessage(): String =
        runCatching {
            val context = checkNotNull(AppHelper.context) { "SharedPrefsManager.init() must be called first" }
            context.getString(R.string.error_network)
        }.getOrDefault("网络异常，请稍后重试")

    /**
     * Errors while resolving or calling the handler are swallowed, so a failed logout never
     * changes the refresh result.
     */
    private fun notifyRefreshTokenInvalid(message: String? = null) {
        runCatching {
            sessionExpiredCoordinator()?.forceLogout(
                message,
                "refresh token 失效",
            )
        }
    }

    private fun sessionExpiredCoordinator(): ForceLogoutHandler? =
        runCatching {
            val context = checkNotNull(AppHelper.context) { "SharedPrefsManager.init() must be called first" }
            AppComponentProvider.getAppComponent(
                context,
                ForceLogoutEntryPoint::class.java,
            ).forceLogoutHandler()
        }.getOrNull()

    /**
     * Case-sensitive substring match, so any path that merely contains one of these segments also
     * counts as exempt.
     */
    fun isRefreshExemptPath(path: String): Boolean =
        path.contains("/user/refresh-token", false) ||
            path.contains("/user/sms-login", false) ||
            path.contains("/user/password-login", false) ||
            path.contains("/user/send-verify-code", false) ||
            path.contains("/user/register", false) ||
            path.contains("/user/forgot-password", false) ||
            path.contains("/user/reset-password", false) ||
            path.contains("/user/logout", false)

    suspend fun refreshAccessToken(): TokenRefreshResult {
        val refreshToken = AuthSession.getRefreshToken().trim()
        if (refreshToken.isEmpty()) {
            return markSessionExpired()
        }

        // Example: callers A and B both read version 3. A locks, refreshes and sets 4. B then
        // locks, sees 4 > 3 and returns Success without a second API call.
        val versionBefore = refreshVersion
        mutex.lock()
        try {
            // Another caller already refreshed the token while this one waited for the lock
            if (refreshVersion > versionBefore) {
                return TokenRefreshResult.Success
            }

            val resource: Resource<String> = try {
                val response = api.refreshToken(refreshToken)
                if (response.isSuccess) {
                    val data = response.data
                    val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                    if (data != null) {
                        Resource.Success(data, msg)
                    } else {
                        Resource.Error(msg ?: "empty data", response.code)
                    }
                } else {
                    Resource.Error(response.msg, response.code)
                }
            } catch (e: Exception) {
                // A 401 while logged out keeps no message, so no error text is passed on to the
                // result.
                if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                    Resource.Error(null, e.code())
                } else {
                    Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
                }
            }

            return when (resource) {
                is Resource.Success -> {
                    val accessToken = resource.data.trim()
                    if (accessToken.isEmpty()) {
                        markSessionExpired()
                    } else {
                        // Only the access token is replaced, and the stored refresh token is kept.
                        // A missing stored result starts from a default AuthResult.
                        val current = AuthSession.loadAuthResult()
                            ?: AuthResult()
                        AuthSession.saveAuthResult(
                            current.copy(token = accessToken, refreshToken = current.refreshToken),
                        )
                        // Bumped only after the save, so a waiter that sees the new version also
                        // finds the new token stored.
                        refreshVersion++
                        AccessTokenProactiveRenewer.markRefreshed()
                        TokenRefreshResult.Success
                    }
                }
                is Resource.Error -> mapRefreshError(resource)
                // A null message here makes the interceptor throw with its own fallback text.
                Resource.Loading -> TokenRefreshResult.TransientFailure(null)
            }
        } finally {
            mutex.unlock()
        }
    }

    private fun markSessionExpired(message: String? = null): TokenRefreshResult.SessionExpired {
        notifyRefreshTokenInvalid(message)
        return TokenRefreshResult.SessionExpired(message)
    }

    /**
     * A blank refresh token means no refresh is possible, so the interceptor treats the 401 as
     * final.
     */
    fun shouldAttachRefreshFlow(path: String): Boolean {
        if (isRefreshExemptPath(path)) return false
        return !AuthSession.getRefreshToken().isBlank()
    }

    /**
     * Logged-out users are skipped, so an ordinary unauthenticated 401 never forces a logout.
     */
    fun notifyMissingRefreshToken() {
        if (!AuthSession.isLoggedIn) return
        markSessionExpired()
    }

    /**
     * Generic messages are filtered so they are not shown to users; for example "  http error 500"
     * matches because the check trims and ignores case.
     */
    private fun isInternalAuthNoise(msg: String): Boolean =
        msg.trim().let { trimmed ->
            trimmed.equals("Authentication failed", true) ||
                trimmed.contains("HTTP error", true)
        }

    private fun mapRefreshError(r: Resource.Error): TokenRefreshResult =
        when {
            // Unrecoverable codes force a logout with the filtered server message. Anything else
            // is transient and falls back to the network error text when the message is blank or
            // internal noise.
            ApiErrorCode.isRefreshSessionUnrecoverable(r.code) ->
                markSessionExpired(
                    r.msg?.takeIf {
                        !it.isBlank() && !isInternalAuthNoise(it)
                    },
                )
            else -> {
                TokenRefreshResult.TransientFailure(
                    message = r.msg
                        ?.takeIf { !it.isBlank() && !isInternalAuthNoise(it) }
                        ?: networkErrorMessage(),
                )
            }
        }
}
