/*
 * Backs an order confirmation screen. It loads addresses, a profile, per-shop coupons and freight
 * through MallRepository, submits the trade order, and then requests a payment launch for that
 * order. Lasting results reach the UI through StateFlows and a replaying address SharedFlow, while
 * one-shot outcomes go through the events flow. Checkout is guarded by the phase state machine,
 * which moves from Idle to Submitting to OrderCreated to Paying and falls back on failure. Because
 * of this, submitTradeOrder must succeed before requestUnipayPayOrder or
 * requestUnipayMergePayOrder does anything. Freight replies are checked against a sequence counter
 * so that only the newest request writes its result.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.MallPayLaunchResolver
import com.ixrivel.feature.mall.data.OrderAvailableCouponShopItem
import com.ixrivel.feature.mall.data.CouponGroupData
import com.ixrivel.feature.mall.data.OrderAvailableCouponsRequest
import com.ixrivel.feature.mall.data.OrderFreightCalculateData
import com.ixrivel.feature.mall.data.OrderFreightCalculateRequest
import com.ixrivel.feature.mall.data.PayOrderResult
import com.ixrivel.feature.mall.data.AddressData
import com.ixrivel.feature.mall.data.MallPaymentService
import com.ixrivel.feature.mall.data.PayChannel
import com.ixrivel.feature.mall.data.SpiritProfileData
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitResponse
import com.ixrivel.feature.mall.data.UnipayMergePayRequest
import com.ixrivel.feature.mall.data.UnipayPayRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.mall.repository.MallRepository

/**
 * 确认订单：收货地址、优惠券、提交订单等。
 */
class MallConfirmOrderViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {

