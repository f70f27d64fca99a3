/*
 * Tracks the qualification images for a sole-proprietor merchant application and submits the
 * registration. A StateFlow holds which slot types are uploading and the object key each finished
 * slot received. A buffered SharedFlow carries one-shot results to the UI. uploadQualificationFile
 * marks a slot busy, clears its old key and calls the repository, then either stores the new key
 * or hands off to onUploadError to free the slot. submitRegister reads the stored keys, checks the
 * required slots and the login, calls the repository, and on success updates the saved auth data.
 */
package com.ixrivel.feature.mall.model

import android.net.Uri
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.mall.data.MallMerchantSoleBasicInfo
import com.ixrivel.feature.mall.data.MerchantSoleRegisterFileUrls
import com.ixrivel.feature.mall.data.MerchantSoleUploadSlotType
import app.common.CommonOps
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository
import app.util3.AuthSession
import app.location2.AppHelper

class MallMerchantSoleQualificationViewModel(
    private val mallHomeRepository: MallRepository
) : BaseViewModel() {

    private val _qualificationUiState = MutableStateFlow(MallMerchantSoleQualificationUiState())
    val qualificationUiState = _qualificationUiState.asStateFlow()

    /**
     * Up to 16 events can wait without suspending emit. When the buffer is full the oldest is
     * dropped, so a slow collector may miss early events but emitters never block.
     */
    private val _events = MutableSharedFlow<MallMerchantSoleQualificationUiEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = _events.asSharedFlow()

    /**
     * Changing the requirement always stops tracking PERMIT_OTHER as uploading. Its stored key is
     * kept only when the requirement is on, so switching it off discards that image.
     */
    fun applyUploadRequirement(requiresSpecialQualification: Boolean) {
        _qualificationUiState.update { state ->
            state.copy(
                requiresSpecialQualification = requiresSpecialQualification,
                uploadingTypes = state.uploadingTypes - MerchantSoleUploadSlotType.PERMIT_OTHER,
                uploadedUrls = if (requiresSpecialQualification) {
                    state.uploadedUrls
                } else {
                    state.uploadedUrls - MerchantSoleUploadSlotType.PERMIT_OTHER
                }
            )
        }
    }

    /**
     * An empty map is ignored, so restoring with nothing saved leaves existing keys alone. A
     * non-empty map replaces the whole map rather than merging into it.
     */
    fun restoreUploadedUrls(urls: Map<MerchantSoleUploadSlotType, String>) {
        if (urls.isEmpty()) return
        _qualificationUiState.update { state ->
            state.copy(uploadedUrls = urls)
        }
    }

    fun uploadQualificationFile(
        type: MerchantSoleUploadSlotType,
        uri: Uri
    ) {
        // A second pick for a slot that is still uploading is dropped, so at most one upload per
        // slot starts from here.
        if (_qualificationUiState.value.uploadingTypes.contains(type)) {
            return
        }

        // The old key is removed up front, so a failed re-upload leaves the slot empty instead of
        // still showing the previous image.
        _qualificationUiState.update { state ->
            state.copy(
                uploadingTypes = state.uploadingTypes + type,
                uploadedUrls = state.uploadedUrls - type
            )
        }

        launch(false, false) {
            when (val result = mallHomeRepository.uploadMerchantFile(uri, type.apiFileType)) {
                is Resource.Success -> {
                    val data = result.data
                    // A successful response is still rejected when ocrValid is false. The trimmed
                    // ocrMessage is reported, falling back to UPLOAD_FAILED_MESSAGE when it is
                    // null or blank.
                    if (!data.ocrValid) {
                        onUploadError(type, data.ocrMessage?.trim().orEmpty().ifEmpty { UPLOAD_FAILED_MESSAGE })
                        return@launch
                    }
                    // The value stored and emitted as the url is the response's trimmed objectKey;
                    // a null or blank key counts as a failure.
                    val imageUrl = data.objectKey?.trim().orEmpty()
                    if (imageUrl.isEmpty()) {
                        onUploadError(type, UPLOAD_FAILED_MESSAGE)
                        return@launch
                    }

                    // Both fields change in one update, so observers never see a slot with a key
                    // that is still marked uploading.
                    _qualificationUiState.update { state ->
                        state.copy(
                            uploadingTypes = state.uploadingTypes - type,
                            uploadedUrls = state.uploadedUrls + (type to imageUrl)
                        )
                    }
                    _events.emit(
                        MallMerchantSoleQualificationUiEvent.UploadSucceeded(
                            type = type,
                            url = imageUrl
                        )
                    )
                }

                is Resource.Error -> {
                    onUploadError(type, result.msg?.trim().orEmpty().ifEmpty { UPLOAD_FAILED_MESSAGE })
                }

                // A Loading result does nothing, so the slot would stay in uploadingTypes.
                Resource.Loading -> Unit
            }
        }
    }

    fun submitRegister(basicInfo: MallMerchantSoleBasicInfo) {
        val uploadedUrls = _qualificationUiState.value.uploadedUrls
        val userId = AuthSession.getUserIdString()
        // The three base slots are always required; PERMIT_OTHER joins only when basicInfo asks
        // for special qualification. Example: with that flag false and keys for the license and
        // both ID sides, the check passes even with no permit key.
        val requiredSlots = buildList {
            add(MerchantSoleUploadSlotType.BUSINESS_LICENSE)
            add(MerchantSoleUploadSlotType.ID_FRONT)
            add(MerchantSoleUploadSlotType.ID_BACK)
            if (basicInfo.requiresSpecialQualification) {
                add(MerchantSoleUploadSlotType.PERMIT_OTHER)
            }
        }
        if (requiredSlots.any { uploadedUrls[it].isNullOrBlank() }) {
            // emit is a suspend function, so the failure event is sent from a coroutine while
            // submission returns at once.
            launch(false, false) {
                _events.emit(MallMerchantSoleQualificationUiEvent.SubmitFailed("请上传全部资质图片"))
            }
            return
        }
        // The login check runs after the image check, so missing images are reported first.
        if (userId.isBlank()) {
            launch(false, false) {
                _events.emit(MallMerchantSoleQualificationUiEvent.SubmitFailed(LOGIN_REQUIRED_MESSAGE))
            }
            return
        }

        // getValue is reached only after the blank check above, so the three required keys exist
        // here. An absent permit key becomes an empty string.
        val registerFileUrls = MerchantSoleRegisterFileUrls(
            businessLicenseUrl = uploadedUrls.getValue(MerchantSoleUploadSlotType.BUSINESS_LICENSE),
            idCardFrontUrl = uploadedUrls.getValue(MerchantSoleUploadSlotType.ID_FRONT),
            idCardBackUrl = uploadedUrls.getValue(MerchantSoleUploadSlotType.ID_BACK),
            operationPermitObjectKey = uploadedUrls[MerchantSoleUploadSlotType.PERMIT_OTHER].orEmpty()
        )

        launch(true, false) {
            when (val result = mallHomeRepository.registerSoleMerchant(
                basicInfo,
                registerFileUrls,
                userId,
                ""
            )) {
                is Resource.Success -> {
                    // The preference key embeds the user id and is written only for a positive id.
                    val currentUserId = AuthSession.getUserId()
                    if (currentUserId > 0) {
                        // Remember that this user has a pending merchant application
                        CommonOps.putBoolean(
                            AppHelper.prefs,
                            "merchant_apply_pending_$currentUserId",
                            true
                        )
                    }
                    // Only runs when an auth result is saved. A missing userInfo is replaced by a
                    // new UserInfo built from the current id, and users already flagged as
                    // merchants keep their status.
                    AuthSession.loadAuthResult()?.let { authResult ->
                        val userInfo = authResult.userInfo ?: UserInfo(currentUserId)
                        if (!userInfo.isMerchant) {
                            AuthSession.saveAuthResult(
                                authResult.copy(
                                    userInfo = userInfo.copy(merchantApplyStatus = 1)
                                )
                            )
                        }
                    }
                    _events.emit(MallMerchantSoleQualificationUiEvent.SubmitSucceeded)
                }

                is Resource.Error -> {
                    // The trimmed server message is shown, or SUBMIT_FAILED_MESSAGE when it is
                    // null or blank.
                    _events.emit(
                        MallMerchantSoleQualificationUiEvent.SubmitFailed(
                            result.msg?.trim().orEmpty().ifEmpty { SUBMIT_FAILED_MESSAGE }
                        )
                    )
                }

                Resource.Loading -> Unit
            }
        }
    }

    /**
     * Frees the slot so the user can pick again, then reports the error. The slot's key was
     * cleared when the upload started, so it stays empty.
     */
    private suspend fun onUploadError(type: MerchantSoleUploadSlotType, message: String) {
        _qualificationUiState.update { state ->
            state.copy(uploadingTypes = state.uploadingTypes - type)
        }
        _events.emit(
            MallMerchantSoleQualificationUiEvent.UploadFailed(
                type = type,
                message = message
            )
        )
    }

    companion object {
        private const val LOGIN_REQUIRED_MESSAGE = "请先登录后再提交入驻申请"
        private const val SUBMIT_FAILED_MESSAGE = "提交入驻申请失败"
        private const val UPLOAD_FAILED_MESSAGE = "图片上传失败"
    }
}
