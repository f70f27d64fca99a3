/*
 * Drives a paged list of spirit trade orders, filtered by one order status, and the seller actions
 * taken on those orders. Page loads run through reload and fetchPage. These share nextPageNo,
 * hasMore, inFlight and a loadSession counter, so results from a superseded load are dropped, and
 * the list and paging flags are published together as one UI state. Order actions routed through
 * submitSpiritOrderAction, plus starting and ending a guard, share one actionInFlight guard and
 * report results as one-shot events on actionEvents. A guard session pairs a server-issued token
 * with a destination address; it is cached through SpiritGuardTokenStore and handed to the
 * location reporter to start, resume or cancel destination sync.
 */
package com.ixrivel.feature.mall.model

import android.content.Context
import androidx.annotation.StringRes
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.GuardTokenResponse
import com.ixrivel.feature.mall.data.local.SpiritGuardTokenStore
import com.ixrivel.feature.mall.data.spiritAddressLine
import app.chat.sync.SpiritGuardLocationReporter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import app.mall.repository.MallRepository
import text.StringUtils

/**
 * appContext is used only as the context argument of SpiritGuardTokenStore calls.
 */
class MallSpiritOrderListViewModel(
    private val mallHomeRepository: MallRepository,
    private val guardLocationReporter: SpiritGuardLocationReporter,
    private val appContext: Context,
) : BaseViewModel() {

    /**
     * Single mutable source for the list, paging and error flags; every change goes through copy
     * so untouched fields keep their values.
     */
    private val _ui = MutableStateFlow(MallSpiritOrderListUiState())
    val ui: StateFlow<MallSpiritOrderListUiState> = _ui.asStateFlow()
    /**
     * distinctUntilChanged compares lists with equals, so updates that only flip flags such as
     * isPullRefreshing or errorToast do not re-emit here.
     */
    val pagedOrders = ui.map { it.list }.distinctUntilChanged()

    /**
     * Read each time a page request is built, so a new status only affects the next fetch.
     */
    private val _orderStatus = MutableStateFlow<Int?>(null)
    val orderStatus: StateFlow<Int?> = _orderStatus.asStateFlow()

    /**
     * Replay is 0, so events emitted while nothing collects are lost; the one-slot buffer lets a
     * single emit finish without waiting for a slow collector.
     */
    private val _actionEvents =
        MutableSharedFlow<MallSpiritOrderActionEvent>(extraBufferCapacity = 1)
    val actionEvents: SharedFlow<MallSpiritOrderActionEvent> = _actionEvents.asSharedFlow()

    /**
     * Page requested by the next loadMore: 2 after page one succeeds, then raised by one for each
     * non-empty extra page.
     */
    private var nextPageNo = 1
    private var hasMore = false
    private var inFlight = false
    private var actionInFlight = false
    /**
     * Raised on every reload; fetchPage captures it and ignores any response whose captured value
     * no longer matches.
     */
    private var loadSession = 0

    /**
     * Only stores the value and loads nothing; callers need loadFirstPage or a reload to fetch
     * with the new status.
     */
    fun setOrderStatus(status: Int?) {
        if (_orderStatus.value == status) return
        _orderStatus.value = status
    }

    /**
     * Also ignored while a load-more is running, since inFlight covers both kinds of fetch.
     */
    fun loadFirstPage() {
        if (inFlight) return
        reload(resetList = true, fromRefresh = false)
    }

    /**
     * If a first-page load is already running, only the swipe indicator is reset and no new request
     * is sent. The running load delivers the data.
     */
    fun reloadFromSwipe() {
        // Once the first screen has settled, a swipe during a running fetch still reloads; the new
        // session makes the older response be discarded.
        if (inFlight && !_ui.value.firstScreenSettled) {
            _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        reload(resetList = true, fromRefresh = true)
    }

    /**
     * The same checks are repeated inside fetchPage, which reload also calls.
     */
    fun loadMore() {
        if (inFlight || !hasMore) return
        fetchPage(isLoadMore = true)
    }

    /**
     * Clears both failure flags together, so a collector of ui does not report the same failure
     * again.
     */
    fun consumeErrorFeedback() {
        _ui.update { it.copy(loadMoreFailed = false, errorToast = null) }
    }

    @StringRes
    fun emptyMessageRes(): Int = R.string.mall_spirit_order_list_empty

    @StringRes
    fun loadFailedRes(): Int = R.string.mall_spirit_order_list_load_failed

    /**
     * Every call site here passes resetList = true; with false, the current list would stay
     * visible while page one is fetched.
     */
    private fun reload(resetList: Boolean, fromRefresh: Boolean) {
        loadSession += 1
        nextPageNo = 1
        hasMore = false
        if (resetList) {
            _ui.update {
                it.copy(
                    list = emptyList(),
                    firstScreenSettled = false,
                    hasMore = false,
                    isPullRefreshing = fromRefresh,
                    errorToast = null,
                    loadMoreFailed = false,
                )
            }
        }
        // Runs after the state reset, so the fetch captures the new loadSession value.
        fetchPage(isLoadMore = false)
    }

    /**
     * Example of page flow: page one succeeds and nextPageNo becomes 2, loadMore requests page 2,
     * and a non-empty result moves it to 3.
     */
    private fun fetchPage(isLoadMore: Boolean) {
        if (isLoadMore && !hasMore) return
        if (isLoadMore && inFlight) return
        // Captured before the coroutine starts, so a reload during the request makes this response
        // stale.
        val session = loadSession
        val pageNo = if (isLoadMore) nextPageNo else 1

        if (!isLoadMore) {
            nextPageNo = 1
        }

        inFlight = true
        launch(false, false) {
            try {
                when (val result = mallHomeRepository.getSpiritTradeOrderList(
                    orderStatus = _orderStatus.value,
                    pageNo = pageNo,
                    pageSize = PAGE_SIZE,
                )) {
                    is Resource.Success -> {
                        // 结果属于已过期的加载会话时丢弃
                        if (session != loadSession) return@launch
                        // hasMore is taken from the server below; an empty load-more page
                        // overrides it at the last branch.
                        val pageList = result.data.resolvedOrders()
                        hasMore = result.data.hasMore
                        if (!isLoadMore) {
                            // Page one has just been consumed, so the next loadMore asks for page
                            // 2.
                            nextPageNo = 2
                            _ui.update {
                                it.copy(
                                    list = pageList,
                                    firstScreenSettled = true,
                                    hasMore = hasMore,
                                    isPullRefreshing = false,
                                    loadMoreFailed = false,
                                    errorToast = null,
                                )
                            }
                            // Runs only after a first page, so cached guard sessions can take a
                            // missing destination from the freshly loaded orders.
                            restoreCachedGuardReporting()
                        } else if (pageList.isNotEmpty()) {
                            // Only advanced when the page actually had items.
                            nextPageNo += 1
                            _ui.update {
                                it.copy(
                                    list = it.list + pageList,
                                    firstScreenSettled = true,
                                    hasMore = hasMore,
                                    isPullRefreshing = false,
                                    loadMoreFailed = false,
                                    errorToast = null,
                                )
                            }
                        } else {
                            // An empty extra page ends paging even if the server reported more, so
                            // loadMore stops sending requests.
                            hasMore = false
                            _ui.update {
                                it.copy(
                                    firstScreenSettled = true,
                                    hasMore = false,
                                    isPullRefreshing = false,
                                    loadMoreFailed = false,
                                    errorToast = null,
                                )
                            }
                        }
                    }

                    is Resource.Error -> {
                        // Errors from a stale session are dropped the same way as stale successes.
                        if (session != loadSession) return@launch
                        // A missing or blank message becomes null.
                        val message = result.msg?.trim()?.takeIf { it.isNotEmpty() }
                        // A failed first page clears the list and marks the screen settled; a
                        // failed load-more keeps the items and leaves nextPageNo unchanged, so the
                        // next loadMore retries the same page.
                        if (!isLoadMore) {
                            _ui.update {
                                it.copy(
                                    list = emptyList(),
                                    firstScreenSettled = true,
                                    hasMore = false,
                                    isPullRefreshing = false,
                                    loadMoreFailed = false,
                                    errorToast = message,
                                )
                            }
                        } else {
                            _ui.update {
                                it.copy(
                                    isPullRefreshing = false,
                                    loadMoreFailed = true,
                                    errorToast = message,
                                )
                            }
                        }
                    }

                    Resource.Loading -> Unit
                }
            } finally {
                // Runs on every exit, including the stale-session returns and exceptions, so
                // paging is never left locked.
                inFlight = false
            }
        }
    }

    /**
     * Like the other simple actions, this delegates the guard, request and error handling to
     * submitSpiritOrderAction and then restarts the list.
     */
    fun shipOrder(orderNo: String) {
        submitSpiritOrderAction(
            orderNo = orderNo,
            request = { mallHomeRepository.shipSpiritOrder(it) },
        ) {
            // Of the simple action events, only ShipSuccess carries the order number.
            _actionEvents.emit(MallSpiritOrderActionEvent.ShipSuccess(orderNo.trim()))
            reload(resetList = true, fromRefresh = false)
        }
    }

    fun deliverOrder(orderNo: String) {
        submitSpiritOrderAction(
            orderNo = orderNo,
            request = { mallHomeRepository.deliverSpiritTradeOrder(it) },
        ) {
            _actionEvents.emit(MallSpiritOrderActionEvent.DeliverSuccess)
            reload(resetList = true, fromRefresh = false)
        }
    }

    /** 申请守护 Token，成功后发出 SecurityGuardReady 事件 */
    fun startSecurityGuard(orderNo: String) {
        val trimmedOrder = StringUtils.normalize(orderNo)
        // Returns quietly on an empty order number or while another guarded action runs; no Failed
        // event is emitted.
        if (trimmedOrder.isEmpty() || actionInFlight) return
        actionInFlight = true
        launch(true, false) {
            try {
                when (val result = mallHomeRepository.startGuardToken(trimmedOrder)) {
                    is Resource.Success<GuardTokenResponse> -> {
                        // A missing response body yields an empty token and a Failed event; an
                        // empty share URL is still allowed.
                        val token = result.data?.token?.trim().orEmpty()
                        val shareUrl = result.data?.url?.trim().orEmpty()
                        if (token.isEmpty()) {
                            _actionEvents.emit(
                                MallSpiritOrderActionEvent.Failed("守护 Token 为空"),
                            )
                            return@launch
                        }
                        // The address comes only from the loaded list; an order that is not loaded
                        // passes null to spiritAddressLine.
                        val order = _ui.value.list
                            .firstOrNull { StringUtils.normalize(it.orderNo) == trimmedOrder }
                        val destinationAddress = (order?.address).spiritAddressLine()
                        // Nothing is cached or started here. Saving the session and starting sync
                        // happen in confirmSecurityGuardStarted.
                        _actionEvents.emit(
                            MallSpiritOrderActionEvent.SecurityGuardReady(
                                orderNo = trimmedOrder,
                                token = token,
                                shareUrl = shareUrl,
                                destinationAddress = destinationAddress,
                            ),
                        )
                    }

                    is Resource.Error -> {
                        _actionEvents.emit(
                            MallSpiritOrderActionEvent.Failed(
                                StringUtils.normalize(result.msg).takeIf { it.isNotEmpty() },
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

    /** 确保该订单的守护定位上报已开启，只使用本地缓存的 Token */
    fun ensureGuardLocationReporting(orderNo: String) {
        // Uses recoverFromServer = false, so an order with no cached session does nothing and no
        // request is sent.
        val trimmedOrder = StringUtils.normalize(orderNo)
        if (trimmedOrder.isEmpty()) return
        launchSilent {
            ensureGuardLocationReportingInternal(trimmedOrder, recoverFromServer = false)
        }
    }

    /** 订单列表加载后，为本地缓存的守护单补全目的地址并开始上报 */
    fun restoreCachedGuardReporting() {
        launchSilent {
            // Each entry pairs an order number with its cached session.
            val entries = SpiritGuardTokenStore.listAll(appContext)
            for ((orderNo, session) in entries) {
                // Tokens the reporter already tracks are skipped entirely, including the
                // destination fill-in below.
                if (guardLocationReporter.isTokenTracking(session.token)) continue
                var destination = session.destinationAddress
                // A cached empty destination is filled from the loaded list when the order is
                // present.
                if (destination.isEmpty()) {
                    val order = _ui.value.list
                        .firstOrNull { StringUtils.normalize(it.orderNo) == orderNo }
                    destination = (order?.address).spiritAddressLine()
                }
                if (destination.isNotEmpty()) {
                    guardLocationReporter.saveDestination(session.token, destination)
                    // Only writes back when the cache lacked a destination, so an existing cached
                    // address is never replaced.
                    if (session.destinationAddress.isEmpty()) {
                        SpiritGuardTokenStore.save(
                            context = appContext,
                            orderNo = orderNo,
                            token = session.token,
                            shareUrl = session.shareUrl,
                            destinationAddress = destination,
                        )
                    }
                }
                // Called even when the destination is still empty.
                guardLocationReporter.startDestinationSync(session.token, destination)
            }
        }
    }

    /**
     * Sequence: save the session, start destination sync with its token, then reload the list.
     * Nothing is sent to the server here.
     */
    fun confirmSecurityGuardStarted(
        orderNo: String,
        token: String,
        shareUrl: String,
        destinationAddress: String = "",
    ) {
        val trimmedOrder = StringUtils.normalize(orderNo)
        if (trimmedOrder.isEmpty() || token.isBlank()) return
        // An explicit destination wins; a blank one falls back to the address of the matching
        // loaded order.
        val destination = destinationAddress.trim().ifEmpty {
            val order = _ui.value.list
                .firstOrNull { StringUtils.normalize(it.orderNo) == trimmedOrder }
            (order?.address).spiritAddressLine()
        }
        SpiritGuardTokenStore.save(
            context = appContext,
            orderNo = trimmedOrder,
            token = token,
            shareUrl = shareUrl,
            destinationAddress = destination,
        )
        guardLocationReporter.startDestinationSync(token, destination)
        reload(resetList = true, fromRefresh = false)
    }

    fun endSecurityGuard(orderNo: String) {
        val trimmedOrder = StringUtils.normalize(orderNo)
        if (trimmedOrder.isEmpty() || actionInFlight) return
        actionInFlight = true
        launch(true, false) {
            try {
                // With no cached token, this first asks the server for a new token, which is then
                // revoked.
                val token = resolveGuardTokenForOrder(trimmedOrder)
                if (token.isEmpty()) {
                    _actionEvents.emit(
                        MallSpiritOrderActionEvent.Failed("守护已失效，请刷新后重试"),
                    )
                    return@launch
                }
                when (val result = mallHomeRepository.postGuardRevoke(token)) {
                    is Resource.Success -> {
                        // Local tracking and the cache are cleared only after the server confirms
                        // the revoke; on error the local session stays.
                        guardLocationReporter.cancelTracking(token)
                        SpiritGuardTokenStore.clear(appContext, trimmedOrder)
                        _actionEvents.emit(
                            MallSpiritOrderActionEvent.SecurityGuardEnded(trimmedOrder),
                        )
                        reload(resetList = true, fromRefresh = false)
                    }

                    is Resource.Error -> _actionEvents.emit(
                        MallSpiritOrderActionEvent.Failed(
                            StringUtils.normalize(result.msg).takeIf { it.isNotEmpty() },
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
     * rejectReason is passed on as given; only the order number is normalized.
     */
    fun rejectOrder(orderNo: String, rejectReason: String) {
        submitSpiritOrderAction(
            orderNo = orderNo,
            request = { mallHomeRepository.rejectTradeOrder(it, rejectReason) },
        ) {
            _actionEvents.emit(MallSpiritOrderActionEvent.RejectSuccess)
            reload(resetList = true, fromRefresh = false)
        }
    }

    fun acceptOrder(orderNo: String) {
        submitSpiritOrderAction(
            orderNo = orderNo,
            request = { mallHomeRepository.acceptSpiritOrder(it) },
        ) {
            _actionEvents.emit(MallSpiritOrderActionEvent.AcceptSuccess)
            reload(resetList = true, fromRefresh = false)
        }
    }

    fun approveRefund(orderNo: String) {
        submitSpiritOrderAction(
            orderNo = orderNo,
            request = { mallHomeRepository.agreeRefund(it) },
        ) {
            _actionEvents.emit(MallSpiritOrderActionEvent.ApproveRefundSuccess)
            reload(resetList = true, fromRefresh = false)
        }
    }

    /**
     * Destination precedence: a non-empty cached address, else the address of the matching loaded
     * order. Token source: the cached session, or a server token when recoverFromServer is set;
     * otherwise nothing happens.
     */
    private suspend fun ensureGuardLocationReportingInternal(
        orderNo: String,
        recoverFromServer: Boolean,
    ) {
        val session = SpiritGuardTokenStore.get(appContext, orderNo)
        val order = _ui.value.list.firstOrNull { StringUtils.normalize(it.orderNo) == orderNo }
        var destinationAddress = session?.destinationAddress
            ?.takeIf { it.isNotEmpty() }
            ?: (order?.address).spiritAddressLine()
        var shareUrl = session?.shareUrl.orEmpty()

        val token = if (session != null) {
            session.token
        } else if (recoverFromServer) {
            // An empty result means neither the cache nor the server produced a token, so
            // reporting is not started.
            val recoveredToken = resolveGuardTokenForOrder(orderNo)
            if (recoveredToken.isEmpty()) return
            // Read again because resolveGuardTokenForOrder saves the new session before returning.
            val recoveredSession = SpiritGuardTokenStore.get(appContext, orderNo)
            shareUrl = recoveredSession?.shareUrl.orEmpty()
            if (recoveredSession?.destinationAddress?.isNotEmpty() == true) {
                destinationAddress = recoveredSession.destinationAddress
            }
            recoveredToken
        } else {
            return
        }

        // Persists an address only when the cached session had none.
        if (destinationAddress.isNotEmpty() &&
            session?.destinationAddress.isNullOrEmpty()
        ) {
            SpiritGuardTokenStore.save(
                context = appContext,
                orderNo = orderNo,
                token = token,
                shareUrl = shareUrl,
                destinationAddress = destinationAddress,
            )
        }

        if (destinationAddress.isNotEmpty()) {
            // The destination is handed over before the tracking check, so a reporter already
            // tracking the token still gets it.
            guardLocationReporter.saveDestination(token, destinationAddress)
        }
        if (guardLocationReporter.isTokenTracking(token)) return
        // May be called with an empty destination when neither source had one.
        guardLocationReporter.startDestinationSync(token, destinationAddress)
    }

    /** 本地无 Token 时向服务端重新申请，并缓存到本地 */
    private suspend fun resolveGuardTokenForOrder(orderNo: String): String {
        // A cached token is returned as is, with no network call.
        SpiritGuardTokenStore.getToken(appContext, orderNo).takeIf { it.isNotEmpty() }?.let {
            return it
        }
        return when (val started = mallHomeRepository.startGuardToken(orderNo)) {
            is Resource.Success<GuardTokenResponse> -> {
                val token = started.data?.token?.trim().orEmpty()
                val shareUrl = started.data?.url?.trim().orEmpty()
                if (token.isNotEmpty()) {
                    val order = _ui.value.list
                        .firstOrNull { StringUtils.normalize(it.orderNo) == orderNo }
                    // Taken from the loaded list at the time of the call, so it may be empty if
                    // the order is not loaded.
                    val destinationAddress = (order?.address).spiritAddressLine()
                    SpiritGuardTokenStore.save(
                        context = appContext,
                        orderNo = orderNo,
                        token = token,
                        shareUrl = shareUrl,
                        destinationAddress = destinationAddress,
                    )
                }
                // Can be empty when the response carried no token; callers treat empty as failure.
                token
            }

            is Resource.Error, Resource.Loading -> ""
        }
    }

    /**
     * Shared frame for one-request order actions: normalize, check actionInFlight, run the
     * request, then run onSuccess or emit Failed with a normalized message.
     */
    private fun submitSpiritOrderAction(
        orderNo: String,
        request: suspend (String) -> Resource<*>,
        onSuccess: suspend () -> Unit,
    ) {
        val trimmedOrder = StringUtils.normalize(orderNo)
        // Blocks a second action while one runs, whether it comes from this helper or from
        // starting or ending a guard.
        if (trimmedOrder.isEmpty() || actionInFlight) return
        actionInFlight = true
        launch(true, false) {
            try {
                // Only the Success or Error type matters; the payload of a successful response is
                // ignored.
                when (val result = request(trimmedOrder)) {
                    is Resource.Success -> onSuccess()
                    is Resource.Error -> _actionEvents.emit(
                        MallSpiritOrderActionEvent.Failed(
                            StringUtils.normalize(result.msg).takeIf { it.isNotEmpty() },
                        ),
                    )

                    Resource.Loading -> Unit
                }
            } finally {
                // Released in finally, so a failed or throwing request does not block later
                // actions.
                actionInFlight = false
            }
        }
    }

    companion object {
        /**
         * Items requested per page for both first and later pages.
         */
        private const val PAGE_SIZE = 10
    }
}
