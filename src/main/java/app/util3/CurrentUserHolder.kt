package app.util3

import com.ixrivel.core.model.AuthResult
import com.ixrivel.core.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The signed-in user as AuthSession stores it (the saved auth result): id, token, profile and the
 * verification flags. Every read goes to the stored result, so a login or logout shows at once.
 */
object CurrentUserHolder {
    @JvmStatic
    fun isLoggedIn(): Boolean = AuthSession.isLoggedIn()

    @JvmStatic
    fun getUserId(): Long = AuthSession.getUserId()

    @JvmStatic
    fun getCurrentUserId(): Long = AuthSession.getUserId()

    @JvmStatic
    fun getUserIdString(): String = AuthSession.getUserIdString()

    @JvmStatic
    fun currentUserId(): String = AuthSession.getUserIdString()

    @JvmStatic
    fun getUserInfo(): UserInfo? = AuthSession.getUserInfo()

    @JvmStatic
    fun getToken(): String = AuthSession.getToken()

    @JvmStatic
    fun logout() = AuthSession.logout()

    @JvmStatic
    fun isSpiritVerified(): Boolean = AuthSession.isSpiritVerified()

    @JvmStatic
    fun isRealNameVerified(): Boolean = AuthSession.isRealNameVerified()

    val userId: Long
        @JvmName("userIdValue") get() = getUserId()

    val userIdString: String
        @JvmName("userIdStringValue") get() = getUserIdString()

    val token: String
        @JvmName("tokenValue") get() = getToken()

    val userToken: AuthResult?
        get() = AuthSession.loadAuthResult()

    /** The stored profile at the time of collection. */
    val userInfo: Flow<UserInfo?>
        @JvmName("userInfoFlow") get() = flow { emit(getUserInfo()) }
}
