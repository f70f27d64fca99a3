/*
 * Backs the delivery map screen. load fetches tracking for the delivery number from
 * SavedStateHandle and, when an order number was also passed, the delivery detail, then writes
 * both into one StateFlow. Only a tracking failure produces an error message; a failed detail
 * request just leaves deliverDetail null. receiverAddressLine reads the latest state and falls
 * back to the address passed in the route.
 */
package com.ixrivel.feature.mall.model

import androidx.lifecycle.SavedStateHandle
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.receiverAddressLine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository

class MallOrderDeliverMapViewModel(
    private val mallHomeRepository: MallRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /** 轨迹接口使用的物流单号 */
    val deliveryNo: String = savedStateHandle[KEY_DELIVERY_NO] ?: ""

    /** 有值时同时拉详情。 */
    private val orderNo: String = savedStateHandle[KEY_ORDER_NO] ?: ""
    /**
     * Used only while no delivery detail is in the state.
     */
    private val routeReceiverLine: String = savedStateHandle[KEY_DELIVER_RECEIVER_LINE] ?: ""

    private val _ui = MutableStateFlow(MallOrderDeliverMapUiState())
    val ui: StateFlow<MallOrderDeliverMapUiState> = _ui.asStateFlow()

    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    fun load() {
        val no = deliveryNo.trim()
        // A blank delivery number returns without touching state, so no request is made.
        if (no.isEmpty()) return
        launch(true, false) {
            // The two requests run one after the other, and the detail request is made only for a
            // non-blank order number.
            val trackDeferred = mallHomeRepository.trackDelivery(no)
            val orderNoTrim = orderNo.trim().takeIf { it.isNotEmpty() }
            val detailDeferred =
                orderNoTrim?.let { mallHomeRepository.fetchDeliverDetail(it) }

            val tracking = (trackDeferred as? Resource.Success)?.data
            val deliverDetail = (detailDeferred as? Resource.Success)?.data

            // An error gives its trimmed message, or an empty string if it has none. Tracking data
            // or a Loading result gives null, and any other result gives an empty string.
            val err = when (trackDeferred) {
                is Resource.Error -> trackDeferred.msg?.trim().orEmpty()
                else -> when {
                    tracking != null -> null
                    trackDeferred is Resource.Loading -> null
                    trackDeferred is Resource.Error -> trackDeferred.msg?.trim().orEmpty()
                    else -> ""
                }
            }

            // Both fields are replaced on each load, so a failed request overwrites earlier data
            // with null.
            _ui.update {
                it.copy(
                    tracking = tracking,
                    deliverDetail = deliverDetail,
                    loading = false,
                    errorMessage = err,
                )
            }
        }
    }

    /** 收件联系行：优先详情接口，其次路由参数带入的地址。 */
    fun receiverAddressLine(): String {
        // Reads the current snapshot, so the result reflects the last finished load, not one still
        // running.
        val detail = _ui.value.deliverDetail
        if (detail != null) return detail.receiverAddressLine().trim()
        return routeReceiverLine.trim()
    }

    fun toggleTimelineExpanded() {
        _ui.update { it.copy(timelineExpanded = !it.timelineExpanded) }
    }

    private companion object {
        const val KEY_DELIVERY_NO = "delivery_no"
        const val KEY_ORDER_NO = "order_no"
        const val KEY_DELIVER_RECEIVER_LINE = "deliver_receiver_line"
    }
}
