/*
 * Loads a mall order's delivery detail for the order number read from SavedStateHandle and
 * publishes it through one StateFlow of UI state. When the detail resolves a delivery number,
 * loadDetail also fetches tracking and merges its timeline in before writing the state. Swipe
 * loads raise swipeFinished and failures set errorMessage, and the consume methods clear each one
 * after the screen has handled it.
 */
package com.ixrivel.feature.mall.model

import androidx.lifecycle.SavedStateHandle
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.DeliverDetailData
import com.ixrivel.feature.mall.data.resolvedDeliveryNo
import com.ixrivel.feature.mall.data.withTrackingTimeline
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository

class MallOrderDeliverDetailViewModel(
    private val mallHomeRepository: MallRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * A missing key gives an empty string, which loadDetail treats as no order to load.
     */
    val orderNo: String = savedStateHandle[KEY_ORDER_NO] ?: ""

    private val _ui = MutableStateFlow(MallOrderDeliverDetailUiState())
    val ui: StateFlow<MallOrderDeliverDetailUiState> = _ui.asStateFlow()

    /** 已有物流号时拉取轨迹并合并 [withTrackingTimeline] */
    private suspend fun mergeTrackingTimeline(deliverDetail: DeliverDetailData): DeliverDetailData {
        // With no delivery number, no tracking request is made. A failed tracking request also
        // returns the detail unchanged, just without a timeline.
        val detailNo = deliverDetail.resolvedDeliveryNo()
        if (detailNo.isEmpty()) return deliverDetail
        val trackResult = mallHomeRepository.trackDelivery(detailNo)
        return if (trackResult is Resource.Success) {
            deliverDetail.withTrackingTimeline(trackResult.data)
        } else {
            deliverDetail
        }
    }

    fun consumeSwipeFinished() {
        _ui.update { it.copy(swipeFinished = false) }
    }

    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    fun loadDetail(fromSwipe: Boolean = false) {
        val no = orderNo.trim()
        val effectiveErrorBlank = no.isEmpty()

        if (effectiveErrorBlank) {
            // No request is made here: detail is cleared, and swipeFinished still mirrors
            // fromSwipe, so a swipe still gets its completion signal.
            _ui.update {
                it.copy(
                    detail = null,
                    loading = false,
                    errorMessage = null,
                    swipeFinished = fromSwipe,
                )
            }
            return
        }

        // The first argument is true only for loads that were not started by a swipe.
        launch(!fromSwipe, false) {
            when (val result = mallHomeRepository.fetchDeliverDetail(no)) {
                is Resource.Success -> {
                    // mergeTrackingTimeline suspends inside this block, so the new state is
                    // written only after both requests finish.
                    _ui.update {
                        it.copy(
                            detail = mergeTrackingTimeline(result.data),
                            loading = false,
                            errorMessage = null,
                            swipeFinished = fromSwipe,
                        )
                    }
                }

                is Resource.Error -> {
                    // Earlier detail is kept. A message-less error gives an empty string rather
                    // than null, so errorMessage is still non-null.
                    _ui.update {
                        it.copy(
                            loading = false,
                            errorMessage = result.msg?.trim().orEmpty(),
                            swipeFinished = fromSwipe,
                        )
                    }
                }

                // A Loading result leaves the state unchanged.
                Resource.Loading -> Unit
            }
        }
    }

    fun refresh(fromSwipe: Boolean = false) {
        loadDetail(fromSwipe)
    }

    fun toggleTimelineExpanded() {
        _ui.update { it.copy(timelineExpanded = !it.timelineExpanded) }
    }

    private companion object {
        const val KEY_ORDER_NO = "order_no"
    }
}
