/*
 * Drives the onboarding application form. On creation it loads real-name prefill into one
 * immutable UI state. It uploads ID card photos per slot with OCR, then runs the submission chain.
 * prepareSubmitWithFaceVerify runs an optional ID card check and a face init, then hands the
 * screen a session and a request carrying bizToken. The screen then calls submitAfterFaceVerify or
 * confirmFaceResultAndSubmit, and both end in submitSpiritApplyInternal. State changes go through
 * MutableStateFlow.update. Outcomes the screen must act on once go out on the event flow, and
 * lastFaceInitRemainingCount carries the face init's daily count into the later result check.
 */
package com.ixrivel.feature.mall.model

import android.net.Uri
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.UserRealNamePrefill
import com.ixrivel.feature.mall.data.SpiritApplyRequest
import com.ixrivel.feature.mall.data.SpiritFaceFailMode
import com.ixrivel.feature.mall.data.SpiritFaceVerifyInitRequest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository
import app.util3.AuthSession

/**
 * 入驻申请·信息填写 ViewModel。
 *
 * 负责：预填读取、证件照上传与 OCR、身份证校验、人脸 init/verify、申请提交、失败分流。
 * 状态见 [MallSpiritOnboardApplyUiState]，一次性事件见 [MallSpiritOnboardApplyUiEvent]。
 */
