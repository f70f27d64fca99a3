/*
 * Runs account authentication actions (sending verification codes, SMS and password login, and
 * setting, changing, resetting or recovering the login password) through UserAuthRepository, and
 * reports each outcome as a UserAuthUiEvent on a shared flow. Each public action starts a
 * coroutine through the base class's launch and switches on the returned Resource. On failure it
 * emits RequestFailed with the trimmed server message, or a fixed fallback text when that message
 * is null or blank. Both login paths end in completeLogin, which prepares session, messaging, push
 * and presence state before it emits LoginSucceeded.
 */
package com.ixrivel.feature.user.model

import account.ChangePasswordCall
import account.UserAuthRepository
import account.VerificationScene
import app.chat.media.VoicePlaybackManager
import app.im.push.PresenceManager
import app.im.push.PushRegistrar
import app.profile.UserProfileRepository
import app.util3.AuthSession
import app.util3.ProcessNameResolver
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.AuthResult
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import app.location2.AppHelper as AppPreferences

class UserAuthViewModel(
    private val userAuthRepository: UserAuthRepository,
    private val userProfileRepository: UserProfileRepository,
    private val imRealtimeService: IImRealtimeService,
    private val imPushRegistrationCoordinator: PushRegistrar,
    private val imPushPresenceCoordinator: PresenceManager,
    private val privateSpaceRepository: PrivateSpaceRepository,
) : BaseViewModel() {

    /**
     * Replay is zero and the extra buffer holds 8 events with DROP_OLDEST, so emit never suspends.
     * A slow collector loses the oldest pending events, and any event emitted while nothing is
     * collecting is lost.
     */
    private val _events = MutableSharedFlow<UserAuthUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = _events.asSharedFlow()

    /**
     * Steps run in a fixed order, and LoginSucceeded is emitted only after every step has run. If
     * any step throws, no success event is sent.
     */
    private suspend fun completeLogin(auth: AuthResult) {
        VoicePlaybackManager.stop()
        VoicePlaybackManager.loadingIds.clear()

        // The auth result is stored before the profile request. A failed or loading profile
        // response is ignored, so login still completes without a profile update.
        AuthSession.saveAuthResult(auth)

        when (val profileResult = userProfileRepository.getProfile()) {
            is Resource.Success -> {
                AuthSession.updateProfile(profileResult.data)
            }
            is Resource.Error -> Unit
            is Resource.Loading -> Unit
        }

        // Reads the stored result back, which may carry the profile just saved. If the store
        // returns null, the auth passed in is used instead.
        val result = AuthSession.loadAuthResult() ?: auth
        val currentUserId = AuthSession.getUserId()
        // Messaging activation and the account-switch check run only for a positive user id. A
        // zero or negative id skips both.
        if (currentUserId > 0L) {
            // A missing key reads as 0, which counts as no earlier user. For example, previous 12
            // and current 34 clear the private-space state, while previous 0 or previous 34 leave
            // it unchanged.
            val previousUserId = AppPreferences.prefs.getLong("last_logged_in_user_id", 0L)
            imRealtimeService.activateLoggedInUser(currentUserId)
            // A different account logged in: drop the previous account's private-space state.
            if (previousUserId > 0L && previousUserId != currentUserId) {
                privateSpaceRepository.clearLocalStateForAccountChange()
            }
        }
        // A missing registration id becomes an empty string after orEmpty, and surrounding
        // whitespace is trimmed before binding.
        imPushRegistrationCoordinator.bind(
            AppPreferences.prefs.getString("jpush_registration_id", "").orEmpty().trim()
        )
        // Presence is restarted only in the main process and only when a positive user id is
        // stored.
        if (ProcessNameResolver.isMainProcess(imPushPresenceCoordinator.context) &&
            AuthSession.getUserId() > 0L
        ) {
            // The session id is reset to 0 before presence is refreshed and its loop started.
            // Connected is set to true only while the app is in the foreground and is otherwise
            // left as it was.
            imPushPresenceCoordinator.lastSessionId = 0L
            if (imPushPresenceCoordinator.lifecycleBridge.isForeground.value) {
                imPushPresenceCoordinator.connected = true
            }
            imPushPresenceCoordinator.refreshPresenceIfForeground()
            imPushPresenceCoordinator.startPresenceLoop()
        }

        _events.emit(UserAuthUiEvent.LoginSucceeded(result))
    }

    fun sendVerificationCode(
        phone: String,
        scene: VerificationScene,
    ) {
        launch(true, false) {
            // The area code is fixed at "+86" here, while loginWithSms lets the caller pass one.
            when (val result = userAuthRepository.sendCode(phone, scene, "+86")) {
                is Resource.Success -> _events.emit(UserAuthUiEvent.SendCodeSucceeded)
                is Resource.Error -> _events.emit(
                    UserAuthUiEvent.RequestFailed(result.msg?.trim().orEmpty().ifEmpty { "发送验证码失败" })
                )
                is Resource.Loading -> Unit
            }
        }
    }

    fun loginWithSms(
        phone: String,
        smsCode: String,
        areaCode: String = "+86",
    ) {
        launch(true, false) {
            when (val result = userAuthRepository.smsLogin(phone, smsCode, areaCode)) {
                is Resource.Success -> {
                    // The !! throws if a Success carries null data, and then completeLogin is
                    // never reached.
                    completeLogin(result.data!!)
                }
                is Resource.Error -> _events.emit(
                    UserAuthUiEvent.RequestFailed(result.msg?.trim().orEmpty().ifEmpty { "登录失败" })
                )
                is Resource.Loading -> Unit
            }
        }
    }

    fun changeLoginPassword(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String,
    ) {
        launch(true, false) {
            // The ChangePasswordCall instance is passed as withContext's block. It therefore runs
            // on Dispatchers.IO, and its Resource becomes the value this when checks.
            when (val result = withContext(
                Dispatchers.IO,
                ChangePasswordCall(
                    oldPassword = oldPassword,
                    newPassword = newPassword,
                    confirmPassword = confirmPassword,
                    request = userAuthRepository,
                )
            )
            ) {
                is Resource.Success -> {
                    // The password is marked as set before the success event goes out, so a
                    // collector that reacts to the event sees the updated session.
                    AuthSession.markPasswordSet()
                    _events.emit(UserAuthUiEvent.ChangeLoginPasswordSucceeded)
                }
                is Resource.Error -> _events.emit(
                    UserAuthUiEvent.RequestFailed(result.msg?.trim().orEmpty().ifEmpty { "修改密码失败" })
                )
                is Resource.Loading -> Unit
            }
        }
    }

    fun forgotPassword(
        phone: String,
        smsCode: String,
        newPassword: String,
        confirmPassword: String,
    ) {
        launch(true, false) {
            // Unlike resetPasswordWhenLoggedIn, success here does not mark the password as set,
            // although both emit ResetPasswordSucceeded.
            when (val result = userAuthRepository.forgotPassword(phone, smsCode, newPassword, confirmPassword)) {
                is Resource.Success -> _events.emit(UserAuthUiEvent.ResetPasswordSucceeded)
                is Resource.Error -> _events.emit(
                    UserAuthUiEvent.RequestFailed(result.msg?.trim().orEmpty().ifEmpty { "找回密码失败" })
                )
                is Resource.Loading -> Unit
            }
        }
    }

    fun loginWithPassword(
        phone: String,
        password: String,
    ) {
        launch(true, false) {
            when (val result = userAuthRepository.passwordLogin(phone, password)) {
                is Resource.Success -> {
                    completeLogin(result.data!!)
                }
                is Resource.Error -> _events.emit(
                    UserAuthUiEvent.RequestFailed(result.msg?.trim().orEmpty().ifEmpty { "登录失败" })
                )
                is Resource.Loading -> Unit
            }
        }
    }

    fun resetPasswordWhenLoggedIn(
        phone: String,
        smsCode: String,
        newPassword: String,
        confirmPassword: String,
    ) {
        launch(true, false) {
            when (val result = userAuthRepository.resetPassword(phone, smsCode, newPassword, confirmPassword)) {
                is Resource.Success -> {
                    // The session is updated before the event is emitted, in the same order as the
                    // other password-setting flows.
                    AuthSession.markPasswordSet()
                    _events.emit(UserAuthUiEvent.ResetPasswordSucceeded)
                }
                is Resource.Error -> _events.emit(
                    UserAuthUiEvent.RequestFailed(result.msg?.trim().orEmpty().ifEmpty { "重置密码失败" })
                )
                is Resource.Loading -> Unit
            }
        }
    }

    fun setLoginPassword(
        newPassword: String,
        confirmPassword: String,
    ) {
        launch(true, false) {
            // No old password or SMS code is sent, only the new password and its confirmation.
            when (val result = userAuthRepository.setPassword(newPassword, confirmPassword)) {
                is Resource.Success -> {
                    // A successful set marks the session as having a password before
                    // SetLoginPasswordSucceeded is emitted.
                    AuthSession.markPasswordSet()
                    _events.emit(UserAuthUiEvent.SetLoginPasswordSucceeded)
                }
                is Resource.Error -> _events.emit(
                    UserAuthUiEvent.RequestFailed(result.msg?.trim().orEmpty().ifEmpty { "设置密码失败" })
                )
                is Resource.Loading -> Unit
            }
        }
    }
}
