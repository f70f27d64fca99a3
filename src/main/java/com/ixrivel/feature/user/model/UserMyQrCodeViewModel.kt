/*
 * Holds the state for the screen that shows the current user's QR code, and shares a rendered QR
 * bitmap to chats. load first fills the name, code and avatar from the signed-in user without
 * waiting. It then asks the repository for the QR payload in a coroutine and writes the result
 * into the same state flow. Sharing is separate: it cleans the conversation ids, saves the bitmap
 * to a cache file, and passes the file path and targets to the upload helper on the IO dispatcher.
 */
package com.ixrivel.feature.user.model

import android.content.Context
import android.graphics.Bitmap
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.yopuCodeText
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.im.group2.ImQrCodeRepository
import app.im.upload.ImUploadCoordinator
import app.util3.CurrentUserHolder
import app.util3.QrCodeFileSaver
import app.common.dialog.uploadCoverImages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 我的二维码页：载入个人名片与扫码解析串。
 */
class UserMyQrCodeViewModel(
    private val appContext: Context,
    private val qrCodeRepository: ImQrCodeRepository,
    private val imService: IImRealtimeService,
    private val uploadCoordinator: ImUploadCoordinator,
) : BaseViewModel() {

    /**
     * Every field defaults to empty, so the screen can render before load has filled anything in.
     */
    data class PageState(
        val nickname: String = "",
        val ixrivelId: String = "",
        val avatarUrl: String = "",
        val qrPayload: String = "",
    )

    /**
     * Both writers use update with copy, so the profile fields and the payload keep each other's
     * latest values.
     */
    private val _pageState = MutableStateFlow(PageState())
    val pageState: StateFlow<PageState> = _pageState.asStateFlow()

    private fun bindProfile() {
        val profile = CurrentUserHolder.userToken?.userInfo
        /**
         * A blank name falls back to a string resource; for example, "  " trims to "" and takes
         * the default.
         */
        val nickname = profile?.nickname?.trim()?.takeIf { it.isNotEmpty() }
            ?: appContext.getString(R.string.im_group_default_name)
        /**
         * The profile's code text wins; when it is empty or there is no profile, the user id
         * string is used.
         */
        val ixriVelCode = profile?.yopuCodeText().orEmpty().ifEmpty {
            CurrentUserHolder.userIdString
        }
        _pageState.update {
            it.copy(
                nickname = nickname,
                ixrivelId = ixriVelCode,
                avatarUrl = profile?.avatar?.trim().orEmpty(),
            )
        }
    }

    fun load() {
        // The profile is bound before the request starts, so the name and id show while the
        // payload is pending.
        bindProfile()
        launch(false, false) {
            when (val result = qrCodeRepository.generateQrCodePayload()) {
                is Resource.Success -> {
                    // A null or whitespace-only payload is stored as "", which clears any earlier
                    // payload, and then the missing-payload toast is shown.
                    val qr = result.data?.trim().orEmpty()
                    _pageState.update { it.copy(qrPayload = qr) }
                    if (qr.isEmpty()) {
                        showToast(appContext.getString(R.string.im_qr_code_payload_missing))
                    }
                }
                is Resource.Error -> {
                    showToast(
                        result.msg?.trim().orEmpty().ifEmpty {
                            appContext.getString(R.string.im_qr_code_payload_missing)
                        },
                    )
                }
                Resource.Loading -> Unit
            }
        }
    }

    fun shareQrImageToConversations(conversationIds: List<String>, bitmap: Bitmap) {
        // For example, [" a", "a", ""] becomes ["a"].
        val targets =
            conversationIds
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .distinct()
        // With no targets, no file is written and no coroutine is started.
        if (targets.isEmpty()) return
        launch(true, false) {
            val path =
                QrCodeFileSaver.saveToCache(appContext, bitmap) ?: run {
                    showToast(appContext.getString(R.string.im_share_file_failed))
                    // A failed save ends only the launched block, so the upload is skipped.
                    return@launch
                }
            withContext(Dispatchers.IO) {
                uploadCoverImages(0, 0, appContext, imService, uploadCoordinator, path, targets)
            }
        }
    }
}
