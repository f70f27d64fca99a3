/*
 * Drives a paged order list and the actions on its rows. loadPage fetches ten orders per page from
 * the repository, flattens each order into list rows and writes them into the ui StateFlow.
 * Refund, cancel, confirm-receive, delete and pay call the repository and report results on
 * separate SharedFlows, each holding up to eight events and dropping the oldest when full. A
 * session counter and the stored fetch job let a newer first-page load or a status switch discard
 * responses from older requests. Most successful actions then call refresh to reload page one, but
 * delete only removes rows locally.
 */
package com.ixrivel.feature.mall.model

import app.mall.order.AfterSaleEventBus
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.MallOrderListRow
import com.ixrivel.feature.mall.data.MallPayLaunchResolver
import com.ixrivel.feature.mall.data.MallPaySheetResult
import com.ixrivel.feature.mall.data.OrderDeleteMode
import com.ixrivel.feature.mall.data.UnipayOrderPayBody
import com.ixrivel.feature.mall.data.UnipayOrderPayFactory
import com.ixrivel.feature.mall.data.canDeleteOrder
import com.ixrivel.feature.mall.data.displayAmountYuan
import com.ixrivel.feature.mall.data.paySheetDescription
import com.ixrivel.feature.mall.data.resolveOrderDeleteMode
import com.ixrivel.feature.mall.data.toListRows
import com.ixrivel.feature.mall.data.tradeShopId
import com.ixrivel.feature.mall.data.withCompletedStatus
import com.ixrivel.feature.mall.data.withoutProduct
import app.util3.AuthSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mall.repository.MallRepository

