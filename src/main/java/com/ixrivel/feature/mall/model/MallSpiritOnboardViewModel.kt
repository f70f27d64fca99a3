/*
 * Turns a join click into at most one UI event. It asks the onboarding repository for the entry
 * result and emits the matching event on a shared flow that screens collect.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import spiritonboard.SpiritOnboardEntryResult
import spiritonboard.SpiritOnboardRepository

class MallSpiritOnboardViewModel(private val spiritOnboardEntryService: SpiritOnboardRepository) :
    BaseViewModel() {

    /**
     * There is no replay, so an event emitted while nothing collects is lost. Up to eight extra
     * events buffer for slow collectors before emit suspends.
     */
    private val _events = MutableSharedFlow<MallSpiritOnboardUiEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<MallSpiritOnboardUiEvent> = _events.asSharedFlow()

    fun onJoinClick() {
        launch(true, false) {
            when (val entry = spiritOnboardEntryService.checkEntry()) {
                // An Idle result emits nothing, so the screen gets no feedback.
                SpiritOnboardEntryResult.Idle -> Unit
                is SpiritOnboardEntryResult.PendingReview ->
                    _events.emit(MallSpiritOnboardUiEvent.ShowPendingReview(entry.message))
                SpiritOnboardEntryResult.Workbench ->
                    _events.emit(MallSpiritOnboardUiEvent.NavigateWorkbench)
                SpiritOnboardEntryResult.Apply ->
                    _events.emit(MallSpiritOnboardUiEvent.NavigateApply)
                is SpiritOnboardEntryResult.Message ->
                    _events.emit(MallSpiritOnboardUiEvent.ShowMessage(entry.message))
            }
        }
    }
}
