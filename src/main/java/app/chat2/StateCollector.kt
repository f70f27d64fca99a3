/*
 * A FlowCollector whose behaviour is chosen by kind, with target and owner cast to the types that
 * kind expects. Kind 0 tracks session readiness in a shared BooleanRef. Kind 1 refreshes the draft
 * title when an emitted conversation list holds the target id. Kind 2 renders a mall order detail
 * state into its activity, kind 3 maps and forwards values, and any other kind passes a count to
 * collectStart. Mismatched target or owner types make the casts throw ClassCastException.
 */
package app.chat2

import app.location2.ToastHelper
import com.ixrivel.feature.mall.data.isSpiritBuyerRefunded
import com.ixrivel.feature.mall.data.isSpiritBuyerRefunding
import com.ixrivel.feature.mall.data.orderStatusLabelRes
import com.ixrivel.feature.mall.data.toMallOrderListRow
import com.ixrivel.feature.mall.model.MallOrderDetailUiState
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity
import com.ixrivel.service.im.api.ConversationVO
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlin.jvm.internal.Ref

class StateCollector(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val owner: Any
) : FlowCollector<Any?> {
    /**
     * Builds a kind 1 collector, whose target is the conversation id searched for in each emitted
     * list.
     */
    constructor(owner: ChatViewModel2, target: String) : this(1, target, owner)

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            // Session readiness: prepare the chat only on a false -> true change.
            0 -> {
                val it = value as Boolean
                val ref = this.target as Ref.BooleanRef
                // If the ref holds false, the emissions true, true, false, true prepare the chat
                // on the first and fourth values only, because the ref is updated on every
                // emission.
                val newlyReady = it && !ref.element
                ref.element = it
                if (newlyReady) {
                    val vm = this.owner as ChatViewModel2
                    // A null or blank conversation id skips preparation, even when the session has
                    // just become ready.
                    val id = (vm.conversationIdFlow.value ?: "").trim()
                    if (id.isNotEmpty()) {
                        // emit suspends until PrepareChatJob finishes on the IO dispatcher, so the
                        // next readiness value is not handled before then.
                        withContext(Dispatchers.IO, PrepareChatJob(vm, id))
                    }
                }
            }
            1 -> {
                val list = value as List<ConversationVO>
                val targetId = this.target as String
                val found = list.any { it.conversationId == targetId }
                if (found) {
                    (this.owner as ChatViewModel2).refreshDraftTitle()
                }
            }
            2 -> {
                val state = value as MallOrderDetailUiState
                val activity = this.target as MallOrderDetailActivity
                val detail = state.detail
                if (detail != null && detail.bizType == 2) {
                    val adapter = activity.adapter
                    val no = detail.orderNo
                    val status = detail.orderStatus
                    val refunding = isSpiritBuyerRefunding(detail)
                    val refunded = isSpiritBuyerRefunded(detail)
                    // The adapter's flags are reset only when a different order number arrives, so
                    // repeat emissions for the same order leave them as they are.
                    if (adapter.deliveryEta != no) {
                        adapter.deliveryEta = no
                        adapter.showAllProducts = status != 2
                        // The meta section is expanded only when the order is neither refunding
                        // nor refunded and its status is outside the listed set.
                        adapter.showAllMeta = !refunding && !refunded && status !in listOf(4, 5, 6, 7, 8, 10)
                    }
                }
                activity.adapter.setList(state.listItems)
                val adapter = activity.adapter
                val rv = activity.binding.rvOrderDetail
                adapter.recyclerView = rv
                // Removing the pending ticker before posting it again keeps repeat emissions from
                // stacking posts. The countdowns refresh at once, and the next tick follows one
                // second later.
                adapter.mainHandler.removeCallbacks(adapter.countdownTicker)
                adapter.expiryNotified = false
                adapter.refreshCountdowns()
                adapter.mainHandler.postDelayed(adapter.countdownTicker, 1000L)
                if (detail != null) {
                    // The bizType 2 rules are checked in order, so a refunded order gets the first
                    // title even if it also matches a later branch. Other biz types use the status
                    // label.
                    activity.setTitleText(when {
                        detail.bizType == 2 && isSpiritBuyerRefunded(detail) -> 2131954747
                        detail.bizType == 2 && isSpiritBuyerRefunding(detail) -> 2131954748
                        detail.bizType == 2 &&
                            (detail.orderStatus == 6 || detail.orderStatus == 7) -> 2131954103
                        detail.bizType == 2 && detail.orderStatus == 8 -> 2131954101
                        else -> orderStatusLabelRes(detail.orderStatus)
                    })
                    val isSpirit = detail.bizType == 2
                    val ctx = activity as Context
                    val statusColor = if (isSpirit) 0xFF01040D.toInt() else
                        ContextCompat.getColor(ctx, 2131100683)
                    activity.binding.root.findViewById<TextView?>(2131365198)?.setTextColor(statusColor)
                    if (isSpirit) {
                        activity.binding.root.findViewById<View?>(2131364333)?.setBackgroundColor(
                            ContextCompat.getColor(ctx, 2131100681))
                    }
                    val listRow = toMallOrderListRow(detail, activity.viewModel.shopId)
                    val hideActions: Boolean
                    // A null list row hides the bottom bar, while a non-null row is bound without
                    // this code changing the bar's visibility.
                    if (listRow != null) {
                        activity.bindBottomActions(listRow)
                        hideActions = false
                    } else {
                        hideActions = true
                    }
                    if (hideActions) {
                        activity.binding.layoutOrderDetailBottomBar.visibility = View.GONE
                    }
                }
                if (state.detail == null) {
                    activity.binding.layoutOrderDetailBottomBar.visibility = View.GONE
                }
                if (state.swipeFinished) {
                    activity.binding.swipeRefreshLayout.isRefreshing = false
                    activity.viewModel.consumeSwipeFinished()
                }
                val errorMsg = state.errorMessage
                // With no error, a toast is shown only when a finished swipe leaves no detail, no
                // items and no loading. An error is shown as a toast, and then consumeError is
                // called.
                if (errorMsg.isNullOrEmpty()) {
                    val mallDetail = state.detail
                    if (mallDetail == null && !state.loading &&
                        state.listItems.isEmpty() && state.swipeFinished) {
                        ToastHelper.showMessage(activity, activity.getString(2131953982))
                    }
                } else {
                    ToastHelper.showMessage(activity, errorMsg)
                    activity.viewModel.consumeError()
                }
            }
            // Maps each value with the owner's suspend transform and forwards the result downstream.
            3 -> {
                // The owner must be a suspend function of one value, and its result is emitted to
                // the target collector.
                val payload = (this.owner as suspend (Any?) -> Any?)(value)
                val downstream = this.target as FlowCollector<Any?>
                downstream.emit(payload)
            }
            else -> {
                val outcome = (value as Number).toInt()
                this.collectStart(outcome)
            }
        }
    }

    /** Emits [SharingCommand.START] once, on the first positive subscriber count. */
    suspend fun collectStart(outcome: Int) {
        // Counts of zero or below do nothing, and nothing here resets the ref, so later positive
        // counts emit nothing.
        if (outcome > 0) {
            val ref = this.target as Ref.BooleanRef
            if (!ref.element) {
                ref.element = true
                val downstream = this.owner as FlowCollector<Any?>
                downstream.emit(SharingCommand.START)
            }
        }
    }
}
