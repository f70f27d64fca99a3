/*
 * Acts as a one-argument callback in one of two modes, fixed by the constructor that built it:
 * mode 0 takes a chat history search hit and mode 1 takes a share success flag. The three untyped
 * slots hold different objects in each mode and are cast back in invoke. Each constructor's
 * argument order must therefore stay in step with those casts.
 */
package app.chat.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.core.share.ShareNavigationPlaybackGate
import com.ixrivel.feature.im.model.ChatHistorySearchItem
import com.ixrivel.feature.im.publicspace.chat.ChatHistorySearchActivity
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity
import app.chat.ChatForwardPickResult
import hashing.HashUtils
import app.util3.ChatDetailNavigator

/**
 * Mode 0 opens the chat at a matched search message; mode 1 completes a forward-pick share
 * once the share reports success.
 */
internal class ChatHistorySearchResultHandler private constructor(
    private val mode: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : Function1<Any?, Unit> {

    /**
     * Builds mode 0: first is the conversation id, second the peer name, third the search activity
     * to close after navigating.
     */
    constructor(
        kind: Int,
        conversationId: String?,
        peerName: String?,
        activity: ChatHistorySearchActivity
    ) : this(0, kind, conversationId, peerName, activity)

    /**
     * Builds mode 1: first is the forward-pick activity, second the share payload, third the pick
     * result.
     */
    constructor(
        activity: ChatForwardPickActivity,
        payload: CoreSharePayload,
        result: ChatForwardPickResult,
        kind: Int
    ) : this(1, kind, activity, payload, result)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val item = value as ChatHistorySearchItem
                // A kind of 1 picks the private space chat route and any other value picks the
                // regular one. The kind is also sent as msgScope, so the chat opens in the same
                // scope and can jump to the matched message id.
                HashUtils.buildRoute(if (kind == 1) "/im/private_space_chat_detail_activity" else "/im/chat_detail_activity").withString("conversationId", first as String?).withString("userName", second as String?).withString("target_message_id", item.messageId).withInt("msgScope", this.kind).navigation()
                (third as ChatHistorySearchActivity).finish()
            }
            else -> {
                // A false flag does nothing and leaves the picker open.
                if (value as Boolean) {
                    val activity = first as ChatForwardPickActivity
                    val result = third as ChatForwardPickResult
                    if (activity.shouldStayOnSourceAfterShare(second as CoreSharePayload)) {
                        activity.finishWithPickResult(result, true, true, kind)
                    } else {
                        // -1 is Activity.RESULT_OK. This extra is set even when there are no
                        // recipients, and in that case the picker is not finished here.
                        activity.setResult(-1, Intent().putExtra("result_share_completed", true))
                        val recipients = result.recipients
                        if (recipients.isNotEmpty()) {
                            // The application context and a copy of the recipients are taken
                            // before finish, so the posted task does not depend on the closing
                            // activity.
                            val applicationContext = activity.applicationContext
                            val list = recipients.toList()
                            ShareNavigationPlaybackGate.arm()
                            if (!activity.isFinishing) {
                                activity.finish()
                            }
                            // Continue on the main thread after the picker has been closed: open the
                            // first recipient's chat in the share's scope.
                            Handler(Looper.getMainLooper()).post { ChatDetailNavigator.openChatDetail(applicationContext, list.first(), kind) }
                        }
                    }
                }
            }
        }
    }
}