class MallOrderListViewModel(
  private val mallHomeRepository: MallRepository,
  savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

  /**
   * Read once at construction: "mall" gives 1, "spirit" gives 2, and any other string or a missing
   * argument gives null, which is passed to getOrderList unchanged.
   */
  private val bizType: Int? = savedStateHandle.get<String>(ARG_BIZ_TYPE)?.let { parseBizTypeArg(it) }

  /**
   * Every writer goes through update with copy, so fields a writer does not name keep their
   * current values.
   */
  private val _ui = MutableStateFlow(MallOrderListUiState())
  val ui: StateFlow<MallOrderListUiState> = _ui.asStateFlow()

  /**
   * These event flows have no replay, so an event emitted while nothing collects is lost. Eight
   * extra slots let emit return at once, and a slow collector loses the oldest events rather than
   * blocking the emitter.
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

  /**
   * Null means no status filter. It is read when a request is built inside loadPage, so a change
   * takes effect on the next load.
   */
  private val _orderStatus = MutableStateFlow<Int?>(null)
  val orderStatus: StateFlow<Int?> = _orderStatus.asStateFlow()

  /**
   * Page requested by the next loadMore. It becomes 2 after a first page succeeds and rises by one
   * for each non-empty later page.
   */
  private var nextPageNo: Int = 1
  /**
   * Copied from each successful response. loadMore does nothing while it is false, and an empty
   * later page forces it to false.
   */
  private var hasMore: Boolean = false
  /**
   * True while a page request runs; loadMore and loadFirstPage check it. It is cleared in
   * loadPage's finally only by the current session, or directly by setOrderStatus.
   */
  private var inFlight: Boolean = false
  /**
   * Incremented by every first-page load and by setOrderStatus. A response whose captured session
   * differs from this value is dropped.
   */
  private var loadSession: Int = 0
  private var fetchJob: Job? = null
  /**
   * Blocks a second payOrder until the running one's finally clears it.
   */
  private var payInFlight: Boolean = false

  /**
   * Shared loader for the first page, refresh, filter reload and load-more. A first-page call
   * cancels the previous job, starts a new session and always asks for page 1. A more call asks
   * for nextPageNo and is skipped when no pages remain or a request is running. Example: page 1
   * succeeds, so nextPageNo is 2; a non-empty page 2 makes it 3; an empty page 2 leaves it at 2
   * and sets hasMore false.
   */
  private fun loadPage(
    userId: String,
    timeRange: Int?,
    isLoadMore: Boolean,
    fromRefresh: Boolean,
  ) {
    if (isLoadMore && !hasMore) return
    if (isLoadMore && inFlight) return
    if (!isLoadMore) {
      fetchJob?.cancel()
      loadSession++
    }
    // Captured before launching so the coroutine can later tell whether a newer first-page load or
    // a status change has replaced it.
    val session = loadSession
    val page = if (isLoadMore) nextPageNo else 1
    if (!isLoadMore) nextPageNo = 1

    fetchJob = viewModelScope.launch {
      inFlight = true
      try {
        when (val resource = mallHomeRepository.getOrderList(
          userId = userId,
          bizType = bizType,
          orderStatus = _orderStatus.value,
          timeRange = timeRange,
          pageNo = page,
          pageSize = 10,
        )) {
          is Resource.Success -> {
            // A stale response: a newer session owns the list, so nothing is written.
            if (session != loadSession) return@launch
            // One order can expand into several rows through toListRows, so rows.size can exceed
            // the page size of ten.
            val rows = resource.data.resolvedOrders().flatMap { it.toListRows() }
            hasMore = resource.data.hasMore
            if (!isLoadMore) {
              nextPageNo = 2
              _ui.update {
                it.copy(
                  list = rows,
                  firstScreenSettled = true,
                  hasMore = hasMore,
                  emptyMessageRes = 2131954042,
                  errorToast = null,
                  loadMoreFailed = false,
                  swipeFinished = fromRefresh,
                )
              }
            } else if (rows.isNotEmpty()) {
              // Appends to the list currently in state; rows are not de-duplicated.
              val merged = _ui.value.list + rows
              nextPageNo++
              _ui.update {
                it.copy(
                  list = merged,
                  firstScreenSettled = true,
                  hasMore = hasMore,
                  emptyMessageRes = 2131954042,
                  errorToast = null,
                  loadMoreFailed = false,
                  swipeFinished = fromRefresh,
                )
              }
            } else {
              // A later page with no rows ends paging, even if the response said more pages
              // remain.
              hasMore = false
              _ui.update {
                it.copy(
                  firstScreenSettled = true,
                  hasMore = false,
                  emptyMessageRes = 2131954042,
                  errorToast = null,
                  loadMoreFailed = false,
                  swipeFinished = fromRefresh,
                )
              }
            }
          }
          is Resource.Error -> {
            if (session != loadSession) return@launch
            // Blank or whitespace-only messages become null, so no empty toast is shown.
            val msg = resource.msg?.trim()?.takeIf { it.isNotEmpty() }
            // A failed first page clears the list and sets the empty-message value used on error
            // branches instead of the one used on success branches.
            if (!isLoadMore) {
              _ui.update {
                it.copy(
                  firstScreenSettled = true,
                  emptyMessageRes = 2131954044,
                  errorToast = msg,
                  loadMoreFailed = false,
                  list = emptyList(),
                  hasMore = false,
                  swipeFinished = fromRefresh,
                )
              }
            } else {
              // If rows are already shown, a failed load-more keeps them and sets loadMoreFailed.
              // If none are shown, it falls back to the error empty state without clearing
              // hasMore.
              if (_ui.value.list.isNotEmpty()) {
                _ui.update { it.copy(errorToast = msg, loadMoreFailed = true, swipeFinished = fromRefresh) }
              } else {
                _ui.update {
                  it.copy(
                    firstScreenSettled = true,
                    emptyMessageRes = 2131954044,
                    errorToast = msg,
                    loadMoreFailed = false,
                    swipeFinished = fromRefresh,
                  )
                }
              }
            }
          }
          Resource.Loading -> Unit
        }
      } finally {
        // Only the current session clears the flag, so a cancelled older job cannot release the
        // guard held by a newer load.
        if (session == loadSession) inFlight = false
      }
    }
  }

  /** 商城订单按商品申请退款：根 orderNo + orderItemNo + refundAmount + refundReason。 */
  fun applyRefund(
    userId: String,
    timeRange: Int?,
    orderNo: String,
    orderItemNo: String,
    refundAmount: Double,
    refundReason: String,
  ) {
    val uid = userId.trim()
    val root = orderNo.trim()
    val item = orderItemNo.trim()
    val reason = refundReason.trim()
    // Skips the request when the user, order or item is blank, or when the amount is zero or
    // negative. An empty reason is still sent.
    if (uid.isEmpty() || root.isEmpty() || item.isEmpty() || refundAmount <= 0.0) return
    launch(true, false) {
      when (val r = mallHomeRepository.applyOrderRefund(uid, root, item, refundAmount, reason)) {
        is Resource.Success -> {
          // Matching rows are marked completed locally first. Then the event is emitted, and
          // refresh reloads page one, replacing the list when it succeeds.
          applyLocalCompletedStatus(orderNo = root, orderItemNo = item)
          _refundApplyEvents.emit(MallOrderRefundApplyEvent.Success)
          refresh(userId, timeRange)
        }
        is Resource.Error -> _refundApplyEvents.emit(
          MallOrderRefundApplyEvent.Failed(r.msg?.trim()),
        )
        Resource.Loading -> Unit
      }
    }
  }

  /** 灵性订单申请退款（orderNo, refundReason）。 */
  fun applySpiritRefund(
    userId: String,
    timeRange: Int?,
    orderNo: String,
    refundReason: String,
  ) {
    val order = orderNo.trim()
    val reason = refundReason.trim()
    // Unlike applyRefund, a blank reason blocks the request here, and no user id or amount is
    // sent.
    if (order.isEmpty() || reason.isEmpty()) return
    launch(true, false) {
      when (val r = mallHomeRepository.applySpiritRefund(orderNo = order, refundReason = reason)) {
        is Resource.Success -> {
          // Posts the trimmed order number on the after-sale bus. No local row update is made
          // before the refresh.
          AfterSaleEventBus.post(order)
          _refundApplyEvents.emit(MallOrderRefundApplyEvent.Success)
          refresh(userId, timeRange)
        }
        is Resource.Error -> _refundApplyEvents.emit(
          MallOrderRefundApplyEvent.Failed(r.msg?.trim()),
        )
        Resource.Loading -> Unit
      }
    }
  }

  fun cancelOrder(
    userId: String,
    timeRange: Int?,
    orderNo: String,
    cancelReason: String? = null,
  ) {
    val uid = userId.trim()
    val no = orderNo.trim()
    // Only a blank order number blocks the call. The user id is sent even if blank, and
    // cancelReason is passed untrimmed and may be null.
    if (no.isEmpty()) return
    launch(true, false) {
      when (val r = mallHomeRepository.cancelOrder(userId = uid, orderNo = no, cancelReason = cancelReason)) {
        is Resource.Success -> {
          _cancelEvents.emit(MallOrderListCancelEvent.Success)
          refresh(userId, timeRange)
        }
        is Resource.Error -> _cancelEvents.emit(
          MallOrderListCancelEvent.Failed(r.msg?.trim()),
        )
        Resource.Loading -> Unit
      }
    }
  }

  /** 确认收货：灵性订单以 spiritUserId（为空时退回 shopId）作为必填校验，商城订单以 shopId 校验。 */
  fun confirmReceive(
    userId: String,
    timeRange: Int?,
    orderNo: String,
    bizType: Int,
    shopId: String,
    spiritUserId: String,
  ) {
    val uid = userId.trim()
    val no = orderNo.trim()
    val sid = shopId.trim()
    // A blank spirit user id falls back to the shop id. Example: shopId "12" with spiritUserId " "
    // gives spirit "12".
    val spirit = spiritUserId.trim().ifEmpty { sid }
    // Type 2 is validated against the spirit id, and any other type against the shop id. Both ids
    // are still sent to the repository.
    val bizShopId = if (bizType == 2) spirit else sid
    if (no.isEmpty() || bizShopId.isEmpty()) return
    launch(true, false) {
      when (val r = mallHomeRepository.confirmReceive(
        userId = uid,
        type = bizType,
        orderNo = no,
        shopId = sid,
        spiritUserId = spirit,
      )) {
        is Resource.Success -> {
          _confirmReceiveEvents.emit(MallOrderListConfirmReceiveEvent.Success)
          refresh(userId, timeRange)
        }
        is Resource.Error -> _confirmReceiveEvents.emit(
          MallOrderListConfirmReceiveEvent.Failed(r.msg?.trim()),
        )
        Resource.Loading -> Unit
      }
    }
  }

  /** 删除订单：按删除模式整单删除或按商品删除。 */
  fun deleteOrder(
    userId: String,
    timeRange: Int?,
    orderNo: String,
    orderStatus: Int,
    orderItemNo: String? = null,
    spiritRefunded: Boolean = false,
  ) {
    val no = orderNo.trim()
    val itemNo = orderItemNo?.trim().orEmpty()
    // canDeleteOrder gates the request, receiving a blank item number as null.
    if (!canDeleteOrder(orderStatus, no, itemNo.ifEmpty { null }, spiritRefunded)) return
    // A null mode also ends the call without sending a request.
    val mode = resolveOrderDeleteMode(orderStatus, spiritRefunded) ?: return
    launch(true, false) {
      // Whole-order mode sends a null item number even when the caller supplied one.
      val itemNoForRequest = when (mode) {
        OrderDeleteMode.BY_ITEM -> itemNo
        OrderDeleteMode.WHOLE_ORDER -> null
      }
      when (val r = mallHomeRepository.deleteTradeOrder(orderNo = no, orderItemNo = itemNoForRequest)) {
        is Resource.Success -> {
          // 本地立即移除对应列表项。
          removeDeletedOrderLocally(orderNo = no, orderItemNo = itemNo.ifEmpty { null }, mode = mode)
          // Unlike the other actions, delete does not refresh; the list changes only through the
          // local removal above.
          _deleteEvents.emit(MallOrderListDeleteEvent.Success)
        }
        is Resource.Error -> _deleteEvents.emit(
          MallOrderListDeleteEvent.Failed(r.msg?.trim()),
        )
        Resource.Loading -> Unit
      }
    }
  }

  /**
   * Replaces each row whose trimmed order number matches with the result of withCompletedStatus
   * for the given item. Other rows are kept as they are.
   */
  private fun applyLocalCompletedStatus(
    orderNo: String,
    orderItemNo: String,
  ) {
    val no = orderNo.trim()
    if (no.isEmpty()) return
    _ui.update { st ->
      st.copy(
        list = st.list.map { row ->
          if (row.order.orderNo.trim() != no) row else row.withCompletedStatus(orderItemNo)
        },
      )
    }
  }

  /**
   * Local copy of a successful delete. Whole-order mode drops every row of that order. By-item
   * mode maps matching rows through withoutProduct, and mapNotNull drops a row when that call
   * returns null.
   */
  private fun removeDeletedOrderLocally(
    orderNo: String,
    orderItemNo: String?,
    mode: OrderDeleteMode,
  ) {
    val no = orderNo.trim()
    if (no.isEmpty()) return
    _ui.update { st ->
      when (mode) {
        OrderDeleteMode.WHOLE_ORDER -> st.copy(list = st.list.filter { it.order.orderNo.trim() != no })

        OrderDeleteMode.BY_ITEM -> {
          val item = orderItemNo?.trim().orEmpty()
          // No item number means nothing to remove, so the state is returned unchanged.
          if (item.isEmpty()) return@update st
          st.copy(
            list =
              st.list.mapNotNull { row ->
                if (row.order.orderNo.trim() != no) row else row.withoutProduct(item)
              },
          )
        }
      }
    }
  }

  /**
   * Clears the one-shot error fields so later ui collections do not show them again.
   */
  fun consumeErrorFeedback() {
    _ui.update { it.copy(loadMoreFailed = false, errorToast = null) }
  }

  /**
   * Resets the flag that refresh-driven loads set to true.
   */
  fun consumeSwipeFinished() {
    _ui.update { it.copy(swipeFinished = false) }
  }

  fun loadFirstPage(
    userId: String,
    timeRange: Int?,
  ) {
    if (inFlight) return
    // Runs only until a first page has settled. reloadFromFilter and setOrderStatus reset
    // firstScreenSettled, which allows it to run again.
    if (_ui.value.firstScreenSettled) return
    nextPageNo = 1
    loadPage(userId, timeRange, isLoadMore = false, fromRefresh = false)
  }

  fun loadMore(
    userId: String,
    timeRange: Int?,
  ) {
    loadPage(userId, timeRange, isLoadMore = true, fromRefresh = false)
  }

  /**
   * 立即支付：构建统一支付或合并支付请求，成功后发出拉起支付事件。
   */
  fun payOrder(
    row: MallOrderListRow,
    selection: MallPaySheetResult,
  ) {
    // Ignored while an earlier payment request runs. The early failures below do not set this
    // flag.
    if (payInFlight) return
    val orderNo = row.order.orderNo.trim()
    // Each validation failure emits PayFailed with an empty message from its own coroutine,
    // because emit is a suspend call.
    if (orderNo.isEmpty()) {
      viewModelScope.launch {
        _payEvents.emit(MallOrderListPayEvent.PayFailed(""))
      }
      return
    }
    val amountYuan = row.displayAmountYuan()
    if (amountYuan <= 0.0) {
      viewModelScope.launch {
        _payEvents.emit(MallOrderListPayEvent.PayFailed(""))
      }
      return
    }
    // A null or empty description falls back to the pay title.
    val productDescForSign = row.paySheetDescription().orEmpty().ifEmpty { ORDER_PAY_TITLE }
    // Uses the first of the trade shop id and the shop's id that parses to a positive Long,
    // otherwise 0. Example: tradeShopId "abc" with shopId "15" gives 15.
    val shopIdNumeric =
      row.tradeShopId().toLongOrNull()?.takeIf { it > 0 }
        ?: row.shop.shopId.toLongOrNull()?.takeIf { it > 0 }
        ?: 0L
    // build returns a unified or a merge body; null ends with PayFailed and no request is sent.
    val requestBody =
      UnipayOrderPayFactory.build(
        orderNo = orderNo,
        totalAmount = amountYuan,
        notifyUrl = row.order.notifyUrl,
        expiredTime = row.order.expiredTime,
        channel = selection.channelCode,
        method = selection.payMethod,
        title = ORDER_PAY_TITLE,
        description = productDescForSign,
        userId = AuthSession.userIdString.toLongOrNull() ?: 0L,
        subOrders = row.order.subOrders,
        fallbackShopId = shopIdNumeric,
        orderSpecialType = row.order.orderSpecialType,
        currency = "CNY",
      ) ?: run {
        viewModelScope.launch {
          _payEvents.emit(MallOrderListPayEvent.PayFailed(""))
        }
        return
      }
    // Set only after every check passes. It is cleared in finally even if the coroutine throws or
    // is cancelled.
    payInFlight = true
    launch(true, false) {
      try {
        // The body variant picks the repository call: Unified goes to postUnipayPay, Merge to
        // mergePayOrder.
        when (val result = when (requestBody) {
          is UnipayOrderPayBody.Unified -> mallHomeRepository.postUnipayPay(requestBody.request)
          is UnipayOrderPayBody.Merge -> mallHomeRepository.mergePayOrder(requestBody.request)
        }) {
          is com.ixrivel.core.model.Resource.Success -> {
            // A response the resolver cannot map gives PayFailed with a null message. Otherwise
            // the launch event carries the body's payAmount, not amountYuan.
            when (val mode = MallPayLaunchResolver.resolve(result.data)) {
              null -> _payEvents.emit(MallOrderListPayEvent.PayFailed(null))
              else ->
                _payEvents.emit(
                  MallOrderListPayEvent.PayLaunchReady(
                    mode = mode,
                    amount = requestBody.payAmount,
                    title = ORDER_PAY_TITLE,
                    description = productDescForSign,
                  ),
                )
            }
          }
          is com.ixrivel.core.model.Resource.Error -> {
            val emitted = result.msg?.trim()
            _payEvents.emit(MallOrderListPayEvent.PayFailed(emitted))
          }
          com.ixrivel.core.model.Resource.Loading -> Unit
        }
      } finally {
        payInFlight = false
      }
    }
  }

  /**
   * Reloads page one without clearing the list first, so old rows stay visible until the response
   * replaces them. The result sets swipeFinished.
   */
  fun refresh(
    userId: String,
    timeRange: Int?,
  ) {
    nextPageNo = 1
    loadPage(userId, timeRange, isLoadMore = false, fromRefresh = true)
  }

  /** 时间筛选变更：清空当前列表，再请求第一页（避免上一筛选条目残留）。 */
  fun reloadFromFilter(
    userId: String,
    timeRange: Int?,
  ) {
    // The list and paging flags are cleared before the load, so rows from the previous filter are
    // not shown while it runs.
    _ui.update {
      it.copy(
        list = emptyList(),
        firstScreenSettled = false,
        hasMore = false,
        errorToast = null,
        loadMoreFailed = false,
        swipeFinished = false,
      )
    }
    nextPageNo = 1
    loadPage(userId, timeRange, isLoadMore = false, fromRefresh = false)
  }

  /** 切换订单状态：清空当前列表并重置页码，不在此处发起请求。 */
  fun setOrderStatus(status: Int?) {
    // If the status is unchanged, nothing is reset.
    if (_orderStatus.value == status) return
    _orderStatus.value = status
    _ui.update {
      it.copy(
        list = emptyList(),
        firstScreenSettled = false,
        hasMore = false,
        errorToast = null,
        loadMoreFailed = false,
        swipeFinished = false,
      )
    }
    // Cancels any running load and increments the session so a response already under way is
    // discarded. inFlight is cleared here because the cancelled job's finally no longer matches
    // the session.
    fetchJob?.cancel()
    loadSession++
    inFlight = false
    nextPageNo = 1
  }

  companion object {
    const val ARG_BIZ_TYPE = "biz_type"

    /** 支付请求的商品名及支付面板标题。 */
    private const val ORDER_PAY_TITLE = "订单支付"

    // 业务类型：1 商城，2 灵性
    fun bizTypeArg(bizType: Int?): String =
      when (bizType) {
        // Any value other than 1 or 2, including null, becomes "all".
        1 -> "mall"
        2 -> "spirit"
        else -> "all"
      }

    /**
     * Reverses bizTypeArg for "mall" and "spirit"; "all" or any other string gives null, so the
     * list is requested with a null biz type.
     */
    fun parseBizTypeArg(arg: String): Int? =
      when (arg) {
        "mall" -> 1
        "spirit" -> 2
        else -> null
      }
  }
}
