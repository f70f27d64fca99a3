/*
 * Holds the state and one-shot events for a single mall order's detail screen. It reads the order
 * number and shop id from the saved state, loads the order (plus delivery detail for status 5)
 * into a StateFlow of UI state, and runs the order actions: refund, cancel, confirm receipt,
 * delete, add to cart and pay. Every successful mutating action posts the order number on
 * AfterSaleEventBus and emits a success event. Cancel, refund and confirm then reload the detail
 * through loadDetail; delete and add-to-cart do not. Results reach the screen as buffered
 * SharedFlow events, one flow per action family.
 */
package com.ixrivel.feature.mall.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.mall.order.AfterSaleEventBus
import app.mall.repository.MallRepository
import app.util3.CurrentUserHolder
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.DeliverDetailData
import com.ixrivel.feature.mall.data.MallPayLaunchResolver
import com.ixrivel.feature.mall.data.MallPaySheetResult
import com.ixrivel.feature.mall.data.OrderDeleteMode
import com.ixrivel.feature.mall.data.UnipayOrderPayBody
import com.ixrivel.feature.mall.data.UnipayOrderPayFactory
import com.ixrivel.feature.mall.data.buildOrderDetailListItems
import com.ixrivel.feature.mall.data.canDeleteOrder
import com.ixrivel.feature.mall.data.displayPayAmountYuan
import com.ixrivel.feature.mall.data.effectiveShopGroups
import com.ixrivel.feature.mall.data.paySheetDescription
import com.ixrivel.feature.mall.data.resolveOrderDeleteMode
import com.ixrivel.feature.mall.data.toMallOrderListRow
import com.ixrivel.feature.mall.data.tradeShopId
import com.ixrivel.feature.mall.data.withCompletedStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MallOrderDetailViewModel(
    private val mallHomeRepository: MallRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * A missing "order_no" becomes an empty string. loadDetail then clears the screen state, and
     * the action methods return early without emitting anything.
     */
    val orderNo: String = savedStateHandle["order_no"] ?: ""
    val shopId: String = resolveShopId(savedStateHandle)

    private val _ui = MutableStateFlow(MallOrderDetailUiState())
    val ui: StateFlow<MallOrderDetailUiState> = _ui.asStateFlow()
    /**
     * Mirrors the base class's loading flag into a StateFlow. It starts Eagerly with false, so it
     * has a value before any collector subscribes.
     */
    val isSubmitting: StateFlow<Boolean> = baseUiState.map { it.isLoading }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Every event flow has no replay and a small extra buffer with DROP_OLDEST. As a result emit
     * never suspends and tryEmit always succeeds, but events sent while nothing is collecting are
     * lost rather than queued.
     */
    private val _payEvents = MutableSharedFlow<MallOrderListPayEvent>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val payEvents: SharedFlow<MallOrderListPayEvent> = _payEvents.asSharedFlow()

    private val _cancelEvents = MutableSharedFlow<MallOrderListCancelEvent>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val cancelEvents: SharedFlow<MallOrderListCancelEvent> = _cancelEvents.asSharedFlow()

    private val _confirmReceiveEvents = MutableSharedFlow<MallOrderListConfirmReceiveEvent>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val confirmReceiveEvents: SharedFlow<MallOrderListConfirmReceiveEvent> = _confirmReceiveEvents.asSharedFlow()

    private val _deleteEvents = MutableSharedFlow<MallOrderListDeleteEvent>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val deleteEvents: SharedFlow<MallOrderListDeleteEvent> = _deleteEvents.asSharedFlow()

    private val _refundApplyEvents = MutableSharedFlow<MallOrderRefundApplyEvent>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val refundApplyEvents: SharedFlow<MallOrderRefundApplyEvent> = _refundApplyEvents.asSharedFlow()

    private val _addCartEvents = MutableSharedFlow<MallOrderDetailAddCartEvent>(
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val addCartEvents: SharedFlow<MallOrderDetailAddCartEvent> = _addCartEvents.asSharedFlow()

    /**
     * Checks run in a fixed order, and only the first failing one is reported: login, then the
     * three ids, then stock. No repository call is made unless all of them pass.
     */
    fun addCartItem(userId: Long, shopId: Long, productId: Long, skuId: Long, quantity: Int, stockQty: Int) {
        if (userId <= 0L) {
            _addCartEvents.tryEmit(MallOrderDetailAddCartEvent.LoginRequired)
            return
        }
        if (shopId <= 0L || productId <= 0L || skuId <= 0L) {
            _addCartEvents.tryEmit(MallOrderDetailAddCartEvent.InvalidParams)
            return
        }
        if (stockQty <= 0) {
            _addCartEvents.tryEmit(MallOrderDetailAddCartEvent.OutOfStock)
            return
        }
        // Clamps the requested quantity into 1..stockQty. For example, quantity 0 with stock 5
        // sends 1, and quantity 9 with stock 5 sends 5. The stockQty check above guarantees the
        // range is not empty.
        val clampedQty = quantity.coerceAtLeast(1).coerceAtMost(stockQty)
        launch(true, false) {
            when (val r = mallHomeRepository.addToCart(userId, shopId, productId, skuId, clampedQty, 1, null)) {
                is Resource.Success -> _addCartEvents.emit(MallOrderDetailAddCartEvent.Success)
                is Resource.Error -> _addCartEvents.emit(MallOrderDetailAddCartEvent.Failed(r.msg?.trim()))
                Resource.Loading -> Unit
            }
        }
    }

    /**
     * Invalid input is dropped silently and no event is emitted. The order number comes from this
     * view model, never from the caller.
     */
    fun applyRefund(userId: String, orderItemNo: String, refundAmount: Double, refundReason: String) {
        val uid = userId.trim()
        val on = orderNo.trim()
        val itemNo = orderItemNo.trim()
        val reason = refundReason.trim()
        if (uid.isEmpty() || on.isEmpty() || itemNo.isEmpty() || refundAmount <= 0.0 || reason.isEmpty()) return
        launch(true, false) {
            when (val r = mallHomeRepository.applyOrderRefund(
                userId = uid,
                orderNo = on,
                orderItemNo = itemNo,
                refundAmount = refundAmount,
                refundReason = reason,
            )) {
                is Resource.Success -> {
                    AfterSaleEventBus.post(on)
                    // Patches the item's status in the current state before the event and the
                    // reload. The screen therefore reflects the refund even before the new detail
                    // arrives, or if that reload fails.
                    applyLocalCompletedStatus(itemNo)
                    _refundApplyEvents.emit(MallOrderRefundApplyEvent.Success)
                    // loadDetail starts its own coroutine, so this call returns without waiting
                    // for the reload.
                    loadDetail(userId)
                }
                is Resource.Error -> _refundApplyEvents.emit(MallOrderRefundApplyEvent.Failed(r.msg?.trim()))
                Resource.Loading -> Unit
            }
        }
    }

    /**
     * Results are written into _ui rather than emitted as events. swipeFinished is set to
     * fromRefresh on every outcome, including the empty-order branch, and the screen clears it
     * through consumeSwipeFinished.
     */
    fun loadDetail(userId: String, fromRefresh: Boolean = false) {
        val uid = userId.trim()
        val n = orderNo.trim()
        val shop = shopId.trim()
        if (n.isEmpty()) {
            _ui.update {
                it.copy(detail = null, listItems = emptyList(), loading = false, errorMessage = null, swipeFinished = fromRefresh)
            }
            return
        }
        launch(false, false) {
            _ui.update { it.copy(loading = false, errorMessage = null) }
            when (val r = mallHomeRepository.getOrderDetail(uid, n, shop)) {
                is Resource.Success -> {
                    val detail = r.data
                    // Orders in status 5 also load their delivery detail.
                    val deliver = if (detail.orderStatus == 5) {
                        // A failed delivery lookup yields null, and the order detail is still
                        // shown, just without delivery data.
                        loadDeliverDetail(detail.orderNo)
                    } else {
                        null
                    }
                    _ui.update {
                        it.copy(
                            detail = detail,
                            deliverDetail = deliver,
                            listItems = buildOrderDetailListItems(detail, deliver),
                            loading = false,
                            errorMessage = null,
                            swipeFinished = fromRefresh,
                        )
                    }
                }
                is Resource.Error -> {
                    _ui.update {
                        // When the error has no message the state gets an empty string, not null,
                        // so an error is still recorded. consumeError resets it to null.
                        it.copy(loading = false, errorMessage = r.msg?.trim() ?: "", swipeFinished = fromRefresh)
                    }
                }
                Resource.Loading -> Unit
            }
        }
    }

    /**
     * Does nothing when no detail is loaded yet. It keeps the delivery detail already in state, so
     * the rebuilt list items still include it.
     */
    private fun applyLocalCompletedStatus(orderItemNo: String) {
        val detail = _ui.value.detail ?: return
        val updated = detail.withCompletedStatus(orderItemNo)
        _ui.update {
            it.copy(
                detail = updated,
                listItems = buildOrderDetailListItems(updated, it.deliverDetail),
            )
        }
    }

    private suspend fun loadDeliverDetail(orderNo: String): DeliverDetailData? {
        val tid = orderNo.trim()
        if (tid.isEmpty()) return null
        // Anything other than Success, including Loading, maps to null.
        return when (val r = mallHomeRepository.fetchDeliverDetail(tid)) {
            is Resource.Success -> r.data
            else -> null
        }
    }

    /**
     * Unlike applyRefund, this needs only the order number and a reason. It does no local status
     * patch and relies on the reload alone.
     */
    fun applySpiritRefund(userId: String, refundReason: String) {
        val n = orderNo.trim()
        val reason = refundReason.trim()
        if (n.isEmpty() || reason.isEmpty()) return
        launch(true, false) {
            when (val r = mallHomeRepository.applySpiritRefund(n, reason)) {
                is Resource.Success -> {
                    AfterSaleEventBus.post(n)
                    _refundApplyEvents.emit(MallOrderRefundApplyEvent.Success)
                    loadDetail(userId)
                }
                is Resource.Error -> _refundApplyEvents.emit(MallOrderRefundApplyEvent.Failed(r.msg?.trim()))
                Resource.Loading -> Unit
            }
        }
    }

    fun cancelOrder(userId: String, cancelReason: String? = null) {
        val n = orderNo.trim()
        if (n.isEmpty()) return
        launch(true, false) {
            when (val r = mallHomeRepository.cancelOrder(userId.trim(), n, cancelReason)) {
                is Resource.Success -> {
                    AfterSaleEventBus.post(n)
                    _cancelEvents.emit(MallOrderListCancelEvent.Success)
                    loadDetail(userId)
                }
                is Resource.Error -> _cancelEvents.emit(MallOrderListCancelEvent.Failed(r.msg?.trim()))
                Resource.Loading -> Unit
            }
        }
    }

    fun confirmReceive(userId: String) {
        val detail = _ui.value.detail ?: return
        val bizType = detail.bizType
        // Only the first effective shop group is consulted. When it, or its shopId, is absent, the
        // view model's own shopId is used.
        val shopGroup = detail.effectiveShopGroups().firstOrNull()
        val n = orderNo.trim()
        val shopTradeId = shopGroup?.shopId?.trim() ?: shopId.trim()
        // Example with bizType 1: the group has shopId "88" and no spiritUserId, so spiritId is
        // "". logisticsTradeId becomes "88", and "88" is also sent as spiritUserId through the
        // ifEmpty below.
        val spiritId = shopGroup?.spiritUserId?.trim()
            ?: if (bizType == 2) shopId.trim() else ""
        // For bizType 2 the spirit user id is preferred when present.
        val logisticsTradeId = if (bizType == 2 && spiritId.isNotEmpty()) {
            spiritId
        } else {
            shopTradeId
        }
        // logisticsTradeId only acts as a guard here. It is not passed to the repository.
        if (n.isEmpty() || logisticsTradeId.isEmpty()) return
        launch(true, false) {
            when (
                val r = mallHomeRepository.confirmReceive(
                    userId = userId.trim(),
                    type = bizType,
                    orderNo = n,
                    shopId = shopTradeId,
                    spiritUserId = spiritId.ifEmpty { shopTradeId },
                )
            ) {
                is Resource.Success -> {
                    AfterSaleEventBus.post(n)
                    _confirmReceiveEvents.emit(MallOrderListConfirmReceiveEvent.Success)
                    loadDetail(userId)
                }
                is Resource.Error -> _confirmReceiveEvents.emit(MallOrderListConfirmReceiveEvent.Failed(r.msg?.trim()))
                Resource.Loading -> Unit
            }
        }
    }

    /**
     * Clears only the message. The loaded detail and list items stay as they are.
     */
    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    fun consumeSwipeFinished() {
        _ui.update { it.copy(swipeFinished = false) }
    }

    /**
     * Both canDeleteOrder and resolveOrderDeleteMode must allow the request, or it returns without
     * an event. A blank item number is passed to canDeleteOrder as null.
     */
    fun deleteOrder(orderStatus: Int, orderItemNo: String? = null, spiritRefunded: Boolean = false) {
        val tradeOrderNo = orderNo.trim()
        val itemNo = orderItemNo?.trim() ?: ""
        if (!canDeleteOrder(orderStatus, tradeOrderNo, itemNo.takeIf { it.isNotEmpty() }, spiritRefunded)) return
        val mode = resolveOrderDeleteMode(orderStatus, spiritRefunded) ?: return
        launch(true, false) {
            val result = when (mode) {
                // Whole-order deletes pass a null item number. By-item deletes pass the trimmed
                // item number.
                OrderDeleteMode.WHOLE_ORDER -> mallHomeRepository.deleteTradeOrder(tradeOrderNo, null)
                OrderDeleteMode.BY_ITEM -> mallHomeRepository.deleteTradeOrder(tradeOrderNo, itemNo)
            }
            when (result) {
                is Resource.Success -> {
                    AfterSaleEventBus.post(tradeOrderNo)
                    // No reload follows a delete, so the screen reacts to the Success event alone.
                    _deleteEvents.emit(MallOrderListDeleteEvent.Success)
                }
                is Resource.Error -> _deleteEvents.emit(MallOrderListDeleteEvent.Failed(result.msg?.trim()))
                Resource.Loading -> Unit
            }
        }
    }

    fun payOrder(userId: String, selection: MallPaySheetResult) {
        // Blocks a second payment while one is in flight. The flag is set only after the request
        // body is built, so the early-return failures below never leave it stuck.
        if (payInFlight) return
        val detail = _ui.value.detail ?: return
        val row = detail.toMallOrderListRow(shopId) ?: return
        val n = row.order.orderNo.trim()
        if (n.isEmpty()) {
            // emit is a suspend function, so these early failures launch on viewModelScope to send
            // PayFailed with an empty message.
            viewModelScope.launch {
                _payEvents.emit(MallOrderListPayEvent.PayFailed(""))
            }
            return
        }
        val amountYuan = detail.displayPayAmountYuan()
        if (amountYuan <= 0.0) {
            viewModelScope.launch {
                _payEvents.emit(MallOrderListPayEvent.PayFailed(""))
            }
            return
        }
        var description = row.paySheetDescription().orEmpty()
        if (description.isEmpty()) {
            description = ORDER_PAY_TITLE
        }
        // Prefers this view model's shop id when it parses as a positive number, then the row's
        // trade shop id, then 0. For example, shopId "0" with a trade shop id "34" gives 34.
        val shopIdForPay = shopId.trim().toLongOrNull()?.takeIf { sid -> sid > 0L }
            ?: row.tradeShopId().toLongOrNull()?.takeIf { sid -> sid > 0L }
            ?: 0L
        // A null result from the factory means no payable body could be built. The run block
        // reports that as PayFailed and returns before payInFlight is set.
        val body = UnipayOrderPayFactory.build(
            orderNo = n,
            totalAmount = amountYuan,
            notifyUrl = detail.notifyUrl,
            expiredTime = detail.expiredTime,
            channel = selection.channelCode,
            method = selection.payMethod,
            title = ORDER_PAY_TITLE,
            description = description,
            userId = CurrentUserHolder.currentUserId().toLongOrNull() ?: 0L,
            subOrders = detail.subOrders,
            fallbackShopId = shopIdForPay,
            orderSpecialType = detail.orderSpecialType,
            currency = "CNY",
        ) ?: run {
            viewModelScope.launch {
                _payEvents.emit(MallOrderListPayEvent.PayFailed(""))
            }
            return
        }
        payInFlight = true
        launch(true, false) {
            try {
                val payResult = when (body) {
                    is UnipayOrderPayBody.Unified -> mallHomeRepository.postUnipayPay(body.request)
                    is UnipayOrderPayBody.Merge -> mallHomeRepository.mergePayOrder(body.request)
                }
                when (payResult) {
                    is Resource.Success -> {
                        // A successful response that the resolver cannot turn into a launch mode
                        // is reported as PayFailed(null).
                        val launchMode = MallPayLaunchResolver.resolve(payResult.data)
                        if (launchMode == null) {
                            _payEvents.emit(MallOrderListPayEvent.PayFailed(null))
                        } else {
                            _payEvents.emit(
                                MallOrderListPayEvent.PayLaunchReady(
                                    mode = launchMode,
                                    amount = body.payAmount,
                                    title = ORDER_PAY_TITLE,
                                    description = description,
                                ),
                            )
                        }
                    }
                    is Resource.Error -> _payEvents.emit(MallOrderListPayEvent.PayFailed(payResult.msg?.trim()))
                    Resource.Loading -> Unit
                }
            } finally {
                // Runs on success, error, exception or cancellation alike, so a later payOrder
                // call is not blocked forever.
                payInFlight = false
            }
        }
    }

    /**
     * Same as loadDetail, except swipeFinished is set on completion.
     */
    fun refresh(userId: String) {
        loadDetail(userId, fromRefresh = true)
    }

    companion object {
        private const val ORDER_PAY_TITLE = "订单支付"

        /**
         * A Long above 0 is used as text. Otherwise the value is read as a String, trimmed, or
         * defaults to "". For example, a Long 0 or an Int gives "", because neither cast to String
         * succeeds.
         */
        private fun resolveShopId(savedStateHandle: SavedStateHandle): String {
            return (savedStateHandle.get<Any>("shop_id") as? Long)
                ?.takeIf { it > 0L }
                ?.toString()
                ?: (savedStateHandle.get<Any>("shop_id") as? String).orEmpty().trim()
        }
    }

    /**
     * Plain field with no synchronization. It is read and written only inside payOrder and its
     * coroutine.
     */
    private var payInFlight = false
}
