/*
 * Outcomes the fill-profile screen reports to its view: submit, leave, nickname check, avatar
 * upload and random avatar, some with a payload.
 */
package com.ixrivel.feature.user.model

import androidx.annotation.StringRes

sealed interface FillProfileUiEvent {
    data object SubmitSucceeded : FillProfileUiEvent

    data object LeaveSucceeded : FillProfileUiEvent

    /**
     * Carries a string resource id, so the view resolves the localized text itself.
     */
    data class NicknameInvalid(@StringRes val messageRes: Int) : FillProfileUiEvent

    data class AvatarUploadSucceeded(val avatarUrl: String) : FillProfileUiEvent

    data class AvatarUploadFailed(val message: String) : FillProfileUiEvent

    data class RandomAvatarLoaded(val avatarUrl: String) : FillProfileUiEvent

    data class SubmitFailed(val message: String) : FillProfileUiEvent
}
