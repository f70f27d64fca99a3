/*
 * Partner recruitment events: show a message, or report a successful submit with its text.
 */
package com.ixrivel.feature.mall.model

sealed interface MallPartnerRecruitUiEvent {
    data class ShowMessage(val message: String) : MallPartnerRecruitUiEvent
    data class SubmitSucceeded(val message: String) : MallPartnerRecruitUiEvent
}
