/*
 * One-shot signals from the onboarding view model: two carry text to show, and two ask the screen
 * to navigate.
 */
package com.ixrivel.feature.mall.model

sealed interface MallSpiritOnboardUiEvent {
    data class ShowPendingReview(val message: String) : MallSpiritOnboardUiEvent

    data class ShowMessage(val message: String) : MallSpiritOnboardUiEvent

    data object NavigateApply : MallSpiritOnboardUiEvent

    data object NavigateWorkbench : MallSpiritOnboardUiEvent
}
