/*
 * Drives a spirit order detail screen. It loads the order named by the saved "order_no" argument
 * into a StateFlow of UI state, and runs order actions (accept, reject, ship, refund approval,
 * delivery) and security guard start and end requests, reporting one-shot outcomes through a
 * SharedFlow of action events. Two flags gate concurrency: actionInFlight blocks overlapping
 * actions and guard requests, and inFlight blocks overlapping detail loads started by loadDetail
 * or reloadFromSwipe. A successful action or guard change posts the order number to
 * AfterSaleEventBus and re-fetches the detail. Guard sessions are kept per order in
 * SpiritGuardTokenStore, and each successful fetch syncs the location reporter with any stored
 * session.
 */
package com.ixrivel.feature.mall.model

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.ixrivel.R
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.local.SpiritGuardTokenStore
import com.ixrivel.feature.mall.data.spiritDetailAddressLine
import app.mall.order.AfterSaleEventBus
import app.chat.sync.SpiritGuardLocationReporter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository
import app.util3.trimmed as trimToEmpty

class MallSpiritOrderDetailViewModel(
    private val mallHomeRepository: MallRepository,
    private val guardLocationReporter: SpiritGuardLocationReporter,
    private val appContext: Context,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * A missing or whitespace-only argument gives "", so loadDetail settles an empty screen and
     * every action and guard method returns early.
     */
    val orderNo: String = savedStateHandle.get<String>("order_no").orEmpty().trim()

    private val _ui = MutableStateFlow(MallSpiritOrderDetailUiState())
    val ui: StateFlow<MallSpiritOrderDetailUiState> = _ui.asStateFlow()

    /** 订单操作 / 安全守护请求进行中时为 true，防止重复提交。 */
    private var actionInFlight = false

    /**
     * Prefers the locally stored guard token. Otherwise it asks the server through startGuardToken
     * and, if the token is not blank, stores it with the share URL and the loaded detail's address
     * line so later calls find it locally. Returns "" for an error, a loading result or a blank
     * token, and callers treat "" as no usable guard.
     */
    private suspend fun resolveGuardTokenForOrder(orderNo: String): String {
        val local = SpiritGuardTokenStore.getToken(appContext, orderNo)
        if (local.isNotEmpty()) return local
        val resource = mallHomeRepository.startGuardToken(orderNo)
        return when (resource) {
            is Resource.Success -> {
                val payload = resource.data
                val token = payload?.token?.trim().orEmpty()
                val url = payload?.url?.trim().orEmpty()
                if (token.isNotEmpty()) {
                    SpiritGuardTokenStore.save(
                        appContext,
                        orderNo,
                        token,
                        url,
                        (_ui.value.detail?.address).spiritDetailAddressLine(),
                    )
                }
                token
            }
            else -> ""
        }
    }

    /**
     * Replay is 0, so an event emitted while nothing collects is lost. The single extra buffer
     * slot lets emit return without waiting for a slow collector.
     */
    private val _actionEvents = MutableSharedFlow<MallSpiritOrderActionEvent>(extraBufferCapacity = 1)
    val actionEvents: SharedFlow<MallSpiritOrderActionEvent> = _actionEvents.asSharedFlow()

    /**
     * Guards detail fetches started by loadDetail and reloadFromSwipe. fetchDetail's finally block
     * clears it, including for fetches started after actions or guard changes.
     */
    private var inFlight = false

    /** 执行订单操作：成功时调用 [onSuccess]，失败时发 [MallSpiritOrderActionEvent.Failed]。 */
    private fun submitSpiritOrderAction(
        request: suspend (String) -> Resource<*>,
        onSuccess: suspend () -> Unit,
    ) {
        // The request receives the trimmed number. A blank order number, or an action already
        // running, returns before any request is made.
        val no = orderNo.trimToEmpty()
        if (no.isEmpty() || actionInFlight) return
        // Set before launching so a second tap during the request is ignored. The finally block
        // clears it even when request or onSuccess throws.
        actionInFlight = true
        launch(true, false) {
            try {
                when (val resource = request(no)) {
                    // The order list reloads on its next resume (MallSpiritOrderListActivity.onResume).
                    is Resource.Success -> { sync.OrderListChangeEvent.generation.incrementAndGet(); onSuccess() }
                    is Resource.Error -> _actionEvents.emit(
                        MallSpiritOrderActionEvent.Failed(
                            resource.msg.trimToEmpty().takeIf { it.isNotEmpty() },
                        ),
                    )
                    // A loading result emits no event and only releases the flag.
                    Resource.Loading -> Unit
                }
            } finally {
                actionInFlight = false
            }
        }
    }

    /**
     * Used after the UI handles SecurityGuardReady. It persists the session, starts destination
     * sync, notifies listeners and re-fetches. The orderNo parameter shadows the property here. A
     * blank order number or token returns with no effect.
     */
    fun confirmSecurityGuardStarted(
        orderNo: String,
        token: String,
        shareUrl: String,
        destinationAddress: String = "",
    ) {
        val no = orderNo.trimToEmpty()
        if (no.isEmpty() || token.isBlank()) return
        // An empty destination argument falls back to the address line of the detail that is
        // currently loaded.
        val destination = destinationAddress.trim()
            .ifEmpty { (_ui.value.detail?.address).spiritDetailAddressLine() }
        SpiritGuardTokenStore.save(appContext, no, token, shareUrl, destination)
        guardLocationReporter.startDestinationSync(token, destination)
        AfterSaleEventBus.post(no)
        // A successful re-fetch also reaches ensureGuardLocationReportingIfNeeded, which finds the
        // session saved just above.
        fetchDetail(fromRefresh = false)
    }

    /**
     * On success the fetch replaces the detail and clears the error. On error it keeps the
     * previous detail, so a failed refresh does not blank the screen, and sets errorMessage only
     * for a non-blank message. Both paths settle the first screen and stop the pull-refresh
     * indicator.
     */
    private fun fetchDetail(fromRefresh: Boolean) {
        launch(false, false) {
            try {
                when (val resource = mallHomeRepository.fetchOrderDetail(orderNo)) {
                    is Resource.Success -> {
                        _ui.update {
                            val base = it.copy(
                                detail = resource.data,
                                firstScreenSettled = true,
                                isPullRefreshing = false,
                                errorMessage = null,
                            )
                            base
                        }
                        // Runs after the state update so the guard check reads the freshly loaded
                        // address.
                        ensureGuardLocationReportingIfNeeded()
                    }
                    is Resource.Error -> {
                        _ui.update { state ->
                            state.copy(
                                detail = state.detail,
                                firstScreenSettled = true,
                                isPullRefreshing = false,
                                errorMessage = resource.msg?.trim()?.takeIf { it.isNotEmpty() },
                            )
                        }
                    }
                    Resource.Loading -> Unit
                }
            } finally {
                inFlight = false
            }
        }
    }

    /**
     * errorMessage stays in the state until this is called.
     */
    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    fun emptyMessageRes(): Int = R.string.mall_spirit_detail_not_found

    /**
     * With no order number, the screen settles at once with no detail and no request. Otherwise a
     * call made while a fetch runs is ignored.
     */
    fun loadDetail() {
        if (orderNo.isEmpty()) {
            _ui.update { it.copy(detail = null, firstScreenSettled = true, errorMessage = null) }
            return
        }
        // 防并发：请求进行中重复 loadDetail 直接忽略
        if (inFlight) return
        inFlight = true
        // firstScreenSettled goes back to false, so the screen is in its first-load state until
        // fetchDetail settles it.
        _ui.update { it.copy(firstScreenSettled = false, isPullRefreshing = false, errorMessage = null) }
        fetchDetail(fromRefresh = false)
    }

    /**
     * The actions below share one pattern. The request goes through submitSpiritOrderAction, and
     * on success the action posts the order to AfterSaleEventBus, emits its own success event and
     * then re-fetches the detail.
     */
    fun acceptOrder() {
        submitSpiritOrderAction(
            { no -> mallHomeRepository.acceptSpiritOrder(no) },
            {
                AfterSaleEventBus.post(orderNo)
                _actionEvents.emit(MallSpiritOrderActionEvent.AcceptSuccess)
                fetchDetail(fromRefresh = false)
            },
        )
    }

    fun rejectOrder(rejectReason: String) {
        // rejectReason is passed on as given, with no trimming.
        submitSpiritOrderAction(
            { no -> mallHomeRepository.rejectTradeOrder(no, rejectReason) },
            {
                AfterSaleEventBus.post(orderNo)
                _actionEvents.emit(MallSpiritOrderActionEvent.RejectSuccess)
                fetchDetail(fromRefresh = false)
            },
        )
    }

    fun shipOrder() {
        submitSpiritOrderAction(
            { no -> mallHomeRepository.shipSpiritOrder(no) },
            {
                AfterSaleEventBus.post(orderNo)
                // Ship success is the only action event that carries the order number.
                _actionEvents.emit(MallSpiritOrderActionEvent.ShipSuccess(orderNo = orderNo))
                fetchDetail(fromRefresh = false)
            },
        )
    }

    fun approveRefund() {
        submitSpiritOrderAction(
            { no -> mallHomeRepository.agreeRefund(no) },
            {
                AfterSaleEventBus.post(orderNo)
                _actionEvents.emit(MallSpiritOrderActionEvent.ApproveRefundSuccess)
                fetchDetail(fromRefresh = false)
            },
        )
    }

    fun deliverOrder() {
        submitSpiritOrderAction(
            { no -> mallHomeRepository.deliverSpiritTradeOrder(no) },
            {
                AfterSaleEventBus.post(orderNo)
                _actionEvents.emit(MallSpiritOrderActionEvent.DeliverSuccess)
                fetchDetail(fromRefresh = false)
            },
        )
    }

    /**
     * 安全守护：获取守护 token，成功发 [MallSpiritOrderActionEvent.SecurityGuardReady]，
     * 服务端失败以 `Resource.Error` 回传，直接把 msg 给 UI。
     */
    fun startSecurityGuard() {
        // Unlike endSecurityGuard, this always requests a new token from the server and stores
        // nothing. Saving happens only when confirmSecurityGuardStarted is called.
        val no = orderNo.trimToEmpty()
        if (no.isEmpty() || actionInFlight) return
        actionInFlight = true
        launch(true, false) {
            try {
                when (val resource = mallHomeRepository.startGuardToken(no)) {
                    is Resource.Success -> {
                        val payload = resource.data
                        val token = payload?.token?.trim().orEmpty()
                        val url = payload?.url?.trim().orEmpty()
                        // A successful response with a blank token is reported as Failed with a
                        // fixed message.
                        if (token.isEmpty()) {
                            _actionEvents.emit(MallSpiritOrderActionEvent.Failed("守护 Token 为空"))
                            // The finally block still runs after return@launch, so actionInFlight
                            // is cleared.
                            return@launch
                        }
                        _actionEvents.emit(
                            MallSpiritOrderActionEvent.SecurityGuardReady(
                                orderNo = no,
                                token = token,
                                shareUrl = url,
                                destinationAddress = (_ui.value.detail?.address).spiritDetailAddressLine(),
                            ),
                        )
                    }
                    is Resource.Error -> _actionEvents.emit(
                        MallSpiritOrderActionEvent.Failed(
                            resource.msg.trimToEmpty().takeIf { it.isNotEmpty() },
                        ),
                    )
                    Resource.Loading -> Unit
                }
            } finally {
                actionInFlight = false
            }
        }
    }

    /**
     * 结束安全守护：成功后停止定位上报、清理本地守护存储并发 [AfterSaleEventBus]。
     */
    fun endSecurityGuard() {
        val no = orderNo.trimToEmpty()
        if (no.isEmpty() || actionInFlight) return
        actionInFlight = true
        launch(true, false) {
            try {
                // Read before resolveGuardTokenForOrder, because that call may store a
                // server-issued token itself. The error branch uses this value to tell the two
                // cases apart.
                val hadLocalSession = SpiritGuardTokenStore.getToken(appContext, no).isNotEmpty()
                val token = resolveGuardTokenForOrder(no)
                // Without a token, no revoke request is sent.
                if (token.isEmpty()) {
                    _actionEvents.emit(MallSpiritOrderActionEvent.Failed("守护已失效，请刷新后重试"))
                    return@launch
                }
                when (val resource = mallHomeRepository.postGuardRevoke(token)) {
                    is Resource.Success -> {
                        // The steps run in this order: tracking is cancelled for the revoked
                        // token, the local session is cleared, listeners are notified, the event
                        // is emitted and the detail is re-fetched.
                        guardLocationReporter.cancelTracking(token)
                        SpiritGuardTokenStore.clear(appContext, no)
                        AfterSaleEventBus.post(no)
                        _actionEvents.emit(MallSpiritOrderActionEvent.SecurityGuardEnded(no))
                        fetchDetail(fromRefresh = false)
                    }
                    is Resource.Error -> {
                        // A session stored only for this end request is not kept after it fails.
                        if (!hadLocalSession) SpiritGuardTokenStore.clear(appContext, no)
                        _actionEvents.emit(
                            MallSpiritOrderActionEvent.Failed(
                                resource.msg.trimToEmpty().takeIf { it.isNotEmpty() },
                            ),
                        )
                    }
                    Resource.Loading -> Unit
                }
            } finally {
                actionInFlight = false
            }
        }
    }

    /** 本地存在守护会话时，确保目的地已保存且定位上报已启动。 */
    fun ensureGuardLocationReportingIfNeeded() {
        // Does nothing for a blank order number or when no session is stored. The destination is
        // the stored one, or else the loaded detail's address line. Example: the stored
        // destination is empty and the detail gives "X". The reporter then saves "X", the session
        // is rewritten with "X", and sync starts unless the token is already tracked.
        val no = orderNo.trimToEmpty()
        if (no.isEmpty()) return
        val session = SpiritGuardTokenStore.get(appContext, no) ?: return
        val destination = session.destinationAddress.ifEmpty {
            (_ui.value.detail?.address).spiritDetailAddressLine()
        }
        if (destination.isNotEmpty()) {
            guardLocationReporter.saveDestination(session.token, destination)
            if (session.destinationAddress.isEmpty()) {
                SpiritGuardTokenStore.save(
                    appContext,
                    no,
                    session.token,
                    session.shareUrl,
                    destination,
                )
            }
        }
        // This check lets every successful fetch call here without restarting tracking that is
        // already running. If both destinations are empty, sync still starts with "".
        if (guardLocationReporter.isTokenTracking(session.token)) return
        guardLocationReporter.startDestinationSync(session.token, destination)
    }

    fun reloadFromSwipe() {
        // When there is no order number or a fetch is already running, the refresh indicator is
        // switched off at once instead of being left on.
        if (orderNo.isEmpty() || inFlight) {
            _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        inFlight = true
        // Clears any old error and shows the indicator before the fetch, which later turns the
        // indicator off.
        _ui.update { it.copy(errorMessage = null, isPullRefreshing = true) }
        fetchDetail(fromRefresh = true)
    }

    /**
     * Both toggles only flip local UI state, and no request is made.
     */
    fun toggleProductsExpanded() {
        _ui.update { it.copy(productsExpanded = !it.productsExpanded) }
    }

    fun toggleOrderInfoExpanded() {
        _ui.update { it.copy(orderInfoExpanded = !it.orderInfoExpanded) }
    }
}
