/*
 * Keeps the private space settings screen's state and one-shot outcomes: settings is a StateFlow
 * fetched at construction and reloaded from the success handlers of the hide-entrance and avatar
 * updates, while messages, password results and alerts go out through SharedFlows with one buffer
 * slot. setHideEntrance writes the switch value before the request and restores the previous one
 * on error. updatePassword, loadSummary and applyUploadedImage run in the caller's coroutine and
 * turn repository results into emitted outcomes or a summary.
 */
package privatespace2

import android.content.Context
import android.net.Uri
import app.profile.UserProfileRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceCloseSpaceSummary
import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePasswordStore
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettings
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettingsUpdateParams
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceTokenStore
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsAlert
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsAppEvent
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class PrivateSpaceSettingsViewModel(
    internal val tokenStore: PrivateSpaceTokenStore,
    internal val passwordStore: PrivateSpacePasswordStore,
    internal val repository: PrivateSpaceRepository,
    internal val imService: IImRealtimeService,
    internal val userProfileRepository: UserProfileRepository,
    internal val appContext: Context,
) : BaseViewModel() {

    // ===== State =====
    internal val _settings = MutableStateFlow(PrivateSpaceSettings())
    val settings: StateFlow<PrivateSpaceSettings> = _settings.asStateFlow()

    private var loading = false

    // ===== Events =====
    private val _uiEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Like the other event flows here, it has one extra buffer slot and no replay, so values
     * emitted with no subscriber are lost.
     */
    val uiEvents: SharedFlow<String> = _uiEvent.asSharedFlow()
    private val _result = MutableSharedFlow<PasswordUpdateResult>(extraBufferCapacity = 1)
    val results: SharedFlow<PasswordUpdateResult> = _result.asSharedFlow()
    val appEvent = MutableSharedFlow<PrivateSpaceSettingsAppEvent>(extraBufferCapacity = 1)
    val alert = MutableSharedFlow<PrivateSpaceSettingsAlert>(extraBufferCapacity = 1)
    /** One-shot outcomes the screen shows (a hide-entrance update that failed and the value its switch goes back to). */
    val alerts = MutableSharedFlow<CallUiState>(extraBufferCapacity = 1)

    /** Whether an avatar upload runs; the screen starts no second one meanwhile. */
    var avatarUploading = false

    init {
        // Collectors of settings first see the default PrivateSpaceSettings, then the fetched one.
        loadSettings()
    }

    // ========== Actions ==========

    fun setHideEntrance(hide: Boolean) {
        // The old value is captured before the optimistic write so onError can restore it: turning
        // hide on from false shows true at once and goes back to false if the update fails.
        val old = _settings.value.hideEntrance
        launchWithResult(
            true,
            false,
            onError = { message ->
                _settings.value = _settings.value.copy(hideEntrance = old)
                launch(false, false) { setEnabledCoroutine(this@PrivateSpaceSettingsViewModel, old, message) }
            },
            block = {
                _settings.value = _settings.value.copy(hideEntrance = hide)
                updateHideEntrance(this@PrivateSpaceSettingsViewModel, hide)
            },
            onSuccess = { _ -> loadSettings() },
        )
    }

    suspend fun updatePassword(password: String) {
        // The same password fills both password arguments; Loading emits nothing, so a collector
        // waiting on results receives no value for it.
        when (val result = repository.changePassword(tokenStore.token, password, password)) {
            is Resource.Success -> {
                _result.emit(PasswordUpdateResult.Success)
            }

            is Resource.Error -> {
                // Null, empty or blank messages take the localized fallback: "  " trims to empty,
                // while " Timeout " becomes "Timeout".
                val message = result.msg?.trim().orEmpty().ifEmpty {
                    appContext.getString(R.string.im_privatspace_toast_password_update_failed)
                }
                _result.emit(PasswordUpdateResult.Failure(message))
            }

            Resource.Loading -> Unit
        }
    }

    suspend fun loadSummary(): PrivateSpaceCloseSpaceSummary {
        // Any non-success result yields the default summary, and a null list counts as empty; e.g.
        // three friends and two groups give counts 3 and 2, with ownedGroupCount keeping its
        // default.
        val result = repository.fetchMembers()
        return when (result) {
            is Resource.Success -> {
                val members = result.data.orEmpty()
                PrivateSpaceCloseSpaceSummary(
                    friendCount = members.count { it.isFriend },
                    groupCount = members.count { it.isGroup },
                )
            }

            else -> PrivateSpaceCloseSpaceSummary()
        }
    }

    fun loadSettings() {
        // The Error's msg becomes the failure message, or null for Loading; a success with null
        // data leaves the current settings in place.
        launchWithResult(
            false,
            false,
            onError = { message -> _uiEvent.tryEmit(message) },
            block = { repository.fetchSpaceSettings().let { if (it is Resource.Success) Result.success(it.data) else Result.failure(IllegalStateException((it as? Resource.Error)?.msg)) } },
            onSuccess = { data -> if (data != null) _settings.value = data },
        )
    }

    /** Uploads the picked avatar and saves its address as the space's avatar; the outcome goes to alerts. */
    suspend fun uploadAvatar(uri: Uri) = uploadImageAndApply(this, uri)

    /** Saves an uploaded avatar's address as the space's avatar. */
    suspend fun applyUploadedImage(url: String) {
        // Only avatarUrl is set in the update; any non-success emits AvatarUploadFailed with the
        // Error's msg, or null for Loading.
        when (val saved = repository.updateSettings(PrivateSpaceSettingsUpdateParams(avatarUrl = url))) {
            is Resource.Success -> {
                loadSettings()
                // alerts.emit suspends while its one buffer slot is full and a subscriber has not
                // yet taken the value.
                alerts.emit(AvatarUploadSuccess.INSTANCE)
            }
            else -> alerts.emit(AvatarUploadFailed((saved as? Resource.Error)?.msg))
        }
    }

    /** Outcome of closing the space with the password typed in CloseSpaceSheet. */
    val closeResult = MutableSharedFlow<VerifyResult>(extraBufferCapacity = 1)
}
