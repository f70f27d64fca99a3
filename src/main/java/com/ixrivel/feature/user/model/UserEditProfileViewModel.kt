/*
 * Loads the signed-in user's profile and tag catalog, and saves profile edits through
 * UserProfileRepository. The edits are the avatar, cover images, showcase video and single fields.
 * Results reach the screen as one-shot events on `events`, usually with a toast. Each save follows
 * the same order: a busy flag blocks a second call of the same kind, media is uploaded or reused,
 * one profile field is written, then refreshLocalProfile copies the fresh profile into AuthSession
 * before the success event. The tag catalog is also kept as state in `tagCatalog`.
 */
package com.ixrivel.feature.user.model

import android.content.Context
import android.net.Uri
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.CoverBackgroundParser
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.oss.OssAccessHelper
import app.profile.EditProfileTagCatalog
import app.profile.UserProfileRepository
import app.util3.AuthSession

/**
 * appContext is used only to look up the success strings for toasts.
 */
class UserEditProfileViewModel(
    private val userProfileRepository: UserProfileRepository,
    private val appContext: Context
) : BaseViewModel() {

    /**
     * Fallback messages, used when a repository error carries a null or blank message.
     */
    private companion object {
        const val UPLOAD_FAILED_MESSAGE = "图片上传失败"
        const val SAVE_FAILED_MESSAGE = "保存失败"
        const val LOAD_FAILED_MESSAGE = "加载失败"
        const val VIDEO_UPLOAD_FAILED_MESSAGE = "视频上传失败"
    }

    /**
     * With no replay and a buffer of 8 that drops the oldest, emit never suspends. If collectors
     * fall more than 8 events behind, the oldest events are lost. Events emitted while nothing is
     * collecting are not kept.
     */
    private val _events = MutableSharedFlow<UserEditProfileUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<UserEditProfileUiEvent> = _events.asSharedFlow()

    /**
     * Stays null until the first successful catalog load. A failed load leaves the previous value
     * in place.
     */
    private val _tagCatalog = MutableStateFlow<EditProfileTagCatalog?>(null)
    val tagCatalog: StateFlow<EditProfileTagCatalog?> = _tagCatalog.asStateFlow()

    /**
     * Busy flags, set before launch and cleared when the coroutine ends. A call made while its
     * flag is true is silently ignored.
     */
    private var isUploadingAvatar = false
    private var isSavingCover = false
    private var isUpdatingField = false
    private var isSavingVideo = false

    /**
     * The catalog load is started right after the profile coroutine is launched, without waiting
     * for it. The two requests run side by side, and their events may arrive in either order.
     */
    fun loadProfile() {
        launch(showLoading = false, showError = false) {
            when (val result = userProfileRepository.getProfile()) {
                is Resource.Success -> {
                    AuthSession.updateProfile(result.data)
                    _events.emit(UserEditProfileUiEvent.ProfileLoaded(result.data))
                }

                is Resource.Error -> {
                    // For example, a message of "  " trims to empty, so the load-failed fallback
                    // is used.
                    val message = result.msg?.trim().orEmpty().ifEmpty { LOAD_FAILED_MESSAGE }
                    showToast(message)
                    _events.emit(UserEditProfileUiEvent.ProfileLoadFailed(message))
                }

                Resource.Loading -> Unit
            }
        }
        loadTagCatalog()
    }

    /**
     * Unlike loadProfile, a failed catalog load emits an event but shows no toast.
     */
    fun loadTagCatalog() {
        launch(showLoading = false, showError = false) {
            when (val result = userProfileRepository.loadAllTags(false)) {
                is Resource.Success -> {
                    _tagCatalog.value = result.data
                    _events.emit(UserEditProfileUiEvent.TagCatalogLoaded(result.data))
                }

                is Resource.Error -> {
                    val message = result.msg?.trim().orEmpty().ifEmpty { LOAD_FAILED_MESSAGE }
                    _events.emit(UserEditProfileUiEvent.TagCatalogLoadFailed(message))
                }

                Resource.Loading -> Unit
            }
        }
    }

    /**
     * Two steps: the image is uploaded to get an object key, then that key is written to the
     * "avatar" field. A failure in either step reports AvatarUploadFailed.
     */
    fun uploadAvatar(uri: Uri) {
        if (isUploadingAvatar) return
        isUploadingAvatar = true
        launch(showLoading = true, showError = false) {
            when (val uploadResult = userProfileRepository.uploadAvatar(uri)) {
                is Resource.Success -> {
                    // A successful upload that returns a blank key is treated as a failed upload.
                    val objectKey = uploadResult.data.trim()
                    if (objectKey.isEmpty()) {
                        emitUploadFailed(UPLOAD_FAILED_MESSAGE)
                    } else {
                        when (val updateResult =
                            userProfileRepository.updateProfileField(field = "avatar", value = objectKey)) {
                            is Resource.Success -> {
                                // The object key itself, not a resolved URL, is stored in
                                // AuthSession and sent in the success event.
                                val avatarUrl = objectKey
                                AuthSession.updateAvatarUrl(avatarUrl)
                                refreshLocalProfile()
                                _events.emit(UserEditProfileUiEvent.AvatarUploadSucceeded(avatarUrl))
                            }

                            is Resource.Error -> {
                                val message = updateResult.msg?.trim().orEmpty().ifEmpty { SAVE_FAILED_MESSAGE }
                                emitUploadFailed(message)
                            }

                            Resource.Loading -> Unit
                        }
                    }
                }

                is Resource.Error -> {
                    val message = uploadResult.msg?.trim().orEmpty().ifEmpty { UPLOAD_FAILED_MESSAGE }
                    emitUploadFailed(message)
                }

                Resource.Loading -> Unit
            }
            // The flag is reset after the when, so every branch, failures included, clears it.
            isUploadingAvatar = false
        }
    }

    /**
     * Each URI is resolved in order. The first one that cannot be resolved aborts the whole save,
     * so the field is not written. The joined references are stored as the single
     * "coverBackground" value.
     */
    fun saveCoverBackground(uris: List<Uri>) {
        if (isSavingCover) return
        isSavingCover = true
        launch(showLoading = true, showError = false) {
            val refs = ArrayList<String>()
            for (uri in uris) {
                val ref = resolveCoverUrl(uri)
                if (ref.isNullOrEmpty()) {
                    emitCoverSaveFailed(UPLOAD_FAILED_MESSAGE)
                    // This early return skips the reset at the end of the coroutine, so the flag
                    // has to be cleared here.
                    isSavingCover = false
                    return@launch
                }
                refs.add(ref)
            }
            val value = CoverBackgroundParser.join(refs)
            when (val updateResult =
                userProfileRepository.updateProfileField(field = "coverBackground", value = value)) {
                is Resource.Success -> {
                    refreshLocalProfile()
                    _events.emit(UserEditProfileUiEvent.CoverSaveSucceeded(refs))
                    showToast(appContext.getString(R.string.cover_save_success))
                }

                is Resource.Error -> {
                    val message = updateResult.msg?.trim().orEmpty().ifEmpty { SAVE_FAILED_MESSAGE }
                    emitCoverSaveFailed(message)
                }

                Resource.Loading -> Unit
            }
            isSavingCover = false
        }
    }

    /**
     * A null URI clears the video: an empty string is written to "showVideoUrl".
     */
    fun saveShowVideo(localUri: Uri?) {
        if (isSavingVideo) return
        isSavingVideo = true
        launch(showLoading = true, showError = false) {
            val url = if (localUri == null) {
                ""
            } else {
                resolveShowVideoRef(localUri)
            }
            // A null here only comes from a failed upload. An empty string stays a valid request
            // to clear the video.
            if (url == null) {
                emitVideoSaveFailed(VIDEO_UPLOAD_FAILED_MESSAGE)
                isSavingVideo = false
                return@launch
            }
            when (val result = userProfileRepository.updateProfileField(field = "showVideoUrl", value = url)) {
                is Resource.Success -> {
                    refreshLocalProfile()
                    // An empty url, the cleared case, is sent as null. A reference such as
                    // "v/a.mp4" is sent unchanged.
                    _events.emit(UserEditProfileUiEvent.VideoSaveSucceeded(url.ifEmpty { null }))
                    showToast(appContext.getString(R.string.show_video_save_success))
                }

                is Resource.Error -> {
                    val message = result.msg?.trim().orEmpty().ifEmpty { SAVE_FAILED_MESSAGE }
                    emitVideoSaveFailed(message)
                }

                Resource.Loading -> Unit
            }
            isSavingVideo = false
        }
    }

    /**
     * This overload and the Int one share isUpdatingField. A pending update of one type therefore
     * blocks the other.
     */
    fun updateProfileField(field: String, value: String) {
        if (isUpdatingField) return
        isUpdatingField = true
        launch(showLoading = true, showError = false) {
            when (val result = userProfileRepository.updateProfileField(field = field, value = value)) {
                is Resource.Success -> emitFieldUpdateSucceeded(field = field, value = value)
                is Resource.Error -> emitFieldUpdateFailed(field = field, msg = result.msg)
                Resource.Loading -> Unit
            }
            isUpdatingField = false
        }
    }

    fun updateProfileField(field: String, value: Int) {
        if (isUpdatingField) return
        isUpdatingField = true
        launch(showLoading = true, showError = false) {
            when (val result = userProfileRepository.updateProfileField(field = field, value = value)) {
                is Resource.Success -> emitFieldUpdateSucceeded(field = field, value = value.toString())
                is Resource.Error -> emitFieldUpdateFailed(field = field, msg = result.msg)
                Resource.Loading -> Unit
            }
            isUpdatingField = false
        }
    }

    /**
     * Errors are ignored, so AuthSession keeps its previous profile when the re-fetch fails.
     */
    private suspend fun refreshLocalProfile() {
        when (val result = userProfileRepository.getProfile()) {
            is Resource.Success -> AuthSession.updateProfile(result.data)
            is Resource.Error -> Unit
            Resource.Loading -> Unit
        }
    }

    /**
     * The profile is refreshed before the event is emitted, so observers that read AuthSession on
     * success see the updated data.
     */
    private suspend fun emitFieldUpdateSucceeded(field: String, value: String) {
        refreshLocalProfile()
        _events.emit(UserEditProfileUiEvent.FieldUpdateSucceeded(field = field, value = value))
        showToast(appContext.getString(R.string.field_update_success))
    }

    /**
     * A null or blank repository message falls back to the save-failed text. The same text goes to
     * both the toast and the event.
     */
    private suspend fun emitFieldUpdateFailed(field: String, msg: String?) {
        val finalMessage = msg?.trim().orEmpty().ifEmpty { SAVE_FAILED_MESSAGE }
        showToast(finalMessage)
        _events.emit(
            UserEditProfileUiEvent.FieldUpdateFailed(
                field = field,
                message = finalMessage
            )
        )
    }

    /**
     * Only the avatar path calls this, so every failure here is reported as AvatarUploadFailed.
     */
    private suspend fun emitUploadFailed(message: String) {
        showToast(message)
        _events.emit(UserEditProfileUiEvent.AvatarUploadFailed(message))
    }

    private suspend fun emitCoverSaveFailed(message: String) {
        showToast(message)
        _events.emit(UserEditProfileUiEvent.CoverSaveFailed(message))
    }

    private suspend fun emitVideoSaveFailed(message: String) {
        showToast(message)
        _events.emit(UserEditProfileUiEvent.VideoSaveFailed(message))
    }

    /**
     * Returns an existing reference without uploading. Otherwise it uploads, and returns null on
     * an error, a Loading result or an empty key.
     */
    private suspend fun resolveCoverUrl(uri: Uri): String? {
        existingUploadedMediaRef(uri.toString())?.let { return it }
        return when (val result = userProfileRepository.uploadProfileBackground(uri)) {
            is Resource.Success -> result.data.takeIf { it.isNotEmpty() }
            is Resource.Error -> null
            Resource.Loading -> null
        }
    }

    /**
     * Same rules as resolveCoverUrl, but uses the showcase-video upload.
     */
    private suspend fun resolveShowVideoRef(uri: Uri): String? {
        existingUploadedMediaRef(uri.toString())?.let { return it }
        return when (val result = userProfileRepository.uploadShowcaseVideo(uri)) {
            is Resource.Success -> result.data.takeIf { it.isNotEmpty() }
            is Resource.Error -> null
            Resource.Loading -> null
        }
    }

    // Media that is already uploaded is reused by its reference instead of being uploaded again.
    private fun existingUploadedMediaRef(raw: String): String? {
        // A blank input has no reference, so the caller uploads it.
        val value = raw.trim()
        if (value.isEmpty()) return null
        // An http(s) URL is reduced to its object key, and a relative reference has its slashes
        // trimmed. Anything else, such as a local URI that neither helper accepts, returns null so
        // the caller uploads it.
        return when {
            OssAccessHelper.isHttpUrl(value) -> OssAccessHelper.objectKeyOf(value)
            OssAccessHelper.isRelativeRef(value) -> OssAccessHelper.trimSlashes(value)
            else -> null
        }
    }
}
