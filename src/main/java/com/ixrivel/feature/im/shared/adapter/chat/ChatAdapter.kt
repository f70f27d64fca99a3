/*
 * Drives a RecyclerView of chat messages, turning each ChatMessage into one of six row layouts
 * that getItemViewType picks from the message type and from whether the current user sent it.
 * onCreateBinding builds each view binding by looking up every child view by id. The payload-aware
 * convert either rebinds a row fully or refreshes only the avatar, sender, media, send status,
 * upload progress or highlight part named by the payload. Full binds go through bindLeftRow for
 * text and emoji rows and through bindRightRow for the other message rows, which hands the message
 * body to the shared ChatMessageBinder; send status, the selection check and the locate highlight
 * are added afterwards. Adapter-wide state such as selectMode, selectedIds, highlightId, the
 * avatar URLs and several lazily resolved colors and paddings is read at bind time, so a change
 * shows only after the affected rows are notified, and attach and detach register and unregister
 * the voice playback listener.
 */
package com.ixrivel.feature.im.shared.adapter.chat

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.ContentCardBinding
import binding.IconTextRowBinding
import binding.ItemConversationBinding
import binding.ItemEstateRoomMessageBinding
import binding.ItemLeftMessageBinding
import binding.ItemLeftMessageEstateRoomBinding
import binding.ItemTimeDividerBinding
import binding.ItemUnreadDividerBinding
import app.chat.bubble.CallRecordContentViews
import app.chat.bubble.ChatMessageBinder
import app.chat.bubble.MessageActionListener
import app.chat.bubble.MessageViews
import app.chat.bubble.ReplyQuoteViews
import app.chat.bubble.VoiceContentViews
import app.chat2.ChatTheme
import app.chat2.MessageActionMenu
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.feature.im.shared.model.SendStatus
import imageload.loadAvatarChecked
import include.MediaQuoteBinding
import include.SecurityGuardCardBinding
import com.ixrivel.core.databinding.LayoutCoreShareCardBinding as ShareCardBinding
import loader.MediaUrlResolver
import views.ViewLookup
import app.chat.media.ChatMessageDiffCallback
import app.chat.media.MediaFileUtils
import app.chat.media.CacheFileResolver
import app.chat.media.VoicePlaybackManager
import panel.ImageContentBinding
import panel.LocationContentBinding
import app.chat.time.ChatTimeBarBuilder
import app.util3.BubbleStyler.applyStyle as applyBubbleStyle
import util.parseUnsignedHexLong
import app.util3.ReplyQuoteHelper.resolveQuote as resolveReplyQuote
import java.util.Locale

/**
 * 聊天消息列表适配器，委托 [ChatMessageBinder] 渲染消息内容
 */
