/*
 * Runs a one-argument callback chosen by kind. Kind 0 opens the private-space chat detail at a
 * searched message and closes the search screen. Kind 1 scrolls to a quoted message. Kind 2
 * submits a refund for an order. Kind 3 and any other value pass a Throwable to the
 * undelivered-element handling. The three untyped fields hold different objects for each kind, and
 * each branch casts them back, so a kind that does not match its fields or argument throws
 * ClassCastException.
 */
package app.privatespace.chat

import app.chat2.ChatDetailHost
import results.ResultUtils
import app.dispatch4.DispatchRunnable
import app.mall.order.MallOrderListFragment
import app.mall.order.RefundReason
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.im.model.ChatHistorySearchItem
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatHistorySearchActivity
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.ChatReplyQuote
import hash.handleUndelivered
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * 按 [kind] 分派的单参数回调：
 * 0 打开私密空间聊天并定位到搜索到的消息，1 定位被引用的消息，2 提交退款申请，
 * 其余处理未送达元素的回调异常。
 */
class ChatActionHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Stores the message id as first, the host as second and the quote as third, which is the
     * layout that kind 1 reads.
     */
    constructor(host: ChatDetailHost, quote: ChatReplyQuote, messageId: String) : this(messageId, host, quote, 1)

    /**
     * Stores the order id as first, the order number as second and the fragment as third, which
     * kind 2 passes on in that order.
     */
    constructor(fragment: MallOrderListFragment, orderId: String, orderNo: String) : this(orderId, orderNo, fragment, 2)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // For this kind, first is the conversation id, second is the user name and third
                // is the search activity, which is finished once navigation starts.
                val item = p1 as ChatHistorySearchItem
                ARouter.getInstance().build("/im/private_space_chat_detail_activity")
                    .withString("conversationId", first as String?)
                    .withString("userName", second as String?)
                    .withString("target_message_id", item.messageId)
                    .withInt("msgScope", 1)
                    .withInt("conversationType", 0)
                    .navigation()
                (third as PrivateSpaceChatHistorySearchActivity).finish()
            }
            1 -> {
                // A false result means the quote could not be located, so the host is told and no
                // lookup is tried.
                val located = p1 as Boolean
                val host = second as ChatDetailHost
                val quote = third as ChatReplyQuote
                if (!located) {
                    host.onQuoteLocateFailed(quote)
                } else {
                    // 先按引用查找，找不到再按消息 id 在当前列表中查找
                    var message = host.findQuotedMessage(quote)
                    if (message == null) {
                        message = host.chatAdapter.data.getOrNull(
                            ChatDetailHost.indexOfMessage(first as String, host.chatAdapter.data)
                        ) as ChatMessage?
                    }
                    // If the message is in neither place, the quote is retried through a runnable
                    // posted to the message list view, so it runs after the list's pending work.
                    if (message != null) {
                        host.scrollToQuotedMessage(message, quote)
                    } else {
                        (host.screen as ChatDetailScreen).messageListView().post(DispatchRunnable(29, host, quote))
                    }
                }
            }
            2 -> {
                val reason = p1 as RefundReason
                val fragment = third as MallOrderListFragment
                fragment.viewModel.applySpiritRefund(
                    first as String,
                    fragment.filterViewModel.timeRange.value as Int?,
                    second as String,
                    fragment.getString(reason.labelRes)
                )
            }
            // Kind 3 and unknown kinds both expect the argument to be a Throwable.
            3 -> invoke(p1 as Throwable)
            else -> invoke(p1 as Throwable)
        }
    }

    fun invoke(cause: Throwable) {
        when (kind) {
            3 -> {
                // Nothing is done when first is the same object as Rb.i_2.l, compared by identity.
                if (first !== Rb.i_2.l) {
                    val onUndelivered = (second as Rb.g_2<*>).b
                    val context = (third as Wb.f_2<*>).a
                    val exception = handleUndelivered(onUndelivered, first, null)
                    if (exception != null) {
                        ResultUtils.handleException(context, exception)
                    }
                }
            }
            else -> {
                // For this layout, first is the callback, second is the element given to it and
                // third is the context used to report any exception it returns.
                @Suppress("UNCHECKED_CAST")
                val onUndelivered = first as Function1<Any?, Unit>
                val context = third as CoroutineContext
                val exception = handleUndelivered(onUndelivered, second, null)
                if (exception != null) {
                    ResultUtils.handleException(context, exception)
                }
            }
        }
    }
}
