package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.SpiritApplyRequest
import com.ixrivel.feature.mall.data.SpiritApplyResult
import com.ixrivel.feature.mall.data.SpiritFaceVerifySession

/**
 * One-shot signals of the onboarding apply screen, sent through a shared flow rather than kept in
 * state.
 */
sealed interface MallSpiritOnboardApplyUiEvent {
    /** realName / idCardNo are what OCR read from the front image, "" when nothing was read. */
    data class UploadSucceeded(
        val slot: SpiritIdCardUploadSlot,
        val objectKey: String,
        val ocrRealName: String,
        val ocrIdCardNo: String,
    ) : MallSpiritOnboardApplyUiEvent

    data class UploadFailed(val slot: SpiritIdCardUploadSlot, val message: String) : MallSpiritOnboardApplyUiEvent

    data class PrefillFailed(val message: String) : MallSpiritOnboardApplyUiEvent

    data class SubmitSucceeded(val result: SpiritApplyResult) : MallSpiritOnboardApplyUiEvent

    data class SubmitFailed(val message: String) : MallSpiritOnboardApplyUiEvent

    data class FaceVerifyRequired(
        val session: SpiritFaceVerifySession,
        val request: SpiritApplyRequest,
    ) : MallSpiritOnboardApplyUiEvent

    data class NavigateFaceFail(val mode: String, val todayRemainingCount: Int = 0) : MallSpiritOnboardApplyUiEvent
}