class MallSpiritOnboardApplyViewModel(
    private val mallHomeRepository: MallRepository
) : BaseViewModel() {

    /**
     * Every mutation uses update with copy, so uploadingSlots or uploadedObjectKeys written by one
     * coroutine are not overwritten by another coroutine's concurrent change.
     */
    private val _applyUiState = MutableStateFlow(MallSpiritOnboardApplyUiState())
    val applyUiState: StateFlow<MallSpiritOnboardApplyUiState> = _applyUiState.asStateFlow()

    /**
     * No replay, so an event emitted while nothing collects is not delivered later. The 16 extra
     * slots with DROP_OLDEST mean emit never suspends; if 17 events queue behind a slow collector,
     * the oldest is discarded.
     */
    private val _events = MutableSharedFlow<MallSpiritOnboardApplyUiEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<MallSpiritOnboardApplyUiEvent> = _events.asSharedFlow()

    /** 最近一次人脸 init 返回的今日剩余次数（人脸核验结果未带次数时兜底使用） */
    @Volatile
    private var lastFaceInitRemainingCount: Int? = null

    /**
     * Stops overlapping prefill requests. It is cleared in the finally block, so a failed, thrown
     * or cancelled request still allows a later retry.
     */
    @Volatile
    private var prefillInflight = false

    /**
     * The state update inside the call runs synchronously before launch, so the first value a
     * collector sees already has prefillLoading true.
     */
    init {
        loadSpiritRealnamePrefill()
    }

    /**
     * 拉取实名预填信息。
     *
     * 调用链：[mallHomeRepository.fetchRealnamePrefill] → [applyPrefillResult] / [onPrefillError]。
     * 请求进行中时重复调用直接忽略。
     */
    fun loadSpiritRealnamePrefill() {
        if (prefillInflight) return
        prefillInflight = true
        // prefillReady is cleared while the request runs. A reload therefore hides earlier prefill
        // until applyPrefillResult or onPrefillError sets it true again.
        _applyUiState.update { state ->
            state.copy(prefillLoading = true, prefillReady = false)
        }
        launch(false, false) {
            try {
                when (val response = mallHomeRepository.fetchRealnamePrefill()) {
                    is Resource.Success -> applyPrefillResult(response.data)
                    is Resource.Error -> {
                        // A null or blank server message falls back to the default: msg "  " trims
                        // to "" and becomes PREFILL_FAILED_MESSAGE.
                        val msg = response.msg?.trim().orEmpty().ifEmpty { PREFILL_FAILED_MESSAGE }
                        onPrefillError(msg)
                    }
                    Resource.Loading -> Unit
                }
            } finally {
                // Runs on success, error and exception alike, which is why the flag is reset here
                // rather than in each branch.
                prefillInflight = false
            }
        }
    }

    /**
     * 提交申请前置调用——串行两步（任一步失败即中断）：
     *
     * 1. **身份证校验**（仅 `realnameSource == 1`）：[mallHomeRepository.submitIdCardVerify]——
     *    校验正/反面照片、姓名、身份证号。
     * 2. **人脸 init**：[mallHomeRepository.spiritFaceVerifyInit]——session 有效则 emit
     *    [MallSpiritOnboardApplyUiEvent.FaceVerifyRequired]，否则 emit [MallSpiritOnboardApplyUiEvent.NavigateFaceFail]。
     *
     * @see [submitAfterFaceVerify]
     * @see [confirmFaceResultAndSubmit]
     */
    fun prepareSubmitWithFaceVerify(request: SpiritApplyRequest) {
        // The completeness check reads the current state snapshot. The failure is emitted inside a
        // coroutine only because emit is a suspend call.
        if (!_applyUiState.value.canSubmitUploads) {
            launch(false, false) {
                _events.emit(MallSpiritOnboardApplyUiEvent.SubmitFailed(INCOMPLETE_MESSAGE))
            }
            return
        }
        launch(true, false) {
            // 1：证件照上传（OCR）来源，需要先做身份证校验
            if (request.realnameSource == 1) {
                when (val verifyRes = mallHomeRepository.submitIdCardVerify(
                    request.idCardFrontUrl,
                    request.idCardBackUrl,
                    request.realName,
                    request.idCardNo
                )) {
                    is Resource.Success -> Unit
                    is Resource.Error -> {
                        // A blank message from the ID card check becomes
                        // ID_CARD_VERIFY_FAILED_MESSAGE, and the face init is never reached.
                        val msg = verifyRes.msg?.trim().orEmpty().ifEmpty { ID_CARD_VERIFY_FAILED_MESSAGE }
                        _events.emit(MallSpiritOnboardApplyUiEvent.SubmitFailed(msg))
                        return@launch
                    }
                    // Loading ends the chain with no event, so the screen receives nothing for
                    // this attempt.
                    Resource.Loading -> return@launch
                }
            }
            // Only phone and the two photo URLs go to the face init, trimmed. Name and ID number
            // are checked only in the step above.
            val initRequest = SpiritFaceVerifyInitRequest(
                phone = request.phone.trim(),
                idCardFrontUrl = request.idCardFrontUrl.trim(),
                idCardBackUrl = request.idCardBackUrl.trim()
            )
            when (val initRes = mallHomeRepository.spiritFaceVerifyInit(initRequest)) {
                is Resource.Success -> {
                    val session = initRes.data
                    // The count is stored even when null, replacing any earlier value.
                    // confirmFaceResultAndSubmit reads it when the result query has no count.
                    lastFaceInitRemainingCount = session.todayRemainingCount
                    if (session.isValid) {
                        // resultQueryId becomes bizToken. The screen must pass this copy on,
                        // because both follow-up methods reject a blank bizToken, and
                        // confirmFaceResultAndSubmit uses it as the result query key.
                        val requestWithToken = request.copy(
                            bizToken = session.resultQueryId
                        )
                        _events.emit(
                            MallSpiritOnboardApplyUiEvent.FaceVerifyRequired(session, requestWithToken)
                        )
                    } else {
                        // An invalid session is routed as daily limit. A null count is reported as
                        // 0.
                        _events.emit(
                            MallSpiritOnboardApplyUiEvent.NavigateFaceFail(
                                mode = "daily_limit",
                                todayRemainingCount = session.todayRemainingCount ?: 0
                            )
                        )
                    }
                }
                is Resource.Error -> {
                    val msg = initRes.msg?.trim().orEmpty().ifEmpty { FACE_INIT_FAILED_MESSAGE }
                    // A message recognised as a daily-limit error sends the user to the fail
                    // screen with 0 remaining. Any other error keeps them on the form as
                    // SubmitFailed.
                    if (SpiritFaceFailMode.isDailyLimitMessage(msg)) {
                        _events.emit(
                            MallSpiritOnboardApplyUiEvent.NavigateFaceFail(
                                mode = "daily_limit",
                                todayRemainingCount = 0
                            )
                        )
                    } else {
                        _events.emit(MallSpiritOnboardApplyUiEvent.SubmitFailed(msg))
                    }
                }
                Resource.Loading -> Unit
            }
        }
    }

    /**
     * 人脸通过后直接提交入驻申请。
     *
     * 前置：`bizToken` 去空白后非空，否则 emit [MallSpiritOnboardApplyUiEvent.SubmitFailed]。
     * 最终调用 [submitSpiritApplyInternal]。
     *
     * @see [prepareSubmitWithFaceVerify]
     */
    fun submitAfterFaceVerify(request: SpiritApplyRequest) {
        // Only the trimmed token is checked. The request itself is submitted unchanged, with no
        // result query.
        val bizToken = request.bizToken.trim()
        if (bizToken.isEmpty()) {
            launch(false, false) {
                _events.emit(MallSpiritOnboardApplyUiEvent.SubmitFailed(FACE_VERIFY_FAILED_MESSAGE))
            }
            return
        }
        launch(true, false) {
            submitSpiritApplyInternal(request)
        }
    }

    /**
     * 人脸结果确认后提交：先用 `bizToken` 调 [mallHomeRepository.verifySpiritFace] 查询核验结果，
     * `passed=true` 则 [submitSpiritApplyInternal]；否则 emit [MallSpiritOnboardApplyUiEvent.NavigateFaceFail]，
     * 剩余次数缺省时使用 `lastFaceInitRemainingCount`。
     *
     * @see [submitAfterFaceVerify] 不做结果查询的提交入口
     */
    fun confirmFaceResultAndSubmit(request: SpiritApplyRequest) {
        // A blank token skips the repository entirely and sends the user to the retry fail mode.
        val orderNo = request.bizToken.trim()
        if (orderNo.isEmpty()) {
            launch(false, false) {
                _events.emit(
                    MallSpiritOnboardApplyUiEvent.NavigateFaceFail(mode = "retry")
                )
            }
            return
        }
        launch(true, false) {
            when (val verifyRes = mallHomeRepository.getSpiritFaceVerifyResult(orderNo)) {
                is Resource.Success -> {
                    val result = verifyRes.data
                    if (result.passed) {
                        submitSpiritApplyInternal(request)
                    } else {
                        // Example: result count null and last init count 2 gives remaining 2. If
                        // both are null, resolveMode receives null and the event carries 0.
                        val remaining = result.todayRemainingCount ?: lastFaceInitRemainingCount
                        _events.emit(
                            MallSpiritOnboardApplyUiEvent.NavigateFaceFail(
                                mode = SpiritFaceFailMode.resolveMode(
                                    result = result,
                                    todayRemainingCount = remaining
                                ),
                                todayRemainingCount = remaining ?: 0
                            )
                        )
                    }
                }
                is Resource.Error -> {
                    // Unlike the other error branches, no default text is substituted. An empty
                    // message goes to resolveMode, and the outcome is always the fail screen, not
                    // SubmitFailed.
                    val msg = verifyRes.msg?.trim().orEmpty()
                    _events.emit(
                        MallSpiritOnboardApplyUiEvent.NavigateFaceFail(
                            mode = SpiritFaceFailMode.resolveMode(apiMessage = msg)
                        )
                    )
                }
                Resource.Loading -> Unit
            }
        }
    }

    /**
     * 单面证件照上传 + OCR 识别：
     * - OCR 有效且 objectKey 非空：写入 `uploadedObjectKeys[slot]`、移出 `uploadingSlots`，
     *   并把识别出的 `realName` / `idCardNo` 随 [MallSpiritOnboardApplyUiEvent.UploadSucceeded] 发出。
     * - 否则：emit [MallSpiritOnboardApplyUiEvent.UploadFailed]。
     *
     * 该面不可上传或正在上传时直接忽略。
     */
    fun uploadIdCard(slot: SpiritIdCardUploadSlot, uri: Uri) {
        val state = _applyUiState.value
        // Returns early when canUploadSlot rejects the slot or the slot is already uploading, so a
        // double tap starts only one upload.
        if (!state.canUploadSlot(slot) || slot in state.uploadingSlots) return
        // The old key is removed when the upload starts. If a re-upload fails, the slot ends up
        // with no key rather than the previous photo.
        _applyUiState.update { s ->
            s.copy(
                uploadingSlots = s.uploadingSlots + slot,
                uploadedObjectKeys = s.uploadedObjectKeys - slot
            )
        }
        launch(false, false) {
            when (val response = mallHomeRepository.uploadSpiritOcrFile(uri, slot.apiType())) {
                is Resource.Success -> {
                    val data = response.data
                    // An OCR rejection shows the OCR message, or UPLOAD_FAILED_MESSAGE if it is
                    // blank.
                    if (!data.ocrValid) {
                        onUploadError(
                            slot = slot,
                            message = data.ocrMessage?.trim().orEmpty()
                                .ifEmpty { UPLOAD_FAILED_MESSAGE }
                        )
                        return@launch
                    }
                    val objectKey = data.objectKey?.trim().orEmpty()
                    // A whitespace-only key trims to empty and counts as a failed upload.
                    if (objectKey.isEmpty()) {
                        onUploadError(slot, UPLOAD_FAILED_MESSAGE)
                        return@launch
                    }
                    // The key is stored before the event is emitted, so a collector handling
                    // UploadSucceeded already sees it in state.
                    _applyUiState.update { s ->
                        s.copy(
                            uploadingSlots = s.uploadingSlots - slot,
                            uploadedObjectKeys = s.uploadedObjectKeys + (slot to objectKey)
                        )
                    }
                    _events.emit(
                        MallSpiritOnboardApplyUiEvent.UploadSucceeded(
                            slot = slot,
                            objectKey = objectKey,
                            ocrRealName = data.realName?.trim().orEmpty(),
                            ocrIdCardNo = data.idCardNo?.trim().orEmpty()
                        )
                    )
                }
                is Resource.Error -> onUploadError(
                    slot,
                    response.msg?.trim().orEmpty().ifEmpty { UPLOAD_FAILED_MESSAGE }
                )
                Resource.Loading -> Unit
            }
        }
    }

    private fun applyPrefillResult(prefill: UserRealNamePrefill) {
        // 已实名为 2，否则为 1
        val realnameSource = if (prefill.realnameVerified) 2 else 1
        // Phone comes from the logged-in session, not from the prefill response. It is empty when
        // there is no user info.
        val phone = AuthSession.getUserInfo()?.phone?.trim().orEmpty()
        _applyUiState.update { state ->
            state.copy(
                applyPath = realnameSource,
                prefillLoading = false,
                prefillReady = true,
                prefilledRealName = prefill.realName?.trim().orEmpty(),
                prefilledIdCardNoMasked = prefill.idCardNoMasked?.trim().orEmpty(),
                prefilledIdCardFrontUrl = prefill.idCardFrontUrl?.trim().orEmpty(),
                prefilledIdCardBackUrl = prefill.idCardBackUrl?.trim().orEmpty(),
                prefilledPhone = phone
            )
        }
    }

    /**
     * A failed prefill still marks the form ready with applyPath 1, the photo-upload path. The
     * other prefilled fields keep whatever values they held before.
     */
    private suspend fun onPrefillError(message: String) {
        val phone = AuthSession.getUserInfo()?.phone?.trim().orEmpty()
        _applyUiState.update { state ->
            state.copy(
                applyPath = 1,
                prefillLoading = false,
                prefillReady = true,
                prefilledPhone = phone
            )
        }
        _events.emit(MallSpiritOnboardApplyUiEvent.PrefillFailed(message))
    }

    /**
     * Only removes the uploading mark. The slot's key was already dropped when the upload started.
     */
    private suspend fun onUploadError(slot: SpiritIdCardUploadSlot, message: String) {
        _applyUiState.update { state ->
            state.copy(
                uploadingSlots = state.uploadingSlots - slot
            )
        }
        _events.emit(MallSpiritOnboardApplyUiEvent.UploadFailed(slot, message))
    }

    /**
     * Shared final step for both submit entry points.
     */
    private suspend fun submitSpiritApplyInternal(request: SpiritApplyRequest) {
        when (val applyRes = mallHomeRepository.submitSpiritApply(request)) {
            is Resource.Success -> {
                _events.emit(MallSpiritOnboardApplyUiEvent.SubmitSucceeded(applyRes.data))
            }
            is Resource.Error -> {
                val msg = applyRes.msg?.trim().orEmpty().ifEmpty { SUBMIT_FAILED_MESSAGE }
                // A daily-limit error here navigates without a count, so the event uses its
                // default value. Any other error, including the blank-message default, becomes
                // SubmitFailed.
                if (SpiritFaceFailMode.isDailyLimitMessage(msg)) {
                    _events.emit(
                        MallSpiritOnboardApplyUiEvent.NavigateFaceFail(
                            mode = "daily_limit"
                        )
                    )
                } else {
                    _events.emit(MallSpiritOnboardApplyUiEvent.SubmitFailed(msg))
                }
            }
            Resource.Loading -> Unit
        }
    }

    /**
     * Fallback user-facing texts, used only when the server message is null or blank after
     * trimming.
     */
    companion object {
        private const val PREFILL_FAILED_MESSAGE = "获取实名预填信息失败"
        private const val SUBMIT_FAILED_MESSAGE = "提交入驻申请失败"
        private const val INCOMPLETE_MESSAGE = "请完善入驻信息"
        private const val FACE_VERIFY_FAILED_MESSAGE = "人脸识别未通过"
        private const val FACE_INIT_FAILED_MESSAGE = "人脸认证初始化失败"
        private const val ID_CARD_VERIFY_FAILED_MESSAGE = "身份证信息校验失败"
        private const val UPLOAD_FAILED_MESSAGE = "图片上传失败"
    }
}