    /** 确认订单页一次性事件：额外缓冲 8 条，溢出时丢弃最旧的事件。 */
    private val _events = MutableSharedFlow<MallConfirmOrderUiEvent>(
        replay = 0,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * With replay 0, events emitted while nobody collects are not kept, so a collector only sees
     * events sent after it subscribes. DROP_OLDEST also means a burst past the buffer never
     * suspends the emitter.
     */
    val events: SharedFlow<MallConfirmOrderUiEvent> = _events.asSharedFlow()

    /**
     * 下单只允许有一次：用 phase 守护。
     * - Idle：可下单
     * - Submitting：下单 RPC 在飞行中
     * - OrderCreated：订单已创建，等待拉起支付；不允许再提交下单
     * - Paying：拉起收银台中；不允许重复点立即支付
     */
    private val _phase = MutableStateFlow<MallCheckoutPhase>(MallCheckoutPhase.Idle)
    /**
     * Read-only view for the UI; only this class moves the phase.
     */
    val phase = _phase.asStateFlow()

    /** 确认订单页：进入时返回的按店分组优惠券，与弹层展示一致。 */
    private val _orderCouponGroups = MutableStateFlow<List<CouponGroupData>>(emptyList())
    val orderCouponGroups = _orderCouponGroups.asStateFlow()

    /** 确认订单页运费结果。`null` 表示尚未请求或已清除。 */
    private val _freightResult = MutableStateFlow<OrderFreightCalculateData?>(null)
    val freightResult = _freightResult.asStateFlow()

    /**
     * Replay 1 lets a collector that subscribes after the load still get the latest list. Unlike
     * the StateFlows, it holds no value until the first successful load.
     */
    private val _addressList = MutableSharedFlow<List<AddressData>>(replay = 1)
    val addressList: SharedFlow<List<AddressData>> = _addressList.asSharedFlow()

    private val _spiritProfile = MutableStateFlow<SpiritProfileData?>(null)
    val spiritProfile = _spiritProfile.asStateFlow()

    /** 运费请求序号：响应返回时若序号已被更新的请求覆盖，直接丢弃，避免切地址时响应错乱。 */
    private var freightRequestSeq = 0

    /**
     * 确认订单进入：**静默**拉取各店可用优惠券（不阻塞整页 Loading、无「优惠券加载失败」横幅）。
     * 成功后更新 [orderCouponGroups]；失败或异常时清空。
     */
    suspend fun loadOrderCouponsOnEnter(userId: String, shopItems: List<OrderAvailableCouponShopItem>) {
        // Missing user or items clears any earlier groups and makes no request.
        if (userId.isBlank() || shopItems.isEmpty()) {
            _orderCouponGroups.value = emptyList()
            return
        }
        try {
            // This runs in the caller's coroutine rather than through launch, and it emits no
            // event in any branch.
            when (val r = mallHomeRepository.getAvailableCoupons(OrderAvailableCouponsRequest(userId, shopItems))) {
                is Resource.Success -> _orderCouponGroups.value = r.data
                is Resource.Error -> _orderCouponGroups.value = emptyList()
                Resource.Loading -> Unit
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller still stops the work instead of being treated
            // as a load failure.
            throw e
        } catch (e: Exception) {
            _orderCouponGroups.value = emptyList()
        }
    }

    /**
     * 拉取可用优惠券，结果写入 [orderCouponGroups]，并通过 [MallConfirmOrderUiEvent.OrderCouponsReady]
     * 通知 UI 弹层可开；失败时发出 [MallConfirmOrderUiEvent.OrderCouponsFailed]。
     */
    fun fetchOrderAvailableCoupons(
        userId: String,
        shopItems: List<OrderAvailableCouponShopItem>,
        openPromoDialogWhenReady: Boolean = true,
        showLoading: Boolean = true,
        toastOnError: Boolean = true,
    ) {
        // Empty input is still reported through an event, so a UI waiting to open the coupon
        // dialog gets a failure instead of silence.
        if (userId.isBlank() || shopItems.isEmpty()) {
            launch(showLoading = false) {
                _orderCouponGroups.value = emptyList()
                _events.emit(MallConfirmOrderUiEvent.OrderCouponsFailed("结算商品为空，无法加载优惠券", toastOnError))
            }
            return
        }
        launch(showLoading = showLoading) {
            // On Error, the previous groups are left as they were, unlike loadOrderCouponsOnEnter,
            // which clears them.
            when (val r = mallHomeRepository.getAvailableCoupons(OrderAvailableCouponsRequest(userId, shopItems))) {
                is Resource.Success -> {
                    _orderCouponGroups.value = r.data
                    // The flag is passed through, so a refresh can pass false and update the
                    // groups without asking for the dialog.
                    _events.emit(MallConfirmOrderUiEvent.OrderCouponsReady(openPromoDialogWhenReady))
                }
                is Resource.Error ->
                    _events.emit(
                        MallConfirmOrderUiEvent.OrderCouponsFailed(
                            r.msg?.trim().orEmpty().ifEmpty { "优惠券加载失败" },
                            toastOnError,
                        ),
                    )
                Resource.Loading -> Unit
            }
        }
    }

    fun loadAddressList(userId: String) {
        if (userId.isBlank()) return
        launch(showLoading = false) {
            when (val r = mallHomeRepository.getShippingAddresses(userId)) {
                is Resource.Success -> {
                    // The same list goes both to the replayed flow and to a one-shot event, so
                    // state collectors and event handlers each receive it.
                    _addressList.emit(r.data)
                    _events.emit(MallConfirmOrderUiEvent.AddressLoaded(r.data))
                }
                is Resource.Error ->
                    _events.emit(MallConfirmOrderUiEvent.AddressLoadFailed(r.msg?.trim().orEmpty().ifEmpty { "收货地址加载失败" }))
                Resource.Loading -> Unit
            }
        }
    }

    fun loadSpiritProfile(spiritUserId: Long) {
        // Non-positive ids are ignored without a request.
        if (spiritUserId <= 0) return
        launchSilent(false) {
            when (val r = mallHomeRepository.getSpiritProfile(spiritUserId)) {
                is Resource.Success -> {
                    _spiritProfile.value = r.data
                    _events.emit(MallConfirmOrderUiEvent.SpiritProfileLoaded(r.data))
                }
                is Resource.Error -> Unit
                Resource.Loading -> Unit
            }
        }
    }

    /** The unipay channels for [types] (all when null); [priorId] is kept selected by the view. */
    suspend fun collectPayMethodsRawFromUnipay(types: List<Int>?, priorId: String?): List<PayChannel> =
        MallPaymentService().getChannels("CNY", types)

    fun clearFreightResult() {
        // Bumping the counter makes any freight reply still in flight stale, so it cannot restore
        // a result after clearing.
        freightRequestSeq++
        _freightResult.value = null
    }

    fun calculateOrderFreight(body: OrderFreightCalculateRequest) {
        // For example, calls for address A then B take seq 1 and 2. If A's reply arrives last, 1
        // != 2 and it is dropped, leaving B's freight. The counter is read when the reply arrives,
        // so the check is always against the newest request.
        val seq = ++freightRequestSeq
        launch(showLoading = false) {
            when (val r = mallHomeRepository.calculateOrderFreight(body)) {
                is Resource.Success -> if (seq == freightRequestSeq) _freightResult.value = r.data
                is Resource.Error -> if (seq == freightRequestSeq) _freightResult.value = OrderFreightCalculateData()
                Resource.Loading -> Unit
            }
        }
    }

    /**
     * 仅在 [MallCheckoutPhase.Idle] 阶段允许提交，否则忽略重复点击；
     * 提交时切到 Submitting，成功后进入 OrderCreated，失败则退回 Idle。
     */
    fun submitTradeOrder(body: TradeOrderSubmitRequest) {
        // The check and the switch to Submitting happen before launching, so a second tap arriving
        // afterwards sees Submitting and returns.
        if (_phase.value !is MallCheckoutPhase.Idle) return
        _phase.value = MallCheckoutPhase.Submitting
        launch(showLoading = true) {
            try {
                when (val r = mallHomeRepository.submitTradeOrder(body)) {
                    is Resource.Success -> {
                        // A success whose orderNo is null, empty or only spaces counts as a
                        // failure. The phase returns to Idle instead of OrderCreated, so no
                        // payment can start without an order number.
                        if (r.data.orderNo?.trim().orEmpty().isEmpty()) {
                            _phase.value = MallCheckoutPhase.Idle
                            _events.emit(
                                MallConfirmOrderUiEvent.SubmitOrderFailed("下单成功但订单号缺失，请稍后在订单列表查看")
                            )
                        } else {
                            _phase.value = MallCheckoutPhase.OrderCreated(r.data)
                            _events.emit(MallConfirmOrderUiEvent.SubmitOrderSuccess(r.data))
                        }
                    }
                    is Resource.Error -> {
                        // No fallback text is applied here, unlike the other error paths; the
                        // message may be empty, and the code is passed along with it.
                        _phase.value = MallCheckoutPhase.Idle
                        _events.emit(
                            MallConfirmOrderUiEvent.SubmitOrderFailed(
                                message = r.msg?.trim().orEmpty(),
                                code = r.code,
                            )
                        )
                    }
                    Resource.Loading -> Unit
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // This resets only if the phase is still Submitting, so a phase already moved on
                // by the success branch is not undone.
                if (_phase.value is MallCheckoutPhase.Submitting) _phase.value = MallCheckoutPhase.Idle
                _events.emit(
                    MallConfirmOrderUiEvent.SubmitOrderFailed(
                        e.message?.trim().orEmpty().ifEmpty { "下单失败，请稍后重试" },
                    )
                )
            }
        }
    }

    /** 拉起的支付失败：Paying 阶段退回 OrderCreated，允许重试。 */
    fun restoreAfterPayFailed() {
        (_phase.value as? MallCheckoutPhase.Paying)?.let { restoreOrderCreated(it.order) }
    }

    /** 用户中途失败：把状态从 Paying 退回 OrderCreated，允许重试。 */
    private fun restoreOrderCreated(order: TradeOrderSubmitResponse) {
        // Other phases are left unchanged, so a late failure cannot turn Idle or Submitting back
        // into OrderCreated.
        if (_phase.value is MallCheckoutPhase.Paying || _phase.value is MallCheckoutPhase.OrderCreated) {
            _phase.value = MallCheckoutPhase.OrderCreated(order)
        }
    }

    fun requestUnipayPayOrder(body: UnipayPayRequest) {
        // Both pay entries share requestPay, so each is ignored outside OrderCreated and follows
        // the same rollback.
        requestPay { mallHomeRepository.postUnipayPay(body) }
    }

    fun requestUnipayMergePayOrder(body: UnipayMergePayRequest) {
        requestPay { mallHomeRepository.mergePayOrder(body) }
    }

    /**
     * 拉起支付公共入口：仅在 OrderCreated 阶段生效；phase 切到 Paying，失败回滚到 OrderCreated。
     */
    private fun requestPay(call: suspend () -> Resource<PayOrderResult>) {
        // The order is taken from the current phase, so payment is tied to the created order. In
        // any other phase, including Paying, the call returns at once, which blocks repeated taps.
        val currentOrder = (_phase.value as? MallCheckoutPhase.OrderCreated)?.order ?: return
        _phase.value = MallCheckoutPhase.Paying(currentOrder)
        launch(showLoading = true) {
            try {
                when (val r = call()) {
                    is Resource.Success -> {
                        // When a mode is found, the phase stays Paying while the UI launches
                        // payment; only restoreAfterPayFailed returns it to OrderCreated
                        // afterwards.
                        val mode = MallPayLaunchResolver.resolve(r.data)
                        if (mode == null) {
                            restoreOrderCreated(currentOrder)
                            _events.emit(MallConfirmOrderUiEvent.PayUrlEmpty)
                        } else {
                            _events.emit(MallConfirmOrderUiEvent.PayLaunchReady(mode))
                        }
                    }
                    is Resource.Error -> {
                        // Rolling back before emitting means a UI reacting to the failure event
                        // already sees OrderCreated and can retry.
                        restoreOrderCreated(currentOrder)
                        _events.emit(
                            MallConfirmOrderUiEvent.PayPrepareFailed(
                                r.msg?.trim().orEmpty().ifEmpty { "拉起支付失败，请稍后重试" },
                            ),
                        )
                    }
                    Resource.Loading -> Unit
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Same rollback as the error branch, so a thrown exception leaves the order
                // payable again.
                restoreOrderCreated(currentOrder)
                _events.emit(
                    MallConfirmOrderUiEvent.PayPrepareFailed(
                        e.message?.trim().orEmpty().ifEmpty { "拉起支付失败，请稍后重试" },
                    )
                )
            }
        }
    }

}
