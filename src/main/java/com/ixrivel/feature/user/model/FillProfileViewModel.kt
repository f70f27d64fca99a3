/*
 * Runs the profile-completion screen: it checks the nickname, sends nickname, gender and avatar
 * changes through the repository, and reports each outcome as a one-shot event. A random avatar is
 * fetched once and cached in randomAvatarUrl. A successful upload sets avatarUploadedByUser, which
 * stops the random avatar from being shown or saved. Both submit and leave save the cached random
 * avatar when the user has not uploaded one. They then reload the profile into AuthSession and
 * emit their success event. The busy flags stop a call from starting while a conflicting one is
 * still running.
 */
package com.ixrivel.feature.user.model

import android.net.Uri
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.profile.UserProfileRepository
import app.util3.AuthSession
import app.text.validation.EmptyTextResult
import app.text.validation.InvalidCharacterTextResult
import app.text.validation.InvalidChineseLengthResult
import app.text.validation.InvalidEnglishLengthResult
import app.text.validation.InvalidMixedLengthResult
import app.text.validation.NameValidator
import app.text.validation.OkTextResult

class FillProfileViewModel(
    private val userProfileRepository: UserProfileRepository
) : BaseViewModel() {
    /**
     * With an extra buffer and DROP_OLDEST, emit never suspends; once 8 events are waiting, the
     * oldest is lost. With no replay, events emitted while nothing collects are not delivered.
     */
    private val _events = MutableSharedFlow<FillProfileUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * isLeaving and isSubmitting each block both submit and leave, so the two flows cannot
     * overlap.
     */
    private var isLeaving: Boolean = false
    private var isSubmitting: Boolean = false
    /**
     * Ignores repeated uploadAvatar calls until the running upload finishes.
     */
    private var isUploadingAvatar: Boolean = false

    val events: SharedFlow<FillProfileUiEvent> = _events.asSharedFlow()

    private var randomAvatarUrl: String = ""
    /**
     * Set only after the avatar field is saved; from then on the random avatar is not fetched,
     * shown or saved.
     */
    private var avatarUploadedByUser: Boolean = false

    fun loadRandomAvatar() {
        launch(showLoading = false, false) {
            ensureRandomAvatarReady()
            val url = randomAvatarUrl
            // randomAvatarUrl may already hold a value from an earlier fetch, so the upload flag
            // is checked here as well.
            if (url.isNotEmpty() && !avatarUploadedByUser) {
                _events.emit(FillProfileUiEvent.RandomAvatarLoaded(url))
            }
        }
    }

    fun uploadAvatar(uri: Uri) {
        if (isUploadingAvatar) return
        isUploadingAvatar = true
        launch(showLoading = true, false) {
            val uploadResult = userProfileRepository.uploadAvatar(uri)
            when (uploadResult) {
                is Resource.Success -> {
                    // A success that carries a blank URL is treated as a failed upload.
                    val url = uploadResult.data.trim()
                    if (url.isEmpty()) {
                        _events.emit(FillProfileUiEvent.AvatarUploadFailed(UPLOAD_FAILED_MESSAGE))
                    } else {
                        // The upload only yields a URL; the avatar counts as the user's only after
                        // the profile field is saved.
                        when (val updateResult = userProfileRepository.updateProfileField("avatar", url)) {
                            is Resource.Success -> {
                                avatarUploadedByUser = true
                                AuthSession.updateAvatarUrl(url)
                                refreshLocalProfile()
                                _events.emit(FillProfileUiEvent.AvatarUploadSucceeded(url))
                            }

                            is Resource.Error -> {
                                // A null or blank error message falls back to SAVE_FAILED_MESSAGE;
                                // a failed upload instead falls back to UPLOAD_FAILED_MESSAGE.
                                _events.emit(FillProfileUiEvent.AvatarUploadFailed(updateResult.msg?.trim().orEmpty().ifEmpty { SAVE_FAILED_MESSAGE }))
                            }

                            is Resource.Loading -> Unit
                        }
                    }
                }

                is Resource.Error -> {
                    _events.emit(FillProfileUiEvent.AvatarUploadFailed(uploadResult.msg?.trim().orEmpty().ifEmpty { UPLOAD_FAILED_MESSAGE }))
                }

                is Resource.Loading -> Unit
            }
            isUploadingAvatar = false
        }
    }

    fun submit(nickname: String, gender: Int) {
        if (isSubmitting || isLeaving) return
        val cleanNickname = nickname.trim()
        // Each result other than OK emits its own string resource and returns before any flag is
        // set or any request is sent.
        when (NameValidator.validate(cleanNickname)) {
            EmptyTextResult.INSTANCE -> {
                emitNicknameInvalid(R.string.complete_profile_nickname_empty)
                return
            }

            InvalidCharacterTextResult.INSTANCE -> {
                emitNicknameInvalid(R.string.complete_profile_nickname_invalid_character)
                return
            }

            InvalidChineseLengthResult.INSTANCE -> {
                emitNicknameInvalid(R.string.complete_profile_nickname_invalid_length_zh)
                return
            }

            InvalidEnglishLengthResult.INSTANCE -> {
                emitNicknameInvalid(R.string.complete_profile_nickname_invalid_length_en)
                return
            }

            InvalidMixedLengthResult.INSTANCE -> {
                emitNicknameInvalid(R.string.complete_profile_nickname_invalid_length_mixed)
                return
            }

            OkTextResult.INSTANCE -> Unit
        }
        isSubmitting = true
        launch(showLoading = true, false) {
            // The current values come from the session. With no cached profile, the nickname is
            // empty and the gender is 0, so any valid nickname is sent.
            val currentProfile = AuthSession.getUserInfo()
            val currentNickname = currentProfile?.nickname?.trim().orEmpty()
            val currentGender = currentProfile?.gender ?: 0

            // Unchanged fields are skipped. For example, a cached "Ann " trims to "Ann", so
            // submitting "Ann" sends no nickname request.
            if (cleanNickname != currentNickname) {
                when (val nicknameResult = userProfileRepository.updateProfileField("nickname", cleanNickname)) {
                    is Resource.Success -> Unit
                    is Resource.Error -> {
                        emitSubmitFailed(nicknameResult.msg)
                        isSubmitting = false
                        // An error ends the flow here. A nickname saved earlier stays saved, and
                        // the later fields are not attempted.
                        return@launch
                    }
                    is Resource.Loading -> Unit
                }
            }

            if (gender != currentGender) {
                when (val genderResult = userProfileRepository.updateProfileField("gender", gender)) {
                    is Resource.Success -> Unit
                    is Resource.Error -> {
                        emitSubmitFailed(genderResult.msg)
                        isSubmitting = false
                        return@launch
                    }
                    is Resource.Loading -> Unit
                }
            }

            ensureRandomAvatarReady()
            // The Boolean result is ignored, so submit still reports success when the avatar could
            // not be saved.
            persistRandomAvatarIfNeeded()

            refreshLocalProfile()
            _events.emit(FillProfileUiEvent.SubmitSucceeded)
            isSubmitting = false
        }
    }

    fun leave() {
        if (isLeaving || isSubmitting) return
        isLeaving = true
        // Leave runs the same avatar steps as submit, without touching the nickname or gender.
        launch(showLoading = true, false) {
            ensureRandomAvatarReady()
            persistRandomAvatarIfNeeded()
            refreshLocalProfile()
            _events.emit(FillProfileUiEvent.LeaveSucceeded)
            isLeaving = false
        }
    }

    /**
     * Wrapped in a coroutine because submit is not a suspend function and emit is.
     */
    private fun emitNicknameInvalid(messageRes: Int) {
        launchSilent {
            _events.emit(FillProfileUiEvent.NicknameInvalid(messageRes))
        }
    }

    private suspend fun emitSubmitFailed(msg: String?) {
        val text = msg?.trim().orEmpty().ifEmpty { SAVE_FAILED_MESSAGE }
        _events.emit(FillProfileUiEvent.SubmitFailed(text))
    }

    private suspend fun ensureRandomAvatarReady() {
        // The fetch happens at most once per ViewModel after it succeeds. A failed or blank result
        // leaves the cache empty, so the next call tries again.
        if (avatarUploadedByUser || randomAvatarUrl.isNotEmpty()) return
        when (val resource = userProfileRepository.getRandomAvatar()) {
            is Resource.Success -> {
                val url = resource.data.trim()
                if (url.isNotEmpty()) {
                    randomAvatarUrl = url
                }
            }

            is Resource.Error -> Unit

            is Resource.Loading -> Unit
        }
    }

    // Saves the random avatar to the profile unless the user uploaded one or it is already set.
    private suspend fun persistRandomAvatarIfNeeded(): Boolean {
        // Returns true when nothing more is needed. Returns false when there is no URL or the save
        // fails.
        if (avatarUploadedByUser) return true
        val url = randomAvatarUrl.trim()
        if (url.isEmpty()) return false
        val oldAvatar = AuthSession.getUserInfo()?.avatar?.trim().orEmpty()
        // Skips the request when the session already holds this URL.
        if (oldAvatar == url) return true

        return when (val resource = userProfileRepository.updateProfileField("avatar", url)) {
            is Resource.Success -> {
                AuthSession.updateAvatarUrl(url)
                true
            }

            is Resource.Error -> false
            is Resource.Loading -> true
        }
    }

    /**
     * Errors are ignored, so AuthSession keeps its previous profile.
     */
    private suspend fun refreshLocalProfile() {
        when (val profile = userProfileRepository.getProfile()) {
            is Resource.Success -> AuthSession.updateProfile(profile.data)
            is Resource.Error -> Unit
            is Resource.Loading -> Unit
        }
    }

    /**
     * Fallback texts used when the repository gives no usable message.
     */
    private companion object {
        const val SAVE_FAILED_MESSAGE = "保存失败"
        const val UPLOAD_FAILED_MESSAGE = "图片上传失败"
    }
}