class ChatAdapter(
    val theme: ChatTheme = ChatTheme.PUBLIC,
    val isSingleChat: Boolean = true
) : BaseQuickAdapter<ChatMessage, ViewBinding>() {

    /**
     * Used only for long presses on the avatar in bindLeftRow and bindRightRow; when null, those
     * binds remove the avatar's long-press listener.
     */
    var onLongClick: ((ChatMessage) -> Unit)? = null
    var onAvatarClick: ((ChatMessage) -> Unit)? = null
    var messageMenu: MessageActionMenu? = null
    var groupMenu: MessageActionMenu? = null
    /**
     * Receives avatar and sender-name clicks, message long presses, selection taps and resend
     * taps. When it is null, the long-press listeners still return true, so the press is consumed
     * and nothing else happens.
     */
    var actionListener: MessageActionListener? = null
    var onItemClick: ((ChatMessage) -> Unit)? = null
    /**
     * Read by loadAvatar for every row the current user sent; set it through updateAvatars, which
     * trims the value and refreshes the affected rows.
     */
    var selfAvatar: String = ""
    /**
     * Used for every received row in a single chat only; group rows load item.senderAvatar
     * instead.
     */
    var peerAvatar: String = ""
    /**
     * Read only while binding, here and through the lambda given to messageBinder, so toggling it
     * shows on a row only after that row is bound again.
     */
    var selectMode: Boolean = false
    /**
     * Holds selection keys in the idOf form: clientMsgId, or id when clientMsgId is blank;
     * bindSelectCheck looks each row's key up here.
     */
    var selectedIds: Set<String> = emptySet()

    /** 定位高亮消息 ID，空串表示无高亮 */
    var highlightId: String = ""

    /** 定位高亮的背景色，Int.MIN_VALUE 表示尚未从资源中解析 */
    var highlightColor: Int = Int.MIN_VALUE
    var highlightAnimator: ValueAnimator? = null
    /**
     * Set on attach and cleared on detach; clearHighlight uses it to cancel a pending
     * highlightRunnable.
     */
    var attachedRecyclerView: RecyclerView? = null
    /**
     * Kept as a single instance so that removeCallbacks with the same reference can cancel it;
     * running it clears the highlight and rebinds the highlighted row.
     */
    val highlightRunnable = Runnable { clearHighlight(updateItem = true) }

    /**
     * The lambda is called each time the binder needs the flag, so it sees the current selectMode
     * instead of a value captured at construction; the binder also caches the text colors and
     * paddings that bindLeftRow fills in.
     */
    val messageBinder = ChatMessageBinder(theme) { selectMode }
    var textColorPrivate = Int.MIN_VALUE // 未初始化时为 Int.MIN_VALUE，首次 [ContextCompat.getColor] 后缓存
    var textColorOther = Int.MIN_VALUE // 非私密模式时间栏颜色，缓存策略同上
    /**
     * -1 means not resolved yet; bindLeftRow fills it once and falls back to 48 pixels when the
     * row layout is null.
     */
    var replyPadding = -1 // [R.dimen.chat_item_margin_with_avatar]

    /** 语音播放状态变更时刷新列表 */
    val voicePlaybackListener: (String?, String?) -> Unit = { _, _ -> notifyItemRangeChanged(0, itemCount) }

    init {
        @Suppress("UNCHECKED_CAST")
        setDiffCallback(ChatMessageDiffCallback.INSTANCE as androidx.recyclerview.widget.DiffUtil.ItemCallback<ChatMessage>)
        // Stable ids come from getItemId, which derives them from clientMsgId or id, so
        // RecyclerView can keep the same holder for a message across list updates.
        setHasStableIds(true)
    }

    /**
     * Only media rows (those for which messageViewsOf returns views) have an image to release;
     * text and divider rows pass straight to the superclass.
     */
    override fun onViewRecycled(holder: BaseQuickAdapter.BaseViewHolder<ViewBinding>) {
        // 取消该行消息图片的 Glide 请求
        val binding = holder.binding
        if (binding != null) {
            val views = messageViewsOf(binding)
            val avatar = views?.messageIcon
            if (avatar != null) {
                // Glide.with fails for an activity that has been destroyed, so the request is
                // cleared only when the helper accepts the view's context.
                if (ActivityCompatHelper.assertValidRequest(avatar.context)) {
                    Glide.with(avatar).clear(avatar)
                }
                // The keyed tag is reset whether or not the Glide request could be cleared.
                avatar.setTag(R.id.chat_avatar_load_tag, null)
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * Builds each row binding by hand. Every required child view is looked up by resource id, and
     * a missing view ends the inflation with a NullPointerException naming that view's resource.
     */
    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // 缺少布局中必需的子视图时抛出异常
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // View types come from getItemViewType: 1 is a non-text message the current user sent, 3
        // and 4 are text or emoji messages sent and received, 5 is the new-messages divider and 6
        // is a system row.
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(2131558798, parent, false)
                // Each lookup casts to the widget type the binding constructor expects; a wrong
                // widget type in the layout fails here with a ClassCastException rather than later
                // during binding.
                val flMessageContainer = ViewLookup.findChildViewById(2131362496, view) as FrameLayout?
                    ?: missingView(view, 2131362496)
                val callRoot = ViewLookup.findChildViewById<View>(2131362628, view) ?: missingView(view, 2131362628)
                val ivCallIcon = ViewLookup.findChildViewById(2131362694, callRoot) as ImageView?
                    ?: missingView(callRoot, 2131362694)
                // The call-record root is checked for its children first and then cast, because
                // the same view is passed as both the root and the container of the icon-text row.
                val callLayout = callRoot as LinearLayout
                val tvCallRecord = ViewLookup.findChildViewById(2131364427, callRoot) as TextView?
                    ?: missingView(callRoot, 2131364427)
                val includeCallRecord = IconTextRowBinding(callLayout, ivCallIcon, callLayout, tvCallRecord, 0)
                val includeCard = ContentCardBinding.bindCard(
                    ViewLookup.findChildViewById(2131362629, view) ?: missingView(view, 2131362629)
                )
                val includeFile = ContentCardBinding.bindFile(
                    ViewLookup.findChildViewById(2131362631, view) ?: missingView(view, 2131362631)
                )
                val includeImage = ImageContentBinding.bind(
                    ViewLookup.findChildViewById(2131362632, view) ?: missingView(view, 2131362632)
                )
                val includeLocation = LocationContentBinding.bind(
                    ViewLookup.findChildViewById(2131362634, view) ?: missingView(view, 2131362634)
                )
                val includeReplyQuote = MediaQuoteBinding.bindReplyQuote(
                    ViewLookup.findChildViewById(2131362636, view) ?: missingView(view, 2131362636)
                )
                val includeSecurityGuardCard = SecurityGuardCardBinding.bind(
                    ViewLookup.findChildViewById(2131362637, view) ?: missingView(view, 2131362637)
                )
                val includeShareCard = ShareCardBinding.bind(
                    ViewLookup.findChildViewById(2131362638, view) ?: missingView(view, 2131362638)
                )
                val includeVideo = MediaQuoteBinding.bindVideo(
                    ViewLookup.findChildViewById(2131362641, view) ?: missingView(view, 2131362641)
                )
                val voiceRoot = ViewLookup.findChildViewById<View>(2131362642, view) ?: missingView(view, 2131362642)
                val ivVoicePlay = ViewLookup.findChildViewById(2131363010, voiceRoot) as ImageView?
                    ?: missingView(voiceRoot, 2131363010)
                val voiceLayout = voiceRoot as LinearLayout
                val tvVoiceDuration = ViewLookup.findChildViewById(2131365145, voiceRoot) as TextView?
                    ?: missingView(voiceRoot, 2131365145)
                val includeVoice = IconTextRowBinding(voiceLayout, ivVoicePlay, voiceLayout, tvVoiceDuration, 2)
                val ivAvatar = ViewLookup.findChildViewById(2131362673, view) as ImageView?
                    ?: missingView(view, 2131362673)
                val ivSelectCheck = ViewLookup.findChildViewById(2131362915, view) as ImageView?
                    ?: missingView(view, 2131362915)
                val ivSendFailed = ViewLookup.findChildViewById(2131362920, view) as ImageView?
                    ?: missingView(view, 2131362920)
                val llMessageRow = ViewLookup.findChildViewById(2131363592, view) as LinearLayout?
                    ?: missingView(view, 2131363592)
                val pbSending = ViewLookup.findChildViewById(2131363787, view) as ProgressBar?
                    ?: missingView(view, 2131363787)
                val tvMessage = ViewLookup.findChildViewById(2131364726, view) as TextView?
                    ?: missingView(view, 2131364726)
                val tvTime = ViewLookup.findChildViewById(2131365110, view) as TextView?
                    ?: missingView(view, 2131365110)
                // The inflated root must be a LinearLayout for this constructor; the other row
                // types below cast their roots in the same way.
                ItemConversationBinding(
                    view as LinearLayout, flMessageContainer, includeCallRecord, includeCard, includeFile,
                    includeImage, includeLocation, includeReplyQuote, includeSecurityGuardCard,
                    includeShareCard, includeVideo, includeVoice, ivAvatar, ivSelectCheck, ivSendFailed,
                    llMessageRow, pbSending, tvMessage, tvTime
                )
            }

            // A text or emoji row sent by the current user; unlike type 4 it carries the sending
            // progress and failed icon that bindSendStatusLeft drives.
            3 -> {
                val view = inflater.inflate(2131558799, parent, false)
                val flMessageContainer = ViewLookup.findChildViewById(2131362496, view) as LinearLayout?
                    ?: missingView(view, 2131362496)
                val flReplyThumb = ViewLookup.findChildViewById(2131362518, view) as FrameLayout?
                    ?: missingView(view, 2131362518)
                val ivAvatar = ViewLookup.findChildViewById(2131362673, view) as ImageView?
                    ?: missingView(view, 2131362673)
                val ivReplyThumb = ViewLookup.findChildViewById(2131362895, view) as ImageView?
                    ?: missingView(view, 2131362895)
                val ivReplyVideoPlay = ViewLookup.findChildViewById(2131362896, view) as ImageView?
                    ?: missingView(view, 2131362896)
                val ivSelectCheck = ViewLookup.findChildViewById(2131362915, view) as ImageView?
                    ?: missingView(view, 2131362915)
                val ivSendFailed = ViewLookup.findChildViewById(2131362920, view) as ImageView?
                    ?: missingView(view, 2131362920)
                val llMessageRow = ViewLookup.findChildViewById(2131363592, view) as LinearLayout?
                    ?: missingView(view, 2131363592)
                val llReplyQuote = ViewLookup.findChildViewById(2131363606, view) as LinearLayout?
                    ?: missingView(view, 2131363606)
                val pbSending = ViewLookup.findChildViewById(2131363787, view) as ProgressBar?
                    ?: missingView(view, 2131363787)
                val tvMessage = ViewLookup.findChildViewById(2131364726, view) as TextView?
                    ?: missingView(view, 2131364726)
                val tvReplyQuote = ViewLookup.findChildViewById(2131364915, view) as TextView?
                    ?: missingView(view, 2131364915)
                val tvTime = ViewLookup.findChildViewById(2131365110, view) as TextView?
                    ?: missingView(view, 2131365110)
                ItemLeftMessageBinding(
                    view as ConstraintLayout, flMessageContainer, flReplyThumb, ivAvatar, ivReplyThumb,
                    ivReplyVideoPlay, ivSelectCheck, ivSendFailed, llMessageRow, llReplyQuote, pbSending,
                    tvMessage, tvReplyQuote, tvTime
                )
            }

            // A received text or emoji row; it has a sender name and a voice-unread view but no
            // send-status views.
            4 -> {
                val view = inflater.inflate(2131558801, parent, false)
                val flMessageContainer = ViewLookup.findChildViewById(2131362496, view) as LinearLayout?
                    ?: missingView(view, 2131362496)
                val flReplyThumb = ViewLookup.findChildViewById(2131362518, view) as FrameLayout?
                    ?: missingView(view, 2131362518)
                val ivAvatar = ViewLookup.findChildViewById(2131362673, view) as ImageView?
                    ?: missingView(view, 2131362673)
                val ivReplyThumb = ViewLookup.findChildViewById(2131362895, view) as ImageView?
                    ?: missingView(view, 2131362895)
                val ivReplyVideoPlay = ViewLookup.findChildViewById(2131362896, view) as ImageView?
                    ?: missingView(view, 2131362896)
                val ivSelectCheck = ViewLookup.findChildViewById(2131362915, view) as ImageView?
                    ?: missingView(view, 2131362915)
                val ivVoiceUnread = ViewLookup.findChildViewById<View>(2131363011, view)
                    ?: missingView(view, 2131363011)
                // This child is only checked for presence; it is not passed to the binding.
                if (ViewLookup.findChildViewById(2131363590, view) as LinearLayout? == null) {
                    missingView(view, 2131363590)
                }
                val llMessageRow = ViewLookup.findChildViewById(2131363592, view) as LinearLayout?
                    ?: missingView(view, 2131363592)
                val llReplyQuote = ViewLookup.findChildViewById(2131363606, view) as LinearLayout?
                    ?: missingView(view, 2131363606)
                val tvMessage = ViewLookup.findChildViewById(2131364726, view) as TextView?
                    ?: missingView(view, 2131364726)
                val tvReplyQuote = ViewLookup.findChildViewById(2131364915, view) as TextView?
                    ?: missingView(view, 2131364915)
                val tvSenderName = ViewLookup.findChildViewById(2131364967, view) as TextView?
                    ?: missingView(view, 2131364967)
                val tvTime = ViewLookup.findChildViewById(2131365110, view) as TextView?
                    ?: missingView(view, 2131365110)
                ItemLeftMessageEstateRoomBinding(
                    view as ConstraintLayout, flMessageContainer, flReplyThumb, ivAvatar, ivReplyThumb,
                    ivReplyVideoPlay, ivSelectCheck, ivVoiceUnread, llMessageRow, llReplyQuote, tvMessage,
                    tvReplyQuote, tvSenderName, tvTime
                )
            }

            // The divider's text view is checked but not kept, because convert has nothing to bind
            // on this row.
            5 -> {
                val view = inflater.inflate(2131558803, parent, false)
                if (ViewLookup.findChildViewById(2131364770, view) as TextView? == null) {
                    missingView(view, 2131364770)
                }
                ItemUnreadDividerBinding(view as LinearLayout)
            }

            // A system row, bound in convert with the time bar and the revoke notice.
            6 -> {
                val view = inflater.inflate(2131558808, parent, false)
                val tvNotice = ViewLookup.findChildViewById(2131364776, view) as TextView?
                    ?: missingView(view, 2131364776)
                val tvTime = ViewLookup.findChildViewById(2131365110, view) as TextView?
                    ?: missingView(view, 2131365110)
                ItemTimeDividerBinding(view as LinearLayout, tvNotice, tvTime)
            }

            else -> {
                // Reached by view type 2 (a received non-text message) and by any other value; it
                // inflates the received media layout with sender name and voice-unread mark.
                val view = inflater.inflate(2131558800, parent, false)
                val flMessageContainer = ViewLookup.findChildViewById(2131362496, view) as FrameLayout?
                    ?: missingView(view, 2131362496)
                val callRoot = ViewLookup.findChildViewById<View>(2131362628, view) ?: missingView(view, 2131362628)
                val ivCallIcon = ViewLookup.findChildViewById(2131362694, callRoot) as ImageView?
                    ?: missingView(callRoot, 2131362694)
                val callLayout = callRoot as LinearLayout
                val tvCallRecord = ViewLookup.findChildViewById(2131364427, callRoot) as TextView?
                    ?: missingView(callRoot, 2131364427)
                val includeCallRecord = IconTextRowBinding(callLayout, ivCallIcon, callLayout, tvCallRecord, 1)
                val includeCard = ContentCardBinding.bindCard(
                    ViewLookup.findChildViewById(2131362629, view) ?: missingView(view, 2131362629)
                )
                val includeFile = ContentCardBinding.bindFile(
                    ViewLookup.findChildViewById(2131362631, view) ?: missingView(view, 2131362631)
                )
                val includeImage = ImageContentBinding.bind(
                    ViewLookup.findChildViewById(2131362632, view) ?: missingView(view, 2131362632)
                )
                val includeLocation = LocationContentBinding.bind(
                    ViewLookup.findChildViewById(2131362634, view) ?: missingView(view, 2131362634)
                )
                val includeReplyQuote = MediaQuoteBinding.bindReplyQuote(
                    ViewLookup.findChildViewById(2131362636, view) ?: missingView(view, 2131362636)
                )
                val includeSecurityGuardCard = SecurityGuardCardBinding.bind(
                    ViewLookup.findChildViewById(2131362637, view) ?: missingView(view, 2131362637)
                )
                val includeShareCard = ShareCardBinding.bind(
                    ViewLookup.findChildViewById(2131362638, view) ?: missingView(view, 2131362638)
                )
                val includeVideo = MediaQuoteBinding.bindVideo(
                    ViewLookup.findChildViewById(2131362641, view) ?: missingView(view, 2131362641)
                )
                val voiceRoot = ViewLookup.findChildViewById<View>(2131362642, view) ?: missingView(view, 2131362642)
                val ivVoicePlay = ViewLookup.findChildViewById(2131363010, voiceRoot) as ImageView?
                    ?: missingView(voiceRoot, 2131363010)
                val voiceLayout = voiceRoot as LinearLayout
                val tvVoiceDuration = ViewLookup.findChildViewById(2131365145, voiceRoot) as TextView?
                    ?: missingView(voiceRoot, 2131365145)
                val includeVoice = IconTextRowBinding(voiceLayout, ivVoicePlay, voiceLayout, tvVoiceDuration, 3)
                val ivAvatar = ViewLookup.findChildViewById(2131362673, view) as ImageView?
                    ?: missingView(view, 2131362673)
                val ivSelectCheck = ViewLookup.findChildViewById(2131362915, view) as ImageView?
                    ?: missingView(view, 2131362915)
                val ivVoiceUnread = ViewLookup.findChildViewById<View>(2131363011, view)
                    ?: missingView(view, 2131363011)
                if (ViewLookup.findChildViewById(2131363590, view) as LinearLayout? == null) {
                    missingView(view, 2131363590)
                }
                val llMessageRow = ViewLookup.findChildViewById(2131363592, view) as LinearLayout?
                    ?: missingView(view, 2131363592)
                val tvMessage = ViewLookup.findChildViewById(2131364726, view) as TextView?
                    ?: missingView(view, 2131364726)
                val tvSenderName = ViewLookup.findChildViewById(2131364967, view) as TextView?
                    ?: missingView(view, 2131364967)
                val tvTime = ViewLookup.findChildViewById(2131365110, view) as TextView?
                    ?: missingView(view, 2131365110)
                ItemEstateRoomMessageBinding(
                    view as LinearLayout, flMessageContainer, includeCallRecord, includeCard, includeFile,
                    includeImage, includeLocation, includeReplyQuote, includeSecurityGuardCard,
                    includeShareCard, includeVideo, includeVoice, ivAvatar, ivSelectCheck, ivVoiceUnread,
                    llMessageRow, tvMessage, tvSenderName, tvTime
                )
            }
        }
    }

    override fun convert(
        holder: BaseQuickAdapter.BaseViewHolder<ViewBinding>,
        item: ChatMessage,
        payloads: List<Any>
    ) {
        val binding = holder.binding
            ?: throw IllegalStateException(
                "ViewBinding 仅用于普通数据行，当前为 BRVAH 内置行（如加载更多）"
            )
        // No payload means a full bind, the same path RecyclerView uses for newly shown rows.
        if (payloads.isEmpty()) {
            convert(binding, item, holder.bindingAdapterPosition)
            return
        }
        // Each known payload key is handled on its own, so one call can apply several partial
        // updates when RecyclerView merges payloads.
        val position = holder.bindingAdapterPosition
        if ("payload_avatar" in payloads) {
            bindAvatar(binding, item)
        }
        // Only the two received-row bindings show a sender, so rows sent by the current user
        // ignore this payload.
        if ("payload_sender" in payloads) {
            when (binding) {
                is ItemEstateRoomMessageBinding -> {
                    bindSenderName(binding.tvSenderName, item)
                    bindAvatar(binding, item)
                }

                is ItemLeftMessageEstateRoomBinding -> {
                    bindSenderName(binding.tvSenderName, item)
                    bindAvatar(binding, item)
                }
            }
        }
        // Any media-url change becomes a full rebind. Text rows always rebind; the other rows
        // rebind only when messageViewsOf finds media views, so divider rows are left untouched.
        if ("payload_media_url" in payloads) {
            if (binding is ItemLeftMessageBinding || binding is ItemLeftMessageEstateRoomBinding) {
                convert(binding, item, position)
            } else {
                messageViewsOf(binding)?.let { convert(binding, item, position) }
            }
        }
        // Text rows sent by the current user use the left status binder, and media rows sent by
        // the current user use the right one. Long press is re-attached outside select mode, and
        // every message row refreshes its selection check, because a SENDING message hides it.
        if ("payload_send_status" in payloads) {
            val isLeft = binding is ItemLeftMessageBinding
            if (isLeft) {
                bindSendStatusLeft(item, binding as ItemLeftMessageBinding)
            } else if (binding is ItemConversationBinding) {
                bindSendStatusRight(binding, item)
            }
            if (binding is ItemLeftMessageBinding) {
                if (!selectMode) attachLongClickLeft(item, binding)
                bindSelectCheck(binding.ivSelectCheck, binding.root, item)
            } else if (binding is ItemConversationBinding) {
                if (!selectMode) messageViewsOf(binding)?.let { attachLongClick(item, it) }
                bindSelectCheck(binding.ivSelectCheck, binding.root, item)
            } else if (binding is ItemLeftMessageEstateRoomBinding) {
                bindSelectCheck(binding.ivSelectCheck, binding.root, item)
            } else if (binding is ItemEstateRoomMessageBinding) {
                bindSelectCheck(binding.ivSelectCheck, binding.root, item)
            }
        }
        // Only media rows have progress views; other rows skip this payload.
        if ("payload_upload_progress" in payloads) {
            messageViewsOf(binding)?.let { ChatMessageBinder.updateMediaProgress(item, it, false) }
        }
        if ("payload_locate_highlight" in payloads) {
            applyHighlight(binding.root, item)
        }
        // Any payload that is not one of the six known strings, for example a non-String object,
        // also triggers a full bind. A list such as ["payload_avatar", 1] first rebinds the avatar
        // and then the whole row.
        if (payloads.none {
                it is String && (it == "payload_avatar" || it == "payload_media_url" || it == "payload_sender" ||
                        it == "payload_send_status" || it == "payload_upload_progress" || it == "payload_locate_highlight")
            }
        ) {
            convert(binding, item, position)
        }
    }

    /**
     * Picks the avatar URL: selfAvatar for the current user's rows, peerAvatar for received rows
     * in a single chat, and the sender's own avatar in a group.
     */
    fun loadAvatar(avatarView: ImageView, item: ChatMessage, isMine: Boolean) {
        val url = when {
            isMine -> selfAvatar
            isSingleChat -> peerAvatar
            else -> item.senderAvatar
        }.trim()
        // The tag pairs the sender with the URL. A rebind with the same pair, for example
        // "me|a.png", returns early without reloading, while a recycled view that showed another
        // sender gets a new tag and loads again.
        val newTag = "${if (isMine) "me" else item.senderId}|$url"
        val currentTag = avatarView.tag as? String
        if (currentTag == newTag) return
        avatarView.tag = newTag
        // A blank URL is passed as null so that the default avatar drawable is shown.
        avatarView.context.loadAvatarChecked(
            url.ifEmpty { null },
            avatarView,
            R.drawable.ic_default_avatar,
            R.drawable.ic_default_avatar,
            true
        )
    }

    /**
     * Payload-path avatar refresh. The two layouts for the current user's rows load with isMine
     * true, the received layouts with false, and divider and system messages are skipped.
     */
    fun bindAvatar(binding: ViewBinding, item: ChatMessage) {
        if (item.type == MessageType.SYSTEM || item.type == MessageType.NEW_MESSAGES_DIVIDER) return
        val v = when (binding) {
            is ItemConversationBinding -> binding.ivAvatar
            is ItemEstateRoomMessageBinding -> binding.ivAvatar
            is ItemLeftMessageBinding -> binding.ivAvatar
            is ItemLeftMessageEstateRoomBinding -> binding.ivAvatar
            else -> return
        }
        val isMine =
            binding is ItemConversationBinding || binding is ItemLeftMessageBinding
        loadAvatar(v, item, isMine)
    }

    /**
     * The name shows only in group chats, for non-system messages with a non-blank name. The text
     * is set even when hidden, and the click listener is removed whenever the name is not shown.
     */
    fun bindSenderName(textView: TextView, item: ChatMessage) {
        val isSystem = item.type == MessageType.SYSTEM
        val shouldShowSender = !isSingleChat && !isSystem
        textView.visibility =
            if (shouldShowSender && !item.senderName.isNullOrBlank()) View.VISIBLE else View.GONE
        textView.text = item.senderName
        if (shouldShowSender && !item.senderName.isNullOrBlank()) {
            textView.setOnClickListener { actionListener?.onAvatarClick(item) }
        } else {
            textView.setOnClickListener(null)
        }
    }

    /**
     * Uses clientMsgId, or id when that is blank, trimmed. A blank key gives NO_ID, and every
     * other result is masked to a non-negative value, so it cannot equal NO_ID (-1).
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        val key = item.clientMsgId.ifBlank { item.id }.trim()
        if (key.isEmpty()) return RecyclerView.NO_ID
        val normalized = key.replace("-", "")
        // 去除 UUID 中的 '-' 后为 32 位 16 进制时：前 16 与后 16 异或得到 Long，整体保持稳定且哈希展开充分
        return if (normalized.length == 32 &&
            normalized.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }
        ) {
            val hi = normalized.substring(0, 16).parseUnsignedHexLong()
            val lo = normalized.substring(16, 32).parseUnsignedHexLong()
            (hi xor lo) and Long.MAX_VALUE
        } else key.hashCode().toLong() and Long.MAX_VALUE
    }

    /**
     * Reads data directly. The divider and system checks come first, so those types never reach
     * the sent/received split below.
     */
    override fun getItemViewType(position: Int): Int {
        val message = data[position]
        if (message.type == MessageType.NEW_MESSAGES_DIVIDER) return 5
        if (message.type == MessageType.SYSTEM) return 6
        val isText = message.type == MessageType.TEXT || message.type == MessageType.EMOJI
        return when {
            message.isSendByMe && isText -> 3
            !message.isSendByMe && isText -> 4
            !message.isSendByMe -> 2
            else -> 1
        }
    }

    /**
     * Linear scan that returns the first index whose id, clientMsgId or serverMsgId equals the
     * trimmed id; a blank id returns -1 at once.
     */
    fun indexOfMessage(messageId: String): Int {
        val id = messageId.trim()
        if (id.isEmpty()) return -1
        var found = -1
        data.forEachIndexed { i, m ->
            if (found == -1 && matchesId(m, id)) found = i
        }
        return found
    }

    /**
     * Returns the adapter's current instance of a message with the same idOf key, or the given
     * message when the key is blank or not found.
     */
    fun resolveMessage(message: ChatMessage): ChatMessage {
        val id = idOf(message)
        if (id.isBlank()) return message
        return data.firstOrNull { idOf(it) == id } ?: message
    }

    /**
     * Both values are trimmed before comparing, so whitespace-only differences cause no refresh.
     */
    fun updateAvatars(selfAvatar: String, peerAvatar: String) {
        val self = selfAvatar.trim()
        val peer = peerAvatar.trim()
        val selfChanged = self != this.selfAvatar
        val peerChanged = peer != this.peerAvatar
        if (!selfChanged && !peerChanged) return
        this.selfAvatar = self
        this.peerAvatar = peer
        if (itemCount <= 0) return
        // In a single chat every row may show either avatar, so all rows get the avatar payload.
        if (isSingleChat && (selfChanged || peerChanged)) {
            notifyItemRangeChanged(0, itemCount, "payload_avatar")
        } else if (!isSingleChat && selfChanged) {
            data.forEachIndexed { i, message ->
                if (message.isSendByMe && message.type != MessageType.SYSTEM &&
                    message.type != MessageType.NEW_MESSAGES_DIVIDER
                ) {
                    notifyItemChanged(i, "payload_avatar")
                }
            }
        }
    }

    /**
     * A null resolver is replaced by one that always returns an empty string. Rows that may show
     * remote media are then refreshed with the media-url payload.
     */
    fun updateMediaUrlResolver(resolver: MediaUrlResolver?) {
        messageBinder.urlResolver = resolver ?: { "" }
        data.forEachIndexed { index, message ->
            val isMedia = message.type == MessageType.IMAGE || message.type == MessageType.VIDEO
            if (!isMedia) {
                // 非媒体消息仅在引用了未撤回的图片/视频时需要刷新
                val quote = message.replyQuote
                if (quote == null || quote.revoked) return@forEachIndexed
                // Trimmed and upper-cased with Locale.ROOT, so the comparison does not depend on
                // the device locale.
                val quoteType = quote.msgType.trim().uppercase(Locale.ROOT)
                if (quoteType != "IMAGE" && quoteType != "VIDEO") return@forEachIndexed
            }
            // 本地已有文件的图片/视频无需刷新
            when (message.type) {
                // An image with a local thumbnail or file found by CacheFileResolver keeps its
                // current rendering.
                MessageType.IMAGE -> if (CacheFileResolver.resolveLocalFile(
                        message.imageThumbLocalPath,
                        message.imageLocalPath
                    ) != null
                ) return@forEachIndexed

                MessageType.VIDEO -> if (CacheFileResolver.resolveLocalFile(
                        message.videoThumbLocalPath,
                        message.videoCoverLocalPath
                    ) != null
                ) return@forEachIndexed

                else -> {}
            }
            // Rows reaching this point are media rows without a local file, or non-media rows
            // quoting an image or video that is not revoked.
            val quote = message.replyQuote
            if (quote != null) {
                val thumbUrl = quote.thumbUrl.trim()
                if (thumbUrl.isNotEmpty()) {
                    // When resolveSourcePath returns a path for the quote thumbnail, only a media
                    // row still needs a refresh for its own media. For example, a text row quoting
                    // a video whose thumbnail resolves is skipped, while the same row with an
                    // unresolved thumbnail is refreshed.
                    if (MediaFileUtils.resolveSourcePath(thumbUrl, "", true) != null) {
                        if (isMedia) notifyItemChanged(index, "payload_media_url")
                    } else {
                        notifyItemChanged(index, "payload_media_url")
                    }
                } else {
                    notifyItemChanged(index, "payload_media_url")
                }
            } else {
                notifyItemChanged(index, "payload_media_url")
            }
        }
    }

    /**
     * Runs on every full bind and on the highlight payload, so a recycled root loses a highlight
     * that belongs to another message.
     */
    fun applyHighlight(view: View, item: ChatMessage) {
        // stop previous highlight animation
        view.animate().cancel()
        // Any animator stored on the view is cancelled before the background is set, so it cannot
        // overwrite the new state.
        val prevAnim = view.getTag(R.id.chat_highlight_animator) as? ValueAnimator
        prevAnim?.cancel()
        view.setTag(R.id.chat_highlight_animator, null)

        val id = highlightId
        if (id.isNotBlank() && matchesId(item, id)) {
            // The color is resolved from resources on the first highlight and then cached in
            // highlightColor.
            if (highlightColor == Int.MIN_VALUE) {
                highlightColor = ContextCompat.getColor(view.context, 2131099953)
            }
            view.setBackgroundColor(highlightColor)
        } else {
            // Rows that are not highlighted have their root background removed entirely.
            view.background = null
        }
    }

    /**
     * Stops the animator and any pending runnable, then clears highlightId. With updateItem the
     * old row is rebound with the highlight payload, and applyHighlight then clears its
     * background.
     */
    fun clearHighlight(updateItem: Boolean) {
        highlightAnimator?.cancel()
        highlightAnimator = null
        attachedRecyclerView?.removeCallbacks(highlightRunnable)
        // The id is copied before highlightId is reset, so the highlighted row can still be found
        // after the reset.
        val id = highlightId
        if (id.isEmpty()) return
        highlightId = ""
        if (updateItem) indexOfMessage(id).takeIf { it >= 0 }?.let {
            notifyItemChanged(
                it,
                "payload_locate_highlight"
            )
        }
    }

    /** 绑定消息内容区域的长按 */
    fun attachLongClick(item: ChatMessage, views: MessageViews) {
        // 先清除上一次绑定，只保留当前可见子区域，避免被隐藏的区域误触发长按
        val allViews = arrayOf<View?>(
            views.container, views.messageText, views.messageIcon,
            views.includeImage?.frameRoot, views.voiceContent?.root,
            views.callRecordContent?.root, views.includeVideo?.frameRoot,
            views.includeFile?.root, views.includeLocation?.root,
            views.includeCard?.root, views.includeShareCard?.root,
            views.includeSecurityGuardCard?.frameRoot
        )
        allViews.filterNotNull().forEach {
            it.setOnLongClickListener(null)
            it.isLongClickable = false
        }

        // System and divider rows keep the cleared state and get no long press.
        if (item.type == MessageType.SYSTEM ||
            item.type == MessageType.NEW_MESSAGES_DIVIDER
        ) return

        // Returning true consumes the long press, so a click does not also fire when the finger
        // lifts.
        val onLongClickListener = View.OnLongClickListener {
            actionListener?.onMessageLongClick(item, it)
            true
        }
        // The container always gets the listener; every other content view gets it only while it
        // is visible.
        val visibleViews = arrayOf<View?>(
            views.container,
            views.messageText.takeIf { it.visibility == View.VISIBLE },
            views.messageIcon.takeIf { it.visibility == View.VISIBLE },
            views.includeImage?.frameRoot?.takeIf { it.isVisible },
            views.voiceContent?.root?.takeIf { it.isVisible },
            views.callRecordContent?.root?.takeIf { it.isVisible },
            views.includeVideo?.frameRoot?.takeIf { it.isVisible },
            views.includeFile?.root?.takeIf { it.isVisible },
            views.includeLocation?.root?.takeIf { it.isVisible },
            views.includeCard?.root?.takeIf { it.isVisible },
            views.includeShareCard?.root?.takeIf { it.isVisible },
            views.includeSecurityGuardCard?.frameRoot?.takeIf { it.isVisible }
        )
        visibleViews.filterNotNull().forEach {
            it.isLongClickable = true
            it.setOnLongClickListener(onLongClickListener)
        }
    }

    /**
     * [attachLongClick] 的文本消息版本：长按绑定在文本视图和容器上
     */
    fun attachLongClickLeft(item: ChatMessage, binding: ItemLeftMessageBinding) {
        val textView = binding.tvMessage
        val container = binding.flMessageContainer
        val listener = View.OnLongClickListener {
            // The container is reported even when the text view was pressed, so the listener
            // always receives the same view for this row.
            actionListener?.onMessageLongClick(item, container)
            true
        }
        textView.setOnLongClickListener(listener)
        container.setOnLongClickListener(listener)
        textView.isLongClickable = true
        container.isLongClickable = true
    }

    /**
     * Binds a media or other non-text message row: time bar, avatar, row alignment and padding,
     * then the message body through messageBinder and the long-press or select-mode handling.
     */
    fun bindRightRow(
        item: ChatMessage,
        position: Int,
        timeText: TextView,
        avatarView: ImageView,
        binding: ViewBinding,
        isMine: Boolean
    ) {
        // Whether the time bar shows, and its label, depend on the nearest earlier valid message
        // found by ChatTimeBarBuilder.
        val prevValid = ChatTimeBarBuilder.findLastValidMessage(position, data)
        val timeBar =
            ChatTimeBarBuilder.buildTimeBar(timeText.context, item, prevValid)
        timeText.isVisible = timeBar.visible
        timeText.text = timeBar.label
        // Unlike bindLeftRow, the color here is resolved from resources on every bind.
        timeText.setTextColor(
            ContextCompat.getColor(
                timeText.context,
                if (theme == ChatTheme.PRIVATE) R.color.sale_price_color else R.color.text_color_gray
            )
        )

        // SYSTEM rows are centered and have no avatar or avatar listeners.
        val isTimeDivider = item.type == MessageType.SYSTEM
        avatarView.visibility = if (isTimeDivider) View.GONE else View.VISIBLE
        if (!isTimeDivider) {
            loadAvatar(avatarView, item, isMine)
        }
        if (!isTimeDivider) {
            avatarView.setOnClickListener { actionListener?.onAvatarClick(item) }
            val longClick = onLongClick
            if (longClick != null) {
                avatarView.setOnLongClickListener {
                    longClick.invoke(item)
                    true
                }
            } else {
                avatarView.setOnLongClickListener(null)
            }
        } else {
            avatarView.setOnClickListener(null)
            avatarView.setOnLongClickListener(null)
        }

        val container = when (binding) {
            is ItemConversationBinding -> binding.llMessageRow
            is ItemEstateRoomMessageBinding -> binding.llMessageRow
            else -> null
        }
        container?.gravity = when {
            isTimeDivider -> Gravity.CENTER_HORIZONTAL
            isMine -> Gravity.END
            else -> Gravity.START
        }
        // Example: with a 48 px margin, the current user's row gets start padding 48 and end
        // padding 0, a received row gets 0 and 48, and a SYSTEM row gets 0 on both sides.
        container?.let {
            var margin =
                it.resources.getDimensionPixelSize(R.dimen.chat_item_margin_with_avatar)
            // SYSTEM 居中时两边不留边距；自己的消息在起始侧留 margin，他人的消息在末尾侧留 margin
            if (isTimeDivider) margin = 0
            val start = if (isMine) margin else 0
            val end = if (isMine) 0 else margin
            it.setPaddingRelative(start, it.paddingTop, end, it.paddingBottom)
        }

        val messageViews = messageViewsOf(binding)
        if (messageViews != null) {
            // The quote is resolved against the current data and placed on a copy, leaving the
            // item in data unchanged.
            val resolved = item.replyQuote?.let { item.copy(replyQuote = resolveReplyQuote(it, data)) } ?: item
            messageBinder.bindMessage(resolved, messageViews)
            // Because this runs after bindMessage, select mode also strips any click or long-click
            // handlers bound there, so taps reach the row root, where bindSelectCheck sets the
            // selection click.
            if (selectMode) {
                val clickable = arrayOf<View?>(
                    messageViews.container,
                    messageViews.messageText,
                    messageViews.messageIcon,
                    messageViews.includeImage?.frameRoot,
                    messageViews.voiceContent?.root,
                    messageViews.callRecordContent?.root,
                    messageViews.includeVideo?.frameRoot,
                    messageViews.includeFile?.root,
                    messageViews.includeLocation?.root,
                    messageViews.includeCard?.root,
                    messageViews.includeShareCard?.root,
                    messageViews.includeSecurityGuardCard?.frameRoot
                )
                clickable.filterNotNull().forEach {
                    it.setOnLongClickListener(null)
                    it.isLongClickable = false
                    it.setOnClickListener(null)
                    it.isClickable = false
                }
            } else {
                attachLongClick(item, messageViews)
            }
        }

    }

    /**
     * Full bind that dispatches on the binding type created in onCreateBinding.
     */
    override fun convert(binding: ViewBinding, item: ChatMessage, position: Int) {
        // The new-messages divider has no per-message content and skips the highlight as well.
        if (binding is ItemUnreadDividerBinding) return
        // System rows show the time bar and the revoke notice. Both texts take the private color
        // in the PRIVATE theme; otherwise only the time text is recolored.
        if (binding is ItemTimeDividerBinding) {
            val prevValid = ChatTimeBarBuilder.findLastValidMessage(position, data)
            val timeText = binding.tvTime
            val timeBar = ChatTimeBarBuilder.buildTimeBar(timeText.context, item, prevValid)
            timeText.isVisible = timeBar.visible
            timeText.text = timeBar.label
            val noticeText = binding.tvNotice
            messageBinder.bindRevokeNotice(item, noticeText)
            if (theme == ChatTheme.PRIVATE) {
                val color = ContextCompat.getColor(noticeText.context, R.color.sale_price_color)
                timeText.setTextColor(color)
                noticeText.setTextColor(color)
            } else {
                timeText.setTextColor(ContextCompat.getColor(timeText.context, R.color.text_color_gray))
            }
        } else {
            when (binding) {
                is ItemLeftMessageBinding -> {
                    // The isMine argument is true for the layouts that getItemViewType assigns to
                    // the current user's messages and false for the received layouts.
                    bindLeftRow(item, position, binding.tvTime, binding.ivAvatar, binding, true)
                    bindSendStatusLeft(item, binding)
                    bindSelectCheck(binding.ivSelectCheck, binding.root, item)
                }

                is ItemLeftMessageEstateRoomBinding -> {
                    bindLeftRow(item, position, binding.tvTime, binding.ivAvatar, binding, false)
                    bindSenderName(binding.tvSenderName, item)
                    bindSelectCheck(binding.ivSelectCheck, binding.root, item)
                }

                is ItemConversationBinding -> {
                    bindRightRow(item, position, binding.tvTime, binding.ivAvatar, binding, true)
                    bindSendStatusRight(binding, item)
                    bindSelectCheck(binding.ivSelectCheck, binding.root, item)
                }

                is ItemEstateRoomMessageBinding -> {
                    bindRightRow(item, position, binding.tvTime, binding.ivAvatar, binding, false)
                    bindSenderName(binding.tvSenderName, item)
                    // 收到的未播放语音显示未读标记
                    val showVoiceUnread = item.type == MessageType.VOICE && !item.isSendByMe &&
                            !VoicePlaybackManager.playedIds.contains(item.id)
                    binding.ivVoiceUnread.visibility = if (showVoiceUnread) View.VISIBLE else View.GONE
                    bindSelectCheck(binding.ivSelectCheck, binding.root, item)
                }
            }
        }
        // Applied last, so the highlight decision overrides whatever background the earlier
        // binders left on the root.
        applyHighlight(binding.root, item)
    }

    fun bindLeftRow(
        item: ChatMessage,
        position: Int,
        timeText: TextView,
        avatarView: ImageView,
        binding: ViewBinding,
        isMine: Boolean
    ) {
        // Same time-bar rule as bindRightRow, but the colors below are cached in the adapter after
        // the first lookup.
        val prevValid = ChatTimeBarBuilder.findLastValidMessage(position, data)
        val timeBar =
            ChatTimeBarBuilder.buildTimeBar(timeText.context, item, prevValid)
        timeText.isVisible = timeBar.visible
        timeText.text = timeBar.label
        val ctx = timeText.context
        timeText.setTextColor(
            if (theme == ChatTheme.PRIVATE) {
                if (textColorPrivate == Int.MIN_VALUE) textColorPrivate =
                    ContextCompat.getColor(ctx, R.color.sale_price_color)
                textColorPrivate
            } else {
                if (textColorOther == Int.MIN_VALUE) textColorOther =
                    ContextCompat.getColor(ctx, R.color.text_color_gray)
                textColorOther
            }
        )

        // 文本消息头像始终可见
        avatarView.visibility = View.VISIBLE
        loadAvatar(avatarView, item, isMine)
        avatarView.setOnClickListener { actionListener?.onAvatarClick(item) }
        val longClick = onLongClick
        if (longClick != null) {
            avatarView.setOnLongClickListener {
                longClick.invoke(item)
                true
            }
        } else {
            avatarView.setOnLongClickListener(null)
        }

        val isLeftMessageBinding = binding is ItemLeftMessageBinding
        val rowLayout = when (binding) {
            is ItemLeftMessageBinding -> binding.llMessageRow
            is ItemLeftMessageEstateRoomBinding -> binding.llMessageRow
            else -> null
        }
        // Text rows of the current user align to the end, received ones to the start.
        rowLayout?.gravity = if (isMine) Gravity.END else Gravity.START

        // 文本消息行始终在一侧保留水平 padding
        if (replyPadding == -1) {
            replyPadding =
                rowLayout?.resources?.getDimensionPixelSize(R.dimen.chat_item_margin_with_avatar)
                    ?: 48
        }
        rowLayout?.let {
            val start = if (isMine) replyPadding else 0
            val end = if (isMine) 0 else replyPadding
            it.setPaddingRelative(start, it.paddingTop, end, it.paddingBottom)
        }

        // Only the two text layouts continue past these lookups; any other binding returns here.
        val textView = when (binding) {
            is ItemLeftMessageBinding -> binding.tvMessage
            is ItemLeftMessageEstateRoomBinding -> binding.tvMessage
            else -> return
        }
        val containerLayout = when (binding) {
            is ItemLeftMessageBinding -> binding.flMessageContainer
            is ItemLeftMessageEstateRoomBinding -> binding.flMessageContainer
            else -> return
        }
        val replyViews = when (binding) {
            is ItemLeftMessageBinding -> ReplyQuoteViews(
                binding.llReplyQuote,
                binding.tvReplyQuote,
                binding.flReplyThumb,
                binding.ivReplyThumb,
                binding.ivReplyVideoPlay
            )

            is ItemLeftMessageEstateRoomBinding -> ReplyQuoteViews(
                binding.llReplyQuote,
                binding.tvReplyQuote,
                binding.flReplyThumb,
                binding.ivReplyThumb,
                binding.ivReplyVideoPlay
            )

            else -> null
        }
        val resolved = item.replyQuote?.let { item.copy(replyQuote = resolveReplyQuote(it, data)) } ?: item

        // The container's background and padding are reset and it is tagged as the bubble before
        // the text view is styled, so a recycled container keeps no earlier styling.
        containerLayout.background = null
        containerLayout.setPadding(0, 0, 0, 0)
        containerLayout.tag = ChatMessageBinder.BUBBLE_TAG
        applyBubbleStyle(textView, isMine, messageBinder.theme)
        val textContext = textView.context
        // Both paddings are filled together, so checking the horizontal sentinel is enough; the
        // values are cached on messageBinder and shared with its other rows.
        if (messageBinder.textPaddingHorizontal == -1) {
            messageBinder.textPaddingHorizontal = textContext.resources.getDimensionPixelSize(2131165728)
            messageBinder.textPaddingVertical = textContext.resources.getDimensionPixelSize(2131165729)
        }
        val horizontal = messageBinder.textPaddingHorizontal
        val vertical = messageBinder.textPaddingVertical
        textView.setPadding(horizontal, vertical, horizontal, vertical)
        // The setter takes sp units: emoji messages use 32 sp and text messages 16 sp.
        textView.textSize = if (resolved.type == MessageType.EMOJI) 32f else 16f
        // The text colors are cached on messageBinder after the first lookup, one for the current
        // user's messages and one for received ones.
        textView.setTextColor(
            if (isMine) {
                if (messageBinder.textColorMine == Int.MIN_VALUE) messageBinder.textColorMine =
                    ContextCompat.getColor(textContext, messageBinder.textColorFor(true))
                messageBinder.textColorMine
            } else {
                if (messageBinder.textColorOther == Int.MIN_VALUE) messageBinder.textColorOther =
                    ContextCompat.getColor(textContext, messageBinder.textColorFor(false))
                messageBinder.textColorOther
            }
        )
        textView.visibility = View.VISIBLE
        textView.text = resolved.content
        messageBinder.bindReplyQuote(resolved.replyQuote, replyViews)

        // In select mode both views lose their long press. Otherwise the current user's layout
        // uses attachLongClickLeft, and the received layout builds an equivalent listener that
        // reports the container.
        if (selectMode) {
            containerLayout.setOnLongClickListener(null)
            containerLayout.isLongClickable = false
            textView.setOnLongClickListener(null)
            textView.isLongClickable = false
        } else if (isLeftMessageBinding) {
            attachLongClickLeft(item, binding as ItemLeftMessageBinding)
        } else {
            val listener = View.OnLongClickListener {
                actionListener?.onMessageLongClick(item, containerLayout)
                true
            }
            textView.setOnLongClickListener(listener)
            containerLayout.setOnLongClickListener(listener)
        }
    }

    /**
     * The check shows only in select mode, for real messages that are not SENDING; for example, a
     * SENDING item stays hidden and its row root is made not clickable.
     */
    fun bindSelectCheck(view: ImageView, container: ViewGroup, item: ChatMessage) {
        val isSystem =
            item.type == MessageType.SYSTEM || item.type == MessageType.NEW_MESSAGES_DIVIDER
        val pending = item.sendStatus == SendStatus.SENDING
        val show = selectMode && !isSystem && !pending
        view.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // The key matches the selectedIds format; a message with both clientMsgId and id blank
            // is never shown as selected.
            val key = item.clientMsgId.ifBlank { item.id }.takeIf { it.isNotBlank() }
            val selected = key != null && key in selectedIds
            view.setImageResource(
                when {
                    // The icon depends on the selection state and on the theme, with separate
                    // drawables for PRIVATE.
                    selected && theme == ChatTheme.PRIVATE -> R.drawable.mall_ic_status_selected_private
                    selected -> R.drawable.mall_ic_status_selected_origin
                    theme == ChatTheme.PRIVATE -> R.drawable.mall_ic_status_unselect_private
                    else -> R.drawable.mall_ic_status_unselect_origin
                }
            )
        }
        if (show) {
            container.setOnClickListener { actionListener?.onSelectClick(item) }
        } else {
            container.setOnClickListener(null)
            container.isClickable = false
        }
    }

    /**
     * Running animations are cancelled first, so a fade in progress cannot override the visibility
     * and alpha set below.
     */
    fun bindSendStatusRight(binding: ItemConversationBinding, item: ChatMessage) {
        val pb = binding.pbSending
        pb.animate().cancel()
        val failedIcon = binding.ivSendFailed
        failedIcon.animate().cancel()
        // 图片和视频的发送进度由媒体进度显示，不使用进度圈
        val isMedia = item.type == MessageType.IMAGE || item.type == MessageType.VIDEO
        // Statuses other than the three handled leave both views as they were.
        when (item.sendStatus) {
            SendStatus.SENDING -> {
                pb.visibility = if (!isMedia) View.VISIBLE else View.GONE
                pb.alpha = 1f
                failedIcon.visibility = View.GONE
                failedIcon.setOnClickListener(null)
            }

            SendStatus.FAILED -> {
                pb.visibility = View.GONE
                failedIcon.visibility = View.VISIBLE
                failedIcon.alpha = 1f
                failedIcon.setOnClickListener { actionListener?.onResendClick(item) }
            }

            SendStatus.SENT -> {
                pb.visibility = View.GONE
                failedIcon.visibility = View.GONE
                failedIcon.setOnClickListener(null)
            }

            else -> {}
        }
        // Media rows also refresh their media progress views, which stand in for the hidden
        // progress circle.
        if (isMedia) {
            messageViewsOf(binding)?.let { ChatMessageBinder.updateMediaProgress(item, it, false) }
        }
    }

    /**
     * SENDING and SENT fall through to the shared tail that hides the failed icon. FAILED returns
     * early to keep its icon and resend listener, and any other status returns without changing
     * the failed icon.
     */
    fun bindSendStatusLeft(item: ChatMessage, binding: ItemLeftMessageBinding) {
        val pb = binding.pbSending
        pb.animate().cancel()
        val failedIcon = binding.ivSendFailed
        failedIcon.animate().cancel()
        when (item.sendStatus) {
            SendStatus.SENDING -> {
                pb.visibility = View.VISIBLE
                pb.alpha = 1f
            }

            SendStatus.FAILED -> {
                pb.visibility = View.GONE
                failedIcon.visibility = View.VISIBLE
                failedIcon.alpha = 1f
                failedIcon.setOnClickListener { actionListener?.onResendClick(item) }
                return
            }

            SendStatus.SENT -> {
                pb.visibility = View.GONE
            }

            else -> return
        }
        failedIcon.visibility = View.GONE
        failedIcon.setOnClickListener(null)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.attachedRecyclerView = recyclerView
        // Each playback change notifies every row without payload, so all rows are fully rebound.
        VoicePlaybackManager.listeners.add(voicePlaybackListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Callbacks are removed on the passed RecyclerView before clearHighlight runs; no row is
        // refreshed because the list is being detached.
        recyclerView.removeCallbacks(highlightRunnable)
        clearHighlight(updateItem = false)
        this.attachedRecyclerView = null
        VoicePlaybackManager.listeners.remove(voicePlaybackListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    companion object {
        const val ORIGIN = 0

        /** 判断给定 id 是否为消息的 id、clientMsgId 或 serverMsgId */
        fun matchesId(message: ChatMessage, id: String): Boolean =
            id == message.id ||
                    (!message.clientMsgId.isBlank() && id == message.clientMsgId) ||
                    (!message.serverMsgId.isBlank() && id == message.serverMsgId)

        /**
         * The key form used by getItemId, resolveMessage and selectedIds: clientMsgId, or id when
         * clientMsgId is blank.
         */
        fun idOf(message: ChatMessage): String =
            message.clientMsgId.ifBlank { message.id }

        /** 从媒体消息行的绑定中提取消息内容视图，其他行返回 null */
        fun messageViewsOf(binding: ViewBinding): MessageViews? = when (binding) {
            is ItemConversationBinding -> MessageViews(
                binding.flMessageContainer,
                binding.tvMessage,
                binding.includeImage.ivMessage as ImageView,
                binding.includeImage,
                VoiceContentViews(
                    binding.includeVoice.root,
                    binding.includeVoice.ivIcon,
                    binding.includeVoice.tvText
                ),
                CallRecordContentViews(
                    binding.includeCallRecord.root,
                    binding.includeCallRecord.ivIcon,
                    binding.includeCallRecord.tvText
                ),
                binding.includeVideo,
                binding.includeFile,
                binding.includeLocation,
                binding.includeCard,
                binding.includeShareCard,
                binding.includeSecurityGuardCard,
                true,
                ReplyQuoteViews(
                    binding.includeReplyQuote.root,
                    binding.includeReplyQuote.tvReplyQuote as TextView,
                    binding.includeReplyQuote.thumbContainer as FrameLayout,
                    binding.includeReplyQuote.ivThumb as ImageView,
                    binding.includeReplyQuote.ivVideoPlay as ImageView
                )
            )

            is ItemEstateRoomMessageBinding -> MessageViews(
                binding.flMessageContainer,
                binding.tvMessage,
                binding.includeImage.ivMessage as ImageView,
                binding.includeImage,
                VoiceContentViews(
                    binding.includeVoice.root,
                    binding.includeVoice.ivIcon,
                    binding.includeVoice.tvText
                ),
                CallRecordContentViews(
                    binding.includeCallRecord.root,
                    binding.includeCallRecord.ivIcon,
                    binding.includeCallRecord.tvText
                ),
                binding.includeVideo,
                binding.includeFile,
                binding.includeLocation,
                binding.includeCard,
                binding.includeShareCard,
                binding.includeSecurityGuardCard,
                false,
                ReplyQuoteViews(
                    binding.includeReplyQuote.root,
                    binding.includeReplyQuote.tvReplyQuote as TextView,
                    binding.includeReplyQuote.thumbContainer as FrameLayout,
                    binding.includeReplyQuote.ivThumb as ImageView,
                    binding.includeReplyQuote.ivVideoPlay as ImageView
                )
            )

            else -> null
        }
    }
}
